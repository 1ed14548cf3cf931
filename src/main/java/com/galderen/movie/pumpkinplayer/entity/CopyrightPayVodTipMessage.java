/*
 * A tip message for priced content: it always allows play, reports vod type "R", and builds its
 * button label from moneyDesc followed by the word for buying; money is only stored and returned.
 */
package com.galderen.movie.pumpkinplayer.entity;

import com.welrafen.entity.BaseVodTipMessage;

public class CopyrightPayVodTipMessage extends BaseVodTipMessage {

    private int money;
    private String moneyDesc;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getMoneyDesc() {
        return moneyDesc;
    }

    public void setMoneyDesc(String moneyDesc) {
        this.moneyDesc = moneyDesc;
    }

    @Override
    public String getBtnText() {
        // A null moneyDesc puts the text "null" in front of the suffix.
        return moneyDesc + "购买";
    }

    @Override
    public boolean canPlay() {
        return true;
    }

    @Override
    public String getVodType() {
        return "R";
    }
}
