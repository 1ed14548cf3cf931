/*
 * Creative types whose toString returns a lowercase label instead of the constant name;
 * AdSessionImpl chooses its publisher from this value.
 */
package adsession;

/**
 * Represents creative types.
 */

public enum CreativeType {

    HTML("html"),

    NATIVE("native"),

    JAVASCRIPT("javascript");

    private final String typeString;

    private CreativeType(String str) {
        this.typeString = str;
    }

    @Override
    public String toString() {
        return this.typeString;
    }
}
