/*
 * Root of the tip-message types; each one must supply the text for its button.
 */
package com.welrafen.entity;

public abstract class BaseTipMessage {

    /**
     * 获取按钮的text
     */
    public abstract String getBtnText();
}
