/*
 * Device categories whose toString returns a lowercase label rather than the constant name, for
 * example "ctv" for CTV.
 */
package adsession;

/**
 * Represents categories of devices.
 */
public enum DeviceCategory {
    CTV("ctv"),
    MOBILE("mobile"),
    OTHER("other");

    private final String deviceCategory;

    DeviceCategory(String str) {
        this.deviceCategory = str;
    }

    @Override
    public String toString() {
        return this.deviceCategory;
    }
}
