package com.galderen.movie.entity.vod;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The created order: where to pay it (order_url, or order_no, product_price and notify_url for a
 * wallet app), or, paid with seeds, whether it succeeded.
 */
public class ExchangeOrderResponseBody extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String order_no;
        private String order_url;
        private String product_price;
        private String notify_url;
        private boolean success;
        private boolean is_success;

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_url() {
            return order_url;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean isIs_success() {
            return is_success;
        }
    }
}
