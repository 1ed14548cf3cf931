/*
 * Models the reply to posting a review reply or a follow-up. A BaseEntity carries content, which
 * holds a code, a message, a total and the saved record in data, shaped like the sample JSON
 * below. DataBean keeps dates and ids as strings and status flags as ints.
 */
package com.galderen.movie.entity.addordelreview;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * Describe: 评论或追评返回bean类
 */

public class AddOrDelReviewResult extends BaseEntity {

    /**
     * content : {"code":2001,"data":{"create_date":"2018-01-25T03:20:56.099Z","audit_date":"","inform_status":0,"user_id":1,"response_status":0,"_id":"5a6954c8cd9f414b9db2b169","audit_status":0,"audit_type":0,"type":0,"comment_id":"5a6954c8cd9f414b9db2b16a","response_content":"大将!我跟着你们到尽头!","comment_user_id":"2"},"message":"","total":-1}
     */
    public ContentBean content;

    public static class ContentBean {
        /**
         * code : 2001
         * data : {"create_date":"2018-01-25T03:20:56.099Z","audit_date":"","inform_status":0,"user_id":1,"response_status":0,"_id":"5a6954c8cd9f414b9db2b169","audit_status":0,"audit_type":0,"type":0,"comment_id":"5a6954c8cd9f414b9db2b16a","response_content":"大将!我跟着你们到尽头!","comment_user_id":"2"}
         * message :
         * total : -1
         */

        public int code;
        /**
         * Stays null if the reply has no data object, so check it before reading the record.
         */
        public DataBean data;
        public String message;
        /**
         * The sample sends -1 here, so this total is not a record count for this call.
         */
        public int total;

        public static class DataBean {
            /**
             * create_date : 2018-01-25T03:20:56.099Z
             * audit_date :
             * inform_status : 0
             * user_id : 1
             * response_status : 0
             * _id : 5a6954c8cd9f414b9db2b169
             * audit_status : 0
             * audit_type : 0
             * type : 0
             * comment_id : 5a6954c8cd9f414b9db2b16a
             * response_content : 大将!我跟着你们到尽头!
             * comment_user_id : 2
             */

             public String create_date;
             /**
              * Can be an empty string, as in the sample, so a parseable date cannot be assumed.
              */
             public String audit_date;
             public int inform_status;
             /**
              * Declared as String although the sample sends the number 1, while comment_user_id in
              * the same sample arrives as the string "2".
              */
             public String user_id;
             public int response_status;
             public String _id;
             public int audit_status;
             public int audit_type;
             public int type;
             public String comment_id;
             public String response_content;
             public String comment_user_id;

        }
    }
}
