package com.galderen.movie.entity.vod;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * The ways to pay that the server offers (pay_type ALIPAY, WXPAY...).
 */
public class PayTypeEntity extends BaseEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String pay_type;

        public String getPay_type() {
            return pay_type;
        }
    }
}
