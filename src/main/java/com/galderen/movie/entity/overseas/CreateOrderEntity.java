package com.galderen.movie.entity.overseas;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The overseas order the server creates before a store purchase: its sign and the order
 * (order_no, user_id) that the purchase is tied to.
 */
public class CreateOrderEntity extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String sign;
        private OrderBean order;

        public String getSign() {
            return sign;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {
            private String order_no;
            private int user_id;

            public String getOrder_no() {
                return order_no;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
