package com.galderen.movie.entity.diagnosisinfo;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * A network diagnosis: the device it ran on, the user and what was playing.
 */
public class UploadDiagnosisResult extends BaseEntity {
    private String userID;
    private String userPhone;
    private EnvInfoBean envInfo;
    private PlayInfoBean playInfo;

    public String getUserID() {
        return userID;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setEnvInfo(String devBrand, String devModel, String devSystemVersion, String deviceID) {
        envInfo = new EnvInfoBean();
        envInfo.devBrand = devBrand;
        envInfo.devModel = devModel;
        envInfo.devSystemVersion = devSystemVersion;
        envInfo.deviceID = deviceID;
    }

    public void setPlayInfo(String decodeType, String definition) {
        playInfo = new PlayInfoBean();
        playInfo.decodeType = decodeType;
        playInfo.definition = definition;
    }

    public EnvInfoBean getEnvInfo() {
        return envInfo;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public static class EnvInfoBean {
        private String devBrand;
        private String devModel;
        private String devSystemVersion;
        private String deviceID;

        public String getDevBrand() {
            return devBrand;
        }

        public String getDevModel() {
            return devModel;
        }

        public String getDevSystemVersion() {
            return devSystemVersion;
        }

        public String getDeviceID() {
            return deviceID;
        }
    }

    public static class PlayInfoBean {
        private String decodeType;
        private String definition;

        public String getDecodeType() {
            return decodeType;
        }

        public String getDefinition() {
            return definition;
        }
    }
}
