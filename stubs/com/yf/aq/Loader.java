// Stands in for the app protector's loader (com.yf.aq.Loader), which registered the protected classes' native methods; those methods have Java bodies here, so this does nothing.
package com.yf.aq;

public final class Loader {

    private Loader() {
    }

    public static void registerNativesForClass(int index, Class<?> clazz) {
    }
}
