/*
 * Wraps a CustomerContent that holds a phone, a title and a string array of description lines, all
 * reached through getters and setters.
 */
package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class CustomerMessageEntity extends BaseEntity {

    private CustomerContent content;

    public CustomerContent getContent() {
        return content;
    }

    public void setContent(CustomerContent content) {
        this.content = content;
    }

    /**
     * Static nested class, so it can be created without an enclosing CustomerMessageEntity.
     */
    public static class CustomerContent{
        private String phone;
        private String customer_title;
        private String [] customer_desc;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCustomer_title() {
            return customer_title;
        }

        public void setCustomer_title(String customer_title) {
            this.customer_title = customer_title;
        }

        /**
         * Returns the stored array itself, so changes a caller makes to its elements show up in
         * this object.
         */
        public String[] getCustomer_desc() {
            return customer_desc;
        }

        public void setCustomer_desc(String[] customer_desc) {
            this.customer_desc = customer_desc;
        }
    }
}
