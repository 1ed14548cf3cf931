/*
 * A tip message whose play permission comes from comparing the pumpkin count held with the count
 * needed. The button label is read from app string resources by that same test, a pay text is
 * carried alongside, and the vod type is null.
 */
package com.galderen.movie.pumpkinplayer.entity;

import com.welrafen.entity.BaseVodTipMessage;
import com.galderen.movie.R;
import com.galderen.movie.application.PumpkinApplication;

public class CopyrightTipMessage extends BaseVodTipMessage {
    private int pumpkinCount;
    private int pumpkinNeedCount;

    public int getPumpkinCount() {
        return pumpkinCount;
    }

    public void setPumpkinCount(int pumpkinCount) {
        this.pumpkinCount = pumpkinCount;
    }

    public int getPumpkinNeedCount() {
        return pumpkinNeedCount;
    }

    public void setPumpkinNeedCount(int pumpkinNeedCount) {
        this.pumpkinNeedCount = pumpkinNeedCount;
    }

    @Override
    public String getBtnText() {
        if (canPlay()) {
            // Uses the application singleton's context, so this works without an Activity but
            // needs the application to have been created.
            return PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.pumpkin_dot_vod);
        } else {
            return PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.get_pumpkin);
        }
    }

    private String payText;

    public void setSupportPay(String supportPay) {
        payText = supportPay;
    }

    public String getPayText() {
        return payText;
    }

    @Override
    public boolean canPlay() {
        // The count must reach the need and must also be nonzero: 5 against 3 gives true, while 0
        // against 0 gives false.
        return pumpkinCount >= pumpkinNeedCount && pumpkinCount != 0;
    }

    @Override
    public String getVodType() {
        return null;
    }
}
