/*
 * Wraps a code, message and total; inside this class the nested ReportEntity hides the package's
 * ReportEntity.
 */
package com.galderen.movie.entity.report;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class ReportResult extends BaseEntity{
    public ReportEntity content;
    //返回参数
    public static class ReportEntity{
        public int code;
        public String message ;
        public int total;
    }
}
