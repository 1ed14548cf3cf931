/*
 * Wraps the app configuration returned in one response: a numeric code and message around an
 * AppConfig. The AppConfig carries announcement and banner lists, ad switches with an expiry
 * interval, and two download links. Every AppConfig field declares a primary JSON key and one
 * alternate, so input using either spelling fills the same field, while output uses the primary
 * key.
 */
package app.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfigResponse {
    /**
     * A primitive int, so a response without a code key leaves it at 0 rather than null, and that
     * 0 cannot be told apart from a 0 that was actually sent.
     */
    private int code;
    /**
     * Null when the data key is missing or null, so getData() needs a null check before any config
     * value is read.
     */
    private AppConfig data;
    private String msg;

    public int getCode() {
        return code;
    }

    public AppConfig getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(AppConfig data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class AppConfig {
        /**
         * Each list stays null, not empty, when its key is absent from the input.
         */
        @SerializedName(value = "announcements", alternate = {"announcementList"})
        private List<Announcement> announcements;
        @SerializedName(value = "banners", alternate = {"bannerList"})
        private List<BannerEntry> banners;
        /**
         * A long with no unit stated in this code; a missing key leaves it at 0.
         */
        @SerializedName(value = "expiredInterval", alternate = {"adExpiredInterval"})
        private long expiredInterval;
        @SerializedName(value = "idmDownloadUrl", alternate = {"idmApkDownloadUrl"})
        private String idmDownloadUrl;
        /**
         * The field name begins with "is", so the primary key is isEnableAd while the accessors
         * are isEnableAd() and setEnableAd(). Gson fills the field directly, and both ad flags
         * default to false when their keys are absent.
         */
        @SerializedName(value = "isEnableAd", alternate = {"enableAd"})
        private boolean isEnableAd;
        @SerializedName(value = "isShowAdOnCreate", alternate = {"showAdOnCreate"})
        private boolean isShowAdOnCreate;
        @SerializedName(value = "shareDownloadUrl", alternate = {"shareApkDownloadUrl"})
        private String shareDownloadUrl;

        public List<Announcement> getAnnouncements() {
            return announcements;
        }

        public List<BannerEntry> getBanners() {
            return banners;
        }

        public long getExpiredInterval() {
            return expiredInterval;
        }

        public String getIdmDownloadUrl() {
            return idmDownloadUrl;
        }

        public String getShareDownloadUrl() {
            return shareDownloadUrl;
        }

        public boolean isEnableAd() {
            return isEnableAd;
        }

        public boolean isShowAdOnCreate() {
            return isShowAdOnCreate;
        }

        public void setAnnouncements(List<Announcement> announcements) {
            this.announcements = announcements;
        }

        public void setBanners(List<BannerEntry> banners) {
            this.banners = banners;
        }

        public void setEnableAd(boolean enableAd) {
            isEnableAd = enableAd;
        }

        public void setExpiredInterval(long expiredInterval) {
            this.expiredInterval = expiredInterval;
        }

        public void setIdmDownloadUrl(String idmDownloadUrl) {
            this.idmDownloadUrl = idmDownloadUrl;
        }

        public void setShareDownloadUrl(String shareDownloadUrl) {
            this.shareDownloadUrl = shareDownloadUrl;
        }

        public void setShowAdOnCreate(boolean showAdOnCreate) {
            isShowAdOnCreate = showAdOnCreate;
        }
    }


}
