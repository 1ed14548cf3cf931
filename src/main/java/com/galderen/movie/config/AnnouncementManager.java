/*
 * Records, for each announcement, whether the user chose not to see it again, as booleans in the
 * "announcement_data" SPUtils store. Every method keys an announcement by DO_NOT_SHOW_PREFIX plus
 * hashKey of its hashCodeStr(), so writes, reads and pruning all agree on the key. prefs is static
 * and is set by the constructor, so it stays null until getInstance first builds the instance.
 */
package com.galderen.movie.config;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.remote.Announcement;

/**
 * 公告管理器 - 单例模式，管理用户对公告的操作偏好
 * 使用hash的方式来管理
 */
public class AnnouncementManager {

    public static volatile AnnouncementManager instance;
    public static SPUtils prefs;
    
    // SharedPreferences的key前缀
    public static final String DO_NOT_SHOW_PREFIX = "announcement_do_not_show_again_";

    public AnnouncementManager() {
        prefs = SPUtils.getInstance("announcement_data");
    }

    /**
     * 获取单例实例
     */
    public static AnnouncementManager getInstance() {
        // Double-checked locking: the inner test stops a thread that waited on the lock from
        // building a second instance.
        if (instance == null) {
            synchronized (AnnouncementManager.class) {
                if (instance == null) {
                    instance = new AnnouncementManager();
                }
            }
        }
        return instance;
    }


    /**
     * Lower-casing keeps the stored key independent of the case that EncryptUtils.encryptMD5ToString returns.
     */
    public final String hashKey(String hashcode) {
        return EncryptUtils.encryptMD5ToString(hashcode).toLowerCase();
    }
    

    /**
     * 检查用户是否选择了"不再显示"
     * 
     * @param announcement 公告对象
     * @return true=不显示，false=显示
     */
    public boolean isDoNotShowAgain(Announcement announcement) {
        String hkey = hashKey(announcement.hashCodeStr());
        String key = DO_NOT_SHOW_PREFIX + hkey;
        // An absent key reads as false, so an announcement that was never marked is shown.
        return prefs.getBoolean(key);
    }


    /**
     * 清理偏好设置，但保留指定列表中公告的"不再显示"设置
     * 当列表为空或null时，清空所有设置
     * 
     * @param keepAnnouncements 需要保留设置的公告列表
     */
    public void clearDoNotShowExcept(List<Announcement> keepAnnouncements) {
        // 如果保留列表为空或null，清空所有设置
        if (keepAnnouncements == null || keepAnnouncements.isEmpty()) {
            // false asks SPUtils to apply the change rather than commit it synchronously.
            prefs.clear(false);
            return;
        }
        
        // Built with the same prefix and hash as setDoNotShowAgain, so stored keys match exactly.
        Set<String> keepKeys = new HashSet<>();
        for (Announcement announcement : keepAnnouncements) {
            String key = DO_NOT_SHOW_PREFIX + hashKey(announcement.hashCodeStr());
            keepKeys.add(key);
        }
        
        // 遍历所有key并清理
        Map<String, ?> allPrefs = prefs.getAll();
        for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {
            String key = entry.getKey();
            // 不在保留列表中的key都删除
            if (!(key.startsWith(DO_NOT_SHOW_PREFIX) && keepKeys.contains(key))) {
                prefs.remove(key, false);
            }
        }
    }


    /**
     * 判断是否应该显示公告
     * 
     * @param announcement 公告对象
     * @return true=应该显示，false=应该跳过
     */
    public boolean shouldShow(Announcement announcement) {
        if (announcement == null) {
            // Needed because isDoNotShowAgain calls hashCodeStr() without a null test.
            return false;
        }
        return !isDoNotShowAgain(announcement);
    }

     /**
     * 保存用户是否选择"不再显示这条信息"
     * 
     * @param announcement 公告对象
     * @param doNotShow true=不再显示，false=正常显示
     */
    public void setDoNotShowAgain(Announcement announcement, boolean doNotShow) {
        String hkey = hashKey(announcement.hashCodeStr());
        String key = DO_NOT_SHOW_PREFIX + hkey;
        prefs.put(key, doNotShow, false);
    }

}
