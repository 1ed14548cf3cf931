/*
 * Wraps an order reply whose nested content holds a result code and a result description, both
 * kept as strings.
 */
package com.galderen.movie.entity.home;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class OrderEntity extends BaseEntity {

    public OrderContent content;


    public class OrderContent extends BaseEntity {

        public String result_code;
        public String result_desc;

    }

}
