/*
 * A page of payment records. content lists PayRecordResult orders with their number, dates, price,
 * descriptions and picture status, and extended_content holds paging data such as page number,
 * size, totals and first/last flags.
 */
package com.galderen.movie.entity.user;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class PayRecordEntity extends BaseEntity {
  public List<PayRecordResult> content;
  public ExtendedContent extended_content;

    /**
     * This and ExtendedContent are non-static inner classes, so creating one needs an enclosing
     * PayRecordEntity instance.
     */
    public class PayRecordResult extends BaseEntity {
     public int id;
     public String order_number;
     public String create_date_str;
     public String price;
     public String user_end_date_str;
     public String order_desc_str;
     public String product_desc_str;
     public int order_pic_status;
    }
    public class ExtendedContent extends BaseEntity {
    public int page_size;
    public boolean last_page;
    public int page_number;
    public int total_size;
    public int total_page;
    public boolean first_page;
    }
}
