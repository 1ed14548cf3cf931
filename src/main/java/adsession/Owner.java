/*
 * Event owners whose toString gives "native", "javascript" or "none" rather than the constant
 * names.
 */
package adsession;

public enum Owner {

    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    private final String owner;

    private Owner(String str) {
        this.owner = str;
    }

    @Override
    public String toString() {
        return this.owner;
    }
}
