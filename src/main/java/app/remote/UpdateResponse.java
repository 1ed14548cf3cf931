/*
 * Carries an update check result: a code and message around an UpdateInfo. The UpdateInfo holds
 * the new version name and number, a main download URL, an extra URL, a list of DownloadUrl
 * entries and the prompt text. The setters for force and ignorable keep the two flags from both
 * being true when both are set through them.
 */
package app.remote;

import java.util.List;

public class UpdateResponse {
    private int code;
    private UpdateInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public UpdateInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UpdateInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class UpdateInfo {
        private String downloadUrl;
        private List<DownloadUrl> downloadUrls;
        private String extraDownloadUrl;
        private boolean isForce;
        private boolean  isIgnorable;

        //更新時提示訊息
        private String updateMsg;
        private String version;
        /**
         * An int, so an absent key gives 0.
         */
        private int versionCode;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public List<DownloadUrl> getDownloadUrls() {
            return downloadUrls;
        }

        public String getExtraDownloadUrl() {
            return extraDownloadUrl;
        }

        public String getUpdateMsg() {
            return updateMsg;
        }

        public String getVersion() {
            return version;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public boolean isForce() {
            return isForce;
        }

        public boolean isIgnorable() {
            return isIgnorable;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setDownloadUrls(List<DownloadUrl> downloadUrls) {
            this.downloadUrls = downloadUrls;
        }

        public void setExtraDownloadUrl(String extraDownloadUrl) {
            this.extraDownloadUrl = extraDownloadUrl;
        }

        /**
         * Setting force to true clears ignorable first; setting it to false leaves ignorable as it
         * was. Example: setIgnorable(true) followed by setForce(true) ends with isForce true and
         * isIgnorable false.
         */
        public void setForce(boolean force) {
            if (force) {
                this.isIgnorable = false;
            }
            isForce = force;
        }

        /**
         * Mirrors setForce: true clears isForce, while false changes nothing else.
         */
        public void setIgnorable(boolean ignorable) {
            if (ignorable) {
                this.isForce = false;
            }
            isIgnorable = ignorable;
        }

        public void setUpdateMsg(String updateMsg) {
            this.updateMsg = updateMsg;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersionCode(int _versionCode) {
            versionCode = _versionCode;
        }
    }
}
