/*
 * A tip message that also reports whether playback is allowed and gives a type string.
 */
package com.welrafen.entity;

public abstract class BaseVodTipMessage extends BaseTipMessage {

    public abstract boolean canPlay();

    public abstract String getVodType();

}
