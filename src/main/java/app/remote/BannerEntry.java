/*
 * Describes one banner read from JSON: titles, a target URL, two image URLs, and an action code
 * that is meant to be compared with the two constants here. Every field accepts one or two
 * alternate keys besides its primary one.
 */
package app.remote;

import com.google.gson.annotations.SerializedName;

public class BannerEntry {


    /**
     * Action codes are strings, so compare them with equals against bannerAction. A JSON number 1
     * is read into the String field as "1" and still matches.
     */
    public static final String ACTION_OPEN_SEARCH = "1";
    public static final String ACTION_OPEN_WEB_PAGE = "2";
    /**
     * If an input object carries more than one of these keys, Gson keeps whichever value it reads
     * last.
     */
    @SerializedName(value = "bannerAction", alternate = {"action", "bannerType"})
    private String bannerAction;
    @SerializedName(value = "bannerSubTitle", alternate = {"bannerDescription"})
    private String bannerSubTitle;

    @SerializedName(value = "bannerTitle", alternate = {"title"})
    private String bannerTitle;
    @SerializedName(value = "bannerUrl", alternate = { "url", "jumpUrl"})
    private String bannerUrl;
    @SerializedName(value = "imageUrl", alternate = {"bannerImageUrl", "bannerImgUrl"})
    private String imageUrl;
    /**
     * Kept separate from imageUrl; neither falls back to the other, so either may be null on its
     * own.
     */
    @SerializedName(value = "verticalImageUrl", alternate = {"bannerVerticalImageUrl","bannerVerticalImgUrl"})
    private String verticalImageUrl;

    public String getBannerAction() {
        return bannerAction;
    }

    public String getBannerSubTitle() {
        return bannerSubTitle;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVerticalImageUrl() {
        return verticalImageUrl;
    }

    public void setBannerAction(String bannerAction) {
        this.bannerAction = bannerAction;
    }

    public void setBannerSubTitle(String bannerSubTitle) {
        this.bannerSubTitle = bannerSubTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVerticalImageUrl(String verticalImageUrl) {
        this.verticalImageUrl = verticalImageUrl;
    }
}
