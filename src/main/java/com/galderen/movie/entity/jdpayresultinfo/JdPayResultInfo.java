/*
 * Holds the outcome of a payment: pass-through extra data, a status code, the pay type, whether a
 * success page is wanted and a list of pay-way strings. Each value is read and written through its
 * own getter and setter.
 */
package com.galderen.movie.entity.jdpayresultinfo;

import java.util.List;

public class JdPayResultInfo {

    /**
     * extraMsg : 数据透传字段
     * payStatus : 支付的结果编码
     * payType : 支付的方式
     */

    private String extraMsg;
    private boolean needSuccessPage;
    private String payStatus;
    private String payType;
    /**
     * The setter stores the given list reference as it is, so later changes to that list show
     * through the getter, and null is accepted.
     */
    private List<String> payWayInfoList;

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setNeedSuccessPage(boolean needSuccessPage) {
        this.needSuccessPage = needSuccessPage;
    }

    public boolean getNeedSuccessPage() {
        return needSuccessPage;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayWayInfoList(List<String> payWayInfoList) {
        this.payWayInfoList = payWayInfoList;
    }

    public List<String> getPayWayInfoList() {
        return payWayInfoList;
    }
}
