/*
 * Describes one product option for a movie: a code, an int price with its text forms, an int seed
 * price, a paid-type string, a priority and a default status. The fields are private and reached
 * only through plain getters and setters, with no checks or derived values. MovieDetailEntity
 * keeps a list of these, and toString lists every field for logging.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class DemandMovieType extends BaseEntity {

    private String product_code;
    /**
     * The int price, its description string and out_product_price are set independently, and no
     * setter keeps them consistent, so a caller changing one must update the others itself.
     */
    private int product_price;
    private String product_price_desc;
    private String out_product_price;
    private int seed_price;
    private String goods_paid_type;
    private int priority;
    private int default_status;

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public int getProduct_price() {
        return product_price;
    }

    public void setProduct_price(int product_price) {
        this.product_price = product_price;
    }

    public String getProduct_price_desc() {
        return product_price_desc;
    }

    public void setProduct_price_desc(String product_price_desc) {
        this.product_price_desc = product_price_desc;
    }

    public String getOut_product_price() {
        return out_product_price;
    }

    public void setOut_product_price(String out_product_price) {
        this.out_product_price = out_product_price;
    }

    public int getSeed_price() {
        return seed_price;
    }

    public void setSeed_price(int seed_price) {
        this.seed_price = seed_price;
    }

    public String getGoods_paid_type() {
        return goods_paid_type;
    }

    public void setGoods_paid_type(String goods_paid_type) {
        this.goods_paid_type = goods_paid_type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getDefault_status() {
        return default_status;
    }

    public void setDefault_status(int default_status) {
        this.default_status = default_status;
    }

    /**
     * Quotes string fields in single quotes and prints numbers bare, so a null code shows as
     * product_code='null'; for example, code "A1" with price 600 gives
     * DemandMovieType{product_code='A1', product_price=600, ...}.
     */
    @Override
    public String toString() {
        return "DemandMovieType{" +
                "product_code='" + product_code + '\'' +
                ", product_price=" + product_price +
                ", product_price_desc='" + product_price_desc + '\'' +
                ", out_product_price='" + out_product_price + '\'' +
                ", seed_price=" + seed_price +
                ", goods_paid_type='" + goods_paid_type + '\'' +
                ", priority=" + priority +
                ", default_status=" + default_status +
                '}';
    }
}
