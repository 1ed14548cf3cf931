/*
 * Typed getters and setters over the shared preference cache from CommonApplication.getCache(),
 * each pairing a fixed key with a default used when nothing is stored. Two web navigation lists
 * are stored as JSON of SourceGroup lists, encrypted with AesCrypto when that succeeds and plain
 * otherwise. Their getters accept either form and reset each group's remote flag by which key it
 * came from. One instance is served through InstanceHolder, but every method reads and writes the
 * cache directly, so instances hold no state of their own.
 */
package com.galderen.movie.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galderen.movie.common.CommonApplication;
import com.galderen.movie.common.util.JsonUtils;

import java.util.List;

import app.storage.AesCrypto;

import status.StatusKeys;

import app.model.SourceGroup;

import util.StringUtils;

public class AppSettings {
    public AppSettings() {

    }

    public static AppSettings getInstance() {
        // InstanceHolder's INSTANCE is created when the JVM first initializes that nested class,
        // which happens on the first call here.
        return InstanceHolder.getInstance();
    }

    public int getSourceVersion() {
        // Returns -1 when no version has been stored yet.
        return CommonApplication.getCache().getInt("source_version", -1);
    }

    public String getIdmDownloadUrl() {
        return CommonApplication.getCache().getString("idm_download_url");
    }

    public long getDownloadTime() {
        return CommonApplication.getCache().getLong(StatusKeys.Prefs.DOWNLOAD_TIME, 0);
    }

    public long getDownloadTimeFor(String addr) {
        // Per-address key: with addr "a" the key is DOWNLOAD_TIME's value followed by "_a",
        // matching setDownloadTimeFor; the result is 0 when unset.
        return CommonApplication.getCache().getLong(StatusKeys.Prefs.DOWNLOAD_TIME + "_" + addr, 0);
    }

    public int getParserVersion() {
        return CommonApplication.getCache().getInt("parser_version", -1);
    }

