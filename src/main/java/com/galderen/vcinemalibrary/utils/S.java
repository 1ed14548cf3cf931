package com.galderen.vcinemalibrary.utils;

/**
 * The app protector's hook that the older version's start (PumpkinGlobal.init) calls; its body is
 * not in this tree, and there is nothing for it to set up here.
 */
public class S {
    public static void i0() {
    }
}
