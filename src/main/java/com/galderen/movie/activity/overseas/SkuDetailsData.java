/*
 * Mutable holder that joins, under one SKU string, the app's own SKU list entry, the store's
 * SkuDetails, the store Purchase and the app's order content. Setters fill each part as it becomes
 * available, and getters return the stored reference as is.
 */
package com.galderen.movie.activity.overseas;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.galderen.movie.entity.overseas.CreateOrderEntity;
import com.galderen.movie.entity.overseas.SkuListEntity;

/**
 * Description:
 * <p>
 * <SKU data business entity collection class>
 */

public class SkuDetailsData {

    /**
     * Starts as an empty string, not null; the other fields start as null until set.
     */
    String sku = "";
    SkuListEntity.ContentBean skuPumpkinDetail = null;
    /**
     * The product list adapter reads title, description and price from this during binding, so it
     * must be set first.
     */
    SkuDetails skuGoogleDetail = null;
    Purchase purchase = null;
    /**
     * Order content returned by the app's order creation, kept apart from the SKU list entry
     * above.
     */
    CreateOrderEntity.ContentBean skuPumpkinOrderDetail = null;

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public CreateOrderEntity.ContentBean getSkuPumpkinOrderDetail() {
        return skuPumpkinOrderDetail;
    }

    public void setSkuPumpkinOrderDetail(CreateOrderEntity.ContentBean skuPumpkinOrderDetail) {
        this.skuPumpkinOrderDetail = skuPumpkinOrderDetail;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public SkuListEntity.ContentBean getSkuPumpkinDetail() {
        return skuPumpkinDetail;
    }

    public void setSkuPumpkinDetail(SkuListEntity.ContentBean skuPumpkinDetail) {
        this.skuPumpkinDetail = skuPumpkinDetail;
    }

    public SkuDetails getSkuGoogleDetail() {
        return skuGoogleDetail;
    }

    public void setSkuGoogleDetail(SkuDetails skuGoogleDetail) {
        this.skuGoogleDetail = skuGoogleDetail;
    }
}
