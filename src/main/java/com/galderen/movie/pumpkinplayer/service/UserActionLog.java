/*
 * Maps player UI events to event codes and hands them to VCLogGlobal.setActionLog. Many methods
 * always log one fixed code. clickPlay, clickPause, both seek methods and both full-screen methods
 * choose their code from the pageCode set earlier, and log nothing when it is null, empty or
 * unmatched. Some codes carry a payload, either joined to the code with "|" or passed as a second
 * argument.
 */
package com.galderen.movie.pumpkinplayer.service;

import android.text.TextUtils;

import com.welrafen.service.IActionLog;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.PkLog;

public class UserActionLog implements IActionLog {
    /**
     * Null until setPageCode runs; the page-dependent methods below return without logging while
     * it is null or empty.
     */
    private String pageCode;
    @Override
    public IActionLog setPageCode(String pageCode) {
        this.pageCode = pageCode;
        return this;
    }

    @Override
    public String getPageCode() {
        return pageCode;
    }

    //点击切换码率按钮 B20
    @Override
    public void clickChangeChipRateBtn() {
        // 切换码率
        VCLogGlobal.getInstance().setActionLog("B20");
    }

    //选择码率
    @Override
    public void changeChipRate(String chipRate) {
        // 选择码率
        VCLogGlobal.getInstance().setActionLog("B17", "|" + chipRate);
    }

    //切换分集
    @Override
    public void changeSeries(int seasonIds) {
        // Passes the id as a bare second argument, whereas changeChipRate adds a "|" before its
        // value.
        VCLogGlobal.getInstance().setActionLog("B2", seasonIds+"" );
    }

    //点击小窗口关闭按钮
    @Override
    public void clickVideoViewBack(String seasonId) {
        // The season id goes in as a second argument here, while clickPhoneBack and clickAppBack
        // join it to "B0|" in a single string.
        VCLogGlobal.getInstance().setActionLog("B0", seasonId);

    }

    //点击投屏弹出按钮
    @Override
    public void clickProjectScreenBtn() {
        //投屏显示
        VCLogGlobal.getInstance().setActionLog("B5");

    }

    //点击下一集按钮
    @Override
    public void clickNextSeriesBtn() {
        //点击下一集
        VCLogGlobal.getInstance().setActionLog("B18");
    }

    //点击流量播放继续观看
    @Override
    public void clickMobileNetGoOnPlayBtn() {
        VCLogGlobal.getInstance().setActionLog("B23");
    }

    //点击锁屏按钮
    @Override
    public void clickVideoViewLockScreenBtn(boolean isGoInFullScreen) {
        // Entering full screen logs B24; otherwise B25 is logged.
        if (isGoInFullScreen){
            VCLogGlobal.getInstance().setActionLog("B24");
        }else {
            VCLogGlobal.getInstance().setActionLog("B25");

        }
    }

    @Override
    public void clickPlay(String movieId) {
        // The empty check also keeps the switch below from receiving a null pageCode.
        if (TextUtils.isEmpty(pageCode)){
            return;
        }
        PkLog.d("clickPlay ","id : " + movieId);

        switch (pageCode){
            // The movie id is included only for page X9; the X10 and X20 codes carry no payload.
            case "X9":
                VCLogGlobal.getInstance().setActionLog("F2|"+movieId);
                break;
            case "X10":
                VCLogGlobal.getInstance().setActionLog("V2");
                break;
            case "X20":
                // Page X20 logs the same code as doubleClickPlay, so the two events cannot be told
                // apart in the log.
                VCLogGlobal.getInstance().setActionLog("B1");
                break;
            default:
                break;
        }
    }

    @Override
    public void clickPause() {
        if (TextUtils.isEmpty(pageCode)){
            return;
        }
        switch (pageCode){
            case "X9":
                VCLogGlobal.getInstance().setActionLog("F3");
                break;
            case "X10":
                VCLogGlobal.getInstance().setActionLog("V1");
                break;
            case "X20":
                // Page X20 logs the same code as doubleClickPause.
                VCLogGlobal.getInstance().setActionLog("B26");
                break;
            default:
                break;
        }
    }

