/*
 * Describes one verification script by vendor key, script URL and parameters, and can turn itself
 * into a JSON object. The full factory requires all three values. createWithResourceUrl requires
 * only the URL and leaves the key and parameters null.
 */
package adsession;

import java.net.URL;

import org.json.JSONObject;

import app.device.JsonUtils;
import app.device.Validator;

public final class VerificationScriptResource {

    public final String vendorKey;

    public final URL resourceUrl;
    public final String verificationParameters;

    public VerificationScriptResource(String str, URL url, String str2) {

        this.vendorKey = str;
        this.resourceUrl = url;
        this.verificationParameters = str2;
    }

    public static VerificationScriptResource createVerificationScriptResource(String str, URL url, String str2) {
        Validator.checkNotEmpty(str, "VendorKey is null or empty");
        Validator.checkNotNull(url, "ResourceURL is null");
        Validator.checkNotEmpty(str2, "VerificationParameters is null or empty");
        return new VerificationScriptResource(str, url, str2);
    }

    public static VerificationScriptResource createWithResourceUrl(URL url) {
        Validator.checkNotNull(url, "ResourceURL is null");
        return new VerificationScriptResource(null, url, null);
    }

    public URL getResourceUrl() {
        return this.resourceUrl;
    }

    public String getVendorKey() {
        return this.vendorKey;
    }

    /**
     * The keys are "vendorKey", "resourceUrl" and "verificationParameters". The URL is written as
     * its string form, so resourceUrl must be non-null when this is called.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "vendorKey", this.vendorKey);
        JsonUtils.putValue(json, "resourceUrl", this.resourceUrl.toString());
        JsonUtils.putValue(json, "verificationParameters", this.verificationParameters);
        return json;
    }

    public String getVerificationParameters() {
        return this.verificationParameters;
    }
}
