// Stands in for the app protector's static-initializer hook (com.yf.aq.hidden.Hidden0); the protected classes need no extra set-up here, so this does nothing.
package com.yf.aq.hidden;

public final class Hidden0 {

    private Hidden0() {
    }

    public static void special_clinit_1_250(Class<?> clazz) {
    }

    public static void special_clinit_2_500(Class<?> clazz) {
    }
}