    @Override
    public void doubleClickPlay() {
        // Logs regardless of pageCode.
        VCLogGlobal.getInstance().setActionLog("B1");
    }

    @Override
    public void doubleClickPause() {
        VCLogGlobal.getInstance().setActionLog("B26");
    }

    @Override
    public void clickPhoneBack(String seasonId) {
        // Logs exactly the same string as clickAppBack.
        VCLogGlobal.getInstance().setActionLog("B0|" + seasonId);
    }

    @Override
    public void clickAppBack(String seasonId) {
        VCLogGlobal.getInstance().setActionLog("B0|" + seasonId);
    }

    @Override
    public void happenSeekGoIn() {
        if (TextUtils.isEmpty(pageCode)){
            return;
        }
        switch (pageCode){
            case "X9":
                VCLogGlobal.getInstance().setActionLog("F11");
                break;
            case "X10":
                VCLogGlobal.getInstance().setActionLog("V5");
                break;
            case "X20":
                VCLogGlobal.getInstance().setActionLog("B27");
                break;
            default:
                break;
        }
    }

    @Override
    public void happenSeekGoBack() {
        if (TextUtils.isEmpty(pageCode)){
            return;
        }
        switch (pageCode){
            case "X9":
                VCLogGlobal.getInstance().setActionLog("F12");
                break;
            case "X10":
                VCLogGlobal.getInstance().setActionLog("V6");
                break;
            case "X20":
            // X27 is handled only for backward seeks; happenSeekGoIn has no X27 case, so a forward
            // seek on that page logs nothing.
            case "X27":
                VCLogGlobal.getInstance().setActionLog("B28");
                break;
            default:
                break;
        }
    }

    @Override
    public void clickSameAccountDevice() {
        //点击同账号设备 B13
        VCLogGlobal.getInstance().setActionLog("B13");

    }

    @Override
    public void clickSameWifiTitleDevice(String deviceId) {
        //点击同wifi设备列表 B14
        VCLogGlobal.getInstance().setActionLog("B14|"+deviceId);

    }

    @Override
    public void sameWifiProjectScreenSuccess(String deviceId) {
        //同wifi投屏成功 B34
        VCLogGlobal.getInstance().setActionLog("B34|"+deviceId);

    }

    @Override
    public void clickGoInFullScreen() {
        if (TextUtils.isEmpty(pageCode)){
            return;
        }

        // Pages X9 and X10 log the same code whether entering or leaving full screen; only X20
        // tells the two apart (P39 here, P40 on exit).
        switch (pageCode) {
            case "X9":
                VCLogGlobal.getInstance().setActionLog("F4");
                break;
            case "X10":
                VCLogGlobal.getInstance().setActionLog("V4");
                break;
            case "X20":
                VCLogGlobal.getInstance().setActionLog("P39");
                break;
            default:
                break;
        }
    }

    @Override
    public void clickGoOutFullScreen() {
        if (TextUtils.isEmpty(pageCode)){
            return;
        }

        // Mirrors clickGoInFullScreen except that X20 logs P40.
        switch (pageCode) {
            case "X9":
                VCLogGlobal.getInstance().setActionLog("F4");
                break;
            case "X10":
                VCLogGlobal.getInstance().setActionLog("V4");
                break;
            case "X20":
                VCLogGlobal.getInstance().setActionLog("P40");
                break;
            default:
                break;
        }
    }

    @Override
    public void click4GPlay() {
        //点击4G播放
        VCLogGlobal.getInstance().setActionLog("P31");

    }

    /**
     * Logs nothing; series changes are recorded through changeSeries, which receives the selected
     * id.
     */
    @Override
    public void clickChangeSeries() {

    }
}