    @Nullable
    public List<SourceGroup> getLocalWebNavigationList() {
        // Falls back to the raw string when decryption yields empty, so lists the setter stored
        // unencrypted still load.
        // App.migrateLegacyPrefs overwrites this key with false: a non-string value counts as nothing stored.
        String encryptedJson = CommonApplication.getCache().getAll().get("local_web_navigation_list") instanceof String s ? s : "";
        String json = AesCrypto.decryptToString(encryptedJson);
        if (StringUtils.isEmpty(json)) {
            json = encryptedJson;
        }
        // Empty both ways means the key is absent, holds a non-string, or was stored empty, and
        // null then reports that no list exists.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Gson returns null for the stored text "null", which the setter writes for a null
            // list, so that case also yields null; a stored "[]" comes back as an empty list.
            List<SourceGroup> groupList = JsonUtils.getGson().fromJson(json, new TypeToken<List<SourceGroup>>() {
            }.getType());
            if (groupList != null) {
                for (SourceGroup group : groupList) {
                    // The flag comes from which key was read, not from the JSON, so local groups
                    // always come back non-remote.
                    group.setRemoteSource(false);
                }
            }
            return groupList;
        } catch (JsonSyntaxException e) {
            // Malformed JSON is reported as no list rather than thrown.
            return null;
        }
    }

    @Nullable
    public List<SourceGroup> getRemoteWebNavigationList() {
        // App.migrateLegacyPrefs overwrites this key with false: a non-string value counts as nothing stored.
        String encryptedJson = CommonApplication.getCache().getAll().get("remote_web_navigation_list") instanceof String s ? s : "";
        String json = AesCrypto.decryptToString(encryptedJson);
        if (StringUtils.isEmpty(json)) {
            json = encryptedJson;
        }
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<SourceGroup> groupList = JsonUtils.getGson().fromJson(json, new TypeToken<List<SourceGroup>>() {
            }.getType());
            if (groupList != null) {
                for (SourceGroup group : groupList) {
                    // Forced to true here, mirroring the local getter's false.
                    group.setRemoteSource(true);
                }
            }
            return groupList;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getShareDownloadUrl() {
        return CommonApplication.getCache().getString("share_download_url");
    }

    public int getThemeMode() {
        return CommonApplication.getCache().getInt("theme_mode", 3);
    }

    public int getWebNavigationVersion() {
        // App.migrateLegacyPrefs overwrites this key with false: a non-int value counts as no version.
        return CommonApplication.getCache().getAll().get("web_navigation_version") instanceof Integer v ? v : -1;
    }

    public boolean isLegacyMode() {
        return CommonApplication.getCache().getBoolean(StatusKeys.Prefs.LEGACY_MODE, false);
    }

    /**
     * Notifications and announcements default to on, and legacy and debug mode to off, when never
     * set.
     */
    public boolean isNotificationEnabled() {
        return CommonApplication.getCache().getBoolean(StatusKeys.Prefs.NOTIFICATION_ENABLED, true);
    }

    public boolean isAnnouncementEnabled() {
        return CommonApplication.getCache().getBoolean(StatusKeys.Prefs.ANNOUNCEMENT_ENABLED, true);
    }

    public boolean isDebugMode() {
        return CommonApplication.getCache().getBoolean(StatusKeys.Prefs.DEBUG_MODE, false);
    }

    public void setLegacyMode(boolean enable) {
        // The false argument asks SPUtils to apply rather than commit, so this setter and every
        // other one here returns before the write reaches disk.
        CommonApplication.getCache().put(StatusKeys.Prefs.LEGACY_MODE, enable, false);
    }

    public void setIdmDownloadUrl(String url) {
        CommonApplication.getCache().put("idm_download_url", url, false);
    }

    public void setAnnouncementEnabled(boolean enable) {
        CommonApplication.getCache().put(StatusKeys.Prefs.ANNOUNCEMENT_ENABLED, enable, false);
    }

    public void setDownloadTime(long downloadTime) {
        CommonApplication.getCache().put(StatusKeys.Prefs.DOWNLOAD_TIME, downloadTime, false);
    }

    public void setRemoteWebNavigationList(List<SourceGroup> sourceGroupList) {
        // Marks each group as remote before serializing, so the flag is stored too; a null or
        // empty list skips the loop.
        if (sourceGroupList != null && !sourceGroupList.isEmpty()) {
            for (SourceGroup group : sourceGroupList) {
                group.setRemoteSource(true);
            }
        }
        Gson gson = JsonUtils.getGson();
        // newBuilder().create() makes a separate Gson with the shared instance's settings;
        // toJson(null) gives the text "null", so a null list is still stored.
        String json = gson.newBuilder().create().toJson(sourceGroupList);
        if (!TextUtils.isEmpty(json)) {
            String encryptedJson = AesCrypto.encryptWithRandomKey(json);
            // If encryption yields nothing, the plain JSON is stored, and the getter's raw
            // fallback can read it.
            if (StringUtils.isEmpty(encryptedJson)) {
                encryptedJson = json;
            }
            CommonApplication.getCache().put("remote_web_navigation_list", encryptedJson, false);
        }
    }

    public void setLocalWebNavigationList(List<SourceGroup> sourceGroupList) {
        if (sourceGroupList != null && !sourceGroupList.isEmpty()) {
            for (SourceGroup group : sourceGroupList) {
                group.setRemoteSource(false);
            }
        }
        // Follows the same serialize, encrypt and plain-JSON fallback sequence as
        // setRemoteWebNavigationList.
        Gson gson = JsonUtils.getGson();
        String json = gson.newBuilder().create().toJson(sourceGroupList);
        if (!TextUtils.isEmpty(json)) {
            String encryptedJson = AesCrypto.encryptWithRandomKey(json);
            if (StringUtils.isEmpty(encryptedJson)) {
                encryptedJson = json;
            }
            CommonApplication.getCache().put("local_web_navigation_list", encryptedJson, false);
        }
    }

    public void setDownloadTimeFor(String addr, long downloadTime) {
        CommonApplication.getCache().put(StatusKeys.Prefs.DOWNLOAD_TIME + "_" + addr, downloadTime, false);
    }

    public void setNotificationEnabled(boolean enable) {
        CommonApplication.getCache().put(StatusKeys.Prefs.NOTIFICATION_ENABLED, enable, false);
    }

    public void setParserVersion(int version) {
        CommonApplication.getCache().put("parser_version", version, false);
    }

    public void setSourceVersion(int version) {
        CommonApplication.getCache().put("source_version", version, false);
    }

    public void setShareDownloadUrl(String url) {
        CommonApplication.getCache().put("share_download_url", url, false);
    }

    public void setThemeMode(int mode) {
        CommonApplication.getCache().put("theme_mode", mode, false);
    }

    public void setWebNavigationVersion(int version) {
        CommonApplication.getCache().put("web_navigation_version", version, false);
    }

    public void setDebugMode(boolean enable) {
        CommonApplication.getCache().put(StatusKeys.Prefs.DEBUG_MODE, enable, false);
    }

    public static class InstanceHolder {
        public static final AppSettings INSTANCE = new AppSettings();

        public static AppSettings getInstance() {
            return InstanceHolder.INSTANCE;
        }

    }
}
