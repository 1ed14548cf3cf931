package com.galderen.movie.entity.vod;

import java.io.Serializable;

/**
 * Orders a pay-per-view product (product_code, goods_key) at product_price, paid by pay_type
 * (ALIPAY, WXPAY or SEED), for user_id.
 */
public class ExchangeOrderRequestBody implements Serializable {
    private String goods_key;
    private String pay_type;
    private String product_code;
    private String product_price;
    private String user_id;

    public void setGoods_key(String goods_key) {
        this.goods_key = goods_key;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
