package com.galderen.movie.entity.diagnosisinfo;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * A play diagnosis report: device, user and the play attempt (times in milliseconds).
 */
public class UploadDiagnosisPlayResult extends BaseEntity {
    private DevInfoBean devInfo;
    private UserInfoBean userInfo;
    private PlayInfoBean playInfo;

    public void setDevInfo(DevInfoBean devInfo) {
        this.devInfo = devInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public static class DevInfoBean {
        private String devBrand;
        private String devModel;
        private String devSystemVersion;
        private String deviceID;
        private String deviceResolution;

        public void setDevBrand(String devBrand) {
            this.devBrand = devBrand;
        }

        public void setDevModel(String devModel) {
            this.devModel = devModel;
        }

        public void setDevSystemVersion(String devSystemVersion) {
            this.devSystemVersion = devSystemVersion;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public void setDeviceResolution(String deviceResolution) {
            this.deviceResolution = deviceResolution;
        }
    }

    public static class UserInfoBean {
        private String userID;
        private String userPhone;

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }

    public static class PlayInfoBean {
        private String causeOfFailure;
        private String decodeType;
        private String definition;
        private long duration;
        private long startTime;
        private long endTime;
        private long prepareTime;
        private boolean isPlayOK;
        private String playUrl;

        public void setCauseOfFailure(String causeOfFailure) {
            this.causeOfFailure = causeOfFailure;
        }

        public void setDecodeType(String decodeType) {
            this.decodeType = decodeType;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setPrepareTime(long prepareTime) {
            this.prepareTime = prepareTime;
        }

        public void setIsPlayOK(boolean isPlayOK) {
            this.isPlayOK = isPlayOK;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }
    }
}
