/*
 * Name and version of the integrating partner, neither of which can change after construction.
 * createPartner rejects null or empty values, while the public constructor accepts anything.
 */
package adsession;

import app.device.Validator;

public class Partner {

    public final String name;

    public final String version;

    public Partner(String str, String str2) {
        this.name = str;
        this.version = str2;
    }

    public static Partner createPartner(String str, String str2) {
        Validator.checkNotEmpty(str, "Name is null or empty");
        Validator.checkNotEmpty(str2, "Version is null or empty");
        return new Partner(str, str2);
    }

    public String getName() {
        return this.name;
    }

    public String getVersion() {
        return this.version;
    }
}
