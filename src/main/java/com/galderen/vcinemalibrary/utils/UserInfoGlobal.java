package com.galderen.vcinemalibrary.utils;

/**
 * The signed-in user of the older version (user id 0 is nobody) and the device id. The user is
 * set at sign-in and restored from the stored user row at start; the device id is built once and
 * kept in SPUtils, so later starts reuse it.
 */
public class UserInfoGlobal {
    private static final String KEY_DEVICE_ID = "DEVICE_ID";
    private static UserInfoGlobal instance;
    private int userId;
    private String phone = "";
    private int pumpkinSeedNum;
    private String mDeviceId;

    private UserInfoGlobal() {
    }

    public static synchronized UserInfoGlobal getInstance() {
        if (instance == null) {
            instance = new UserInfoGlobal();
        }
        return instance;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Whether the given user id is the signed-in user.
     */
    public boolean isSelf(int userId) {
        return this.userId != 0 && this.userId == userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPumpkinSeedNum() {
        return pumpkinSeedNum;
    }

    public void setPumpkinSeedNum(int pumpkinSeedNum) {
        this.pumpkinSeedNum = pumpkinSeedNum;
    }

    /**
     * The stored device id, or "" before one was built.
     */
    public String getmDeviceId() {
        if (mDeviceId == null) {
            mDeviceId = SPUtils.getInstance().getString(KEY_DEVICE_ID);
        }
        return mDeviceId;
    }

    public void setmDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
        SPUtils.getInstance().saveString(KEY_DEVICE_ID, mDeviceId);
    }
}
