/*
 * Holds a list of purchasable products. SkuListEntity wraps a list of ContentBean items behind a
 * getter and setter. Each ContentBean keeps private product fields such as codes, names,
 * descriptions, prices, an interval with its type, a purchase type and a category. Every field has
 * its own getter and setter, and none of them checks or converts values.
 */
package com.galderen.movie.entity.overseas;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class SkuListEntity extends BaseEntity {

    /**
     * Fixes the serialization version id, so the runtime does not compute one from the class's
     * current shape.
     */
    private static final long serialVersionUID = -2351901377809248686L;

    /**
     * Null until setContent is called or a deserializer fills it.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Stores the list reference itself, so later changes to that list show through getContent.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * A static nested class, so instances can be created without an enclosing SkuListEntity.
     */
    public static class ContentBean {

        private String package_key;
        private String product_code;
        private String product_name;
        private String activity_slogan;
        private String activity_desc;
        private String product_desc;
        /**
         * Both price fields are ints, and nothing here compares product_price with
         * product_original_price.
         */
        private int product_price;
        private String trade_product_id;
        private int product_original_price;
        /**
         * The interval count is an int while its unit, interval_type, is a String, and the two
         * only have meaning together.
         */
        private int product_interval;
        private String interval_type;
        /**
         * Declared as Object, so any value type can be held here, and callers must check the
         * runtime type before casting.
         */
        private Object platform;
        private Object channels;
        private String purchase_type;
        private String product_category;

        public String getPackage_key() {
            return package_key;
        }

        public void setPackage_key(String package_key) {
            this.package_key = package_key;
        }

        public String getProduct_code() {
            return product_code;
        }

        public void setProduct_code(String product_code) {
            this.product_code = product_code;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getActivity_slogan() {
            return activity_slogan;
        }

        public void setActivity_slogan(String activity_slogan) {
            this.activity_slogan = activity_slogan;
        }

        public String getActivity_desc() {
            return activity_desc;
        }

        public void setActivity_desc(String activity_desc) {
            this.activity_desc = activity_desc;
        }

        public String getProduct_desc() {
            return product_desc;
        }

        public void setProduct_desc(String product_desc) {
            this.product_desc = product_desc;
        }

        public int getProduct_price() {
            return product_price;
        }

        /**
         * Stores the value with no range check, so zero or negative prices pass through unchanged.
         */
        public void setProduct_price(int product_price) {
            this.product_price = product_price;
        }

        public String getTrade_product_id() {
            return trade_product_id;
        }

        public void setTrade_product_id(String trade_product_id) {
            this.trade_product_id = trade_product_id;
        }

        public int getProduct_original_price() {
            return product_original_price;
        }

        public void setProduct_original_price(int product_original_price) {
            this.product_original_price = product_original_price;
        }

        public int getProduct_interval() {
            return product_interval;
        }

        public void setProduct_interval(int product_interval) {
            this.product_interval = product_interval;
        }

        public String getInterval_type() {
            return interval_type;
        }

        public void setInterval_type(String interval_type) {
            this.interval_type = interval_type;
        }

        public Object getPlatform() {
            return platform;
        }

        /**
         * Accepts any object, including null, without checks.
         */
        public void setPlatform(Object platform) {
            this.platform = platform;
        }

        public Object getChannels() {
            return channels;
        }

        public void setChannels(Object channels) {
            this.channels = channels;
        }

        public String getPurchase_type() {
            return purchase_type;
        }

        public void setPurchase_type(String purchase_type) {
            this.purchase_type = purchase_type;
        }

        public String getProduct_category() {
            return product_category;
        }

        public void setProduct_category(String product_category) {
            this.product_category = product_category;
        }
    }
}
