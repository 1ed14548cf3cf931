/*
 * Holds one titled download link together with its extract code, as listed in an update's
 * downloadUrls.
 */
package app.remote;

import com.google.gson.annotations.SerializedName;

public class DownloadUrl {
    /**
     * Reads either extractCode or extractionCode from input, and writes extractCode.
     */
    @SerializedName(alternate = {"extractionCode"}, value = "extractCode")
    private String extractCode;
    private String title;
    private String url;

    public String getExtractCode() {
        return extractCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setExtractCode(String extractCode) {
        this.extractCode = extractCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
