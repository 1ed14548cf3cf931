/*
 * Contract for recording user actions on a player page: play and pause by click or double click,
 * full-screen changes, three kinds of back, seeks, and taps on projection, chip rate, series, lock
 * and mobile-network buttons.
 */
package com.welrafen.service;

public interface IActionLog {
    /**
     * Returns an IActionLog, so further calls can be chained after setting the page code.
     */
    IActionLog setPageCode(String code);
    String getPageCode();

    void clickPlay(String videoId);
    void clickPause();
    void doubleClickPlay();
    void doubleClickPause();

    void clickGoInFullScreen();
    void clickGoOutFullScreen();

    void clickVideoViewBack(String type);
    void clickPhoneBack(String type);
    void clickAppBack(String type);

    void happenSeekGoIn();
    void happenSeekGoBack();

    void clickProjectScreenBtn();
    void clickChangeChipRateBtn();
    void clickNextSeriesBtn();
    void clickChangeSeries();
    void clickSameAccountDevice();
    void clickSameWifiTitleDevice(String deviceName);
    void clickVideoViewLockScreenBtn(boolean unLockScreen);
    void clickMobileNetGoOnPlayBtn();
    void click4GPlay();

    void sameWifiProjectScreenSuccess(String chipName);
    void changeSeries(int seriesIndex);
    void changeChipRate(String chipRate);
}
