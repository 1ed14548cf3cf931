/*
 * A process-wide singleton that holds the logged-in UserInfo together with public download, device
 * and channel fields that other code reads and writes directly. getInstance creates it under
 * double-checked locking. logout calls the server through RequestManager and runs localLogout on
 * success and on failure alike, so local state is cleared whatever the server returns. localLogout
 * resets session, casting, VIP and user globals and deletes the locally stored history, favorites
 * and user rows.
 */
package com.galderen.movie.utils.singleton;

import android.content.Context;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.pumpkincling.ProjectScreenManager;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.entity.authentication.SessionBean;
import com.galderen.vcinemalibrary.entity.authentication.SessionIdManager;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.litepal.LitePal;

public class LoginUserManager {
    private static LoginUserManager instance;
    private UserInfo userInfo;
    public   String deviceToken;
    public   String headUrl;
    public   String channel;
    public   String downloadUrl;
    public   int    downLoadPathTag;
    public   int    downloadCategoryID;//下载收费影片的分类id
    /**
     * Integer.valueOf("100") gives 100.
     */
    public   int    ChannelCategoryID= Integer.valueOf("100");
    public   long startDownloadTime,endDownloadTime;//下载开始时间和结束时间
    public   long endDownloadSize;//下载完成的文件大小
    public   int startDownloadSize;//点击下载时的初始文件大小
    public   boolean isStartDownload=true;
    public int moviePathType=0;//正在下载影片的类型（0：普通；1：收费）
    public String J2;//下载所用CDN的地址
    private LoginUserManager() {}

    public static LoginUserManager getInstance() {
        if (null == instance) {
            synchronized (LoginUserManager.class) {
                // The second check inside the lock stops a thread that passed the first check from
                // creating another instance after a different thread has already made one.
                if (null == instance) {
                    instance = new LoginUserManager();
                }
            }
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void logout(final Context context) {
        // Both the success and the failure paths reach localLogout, so a failed server call still
        // logs the user out on the device.
        RequestManager.logout(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                // The cast throws ClassCastException if the response is some other BaseEntity
                // subtype.
                onLogoutResponse((ResponseEntity)response);
            }

            public void onLogoutResponse(ResponseEntity response) {
                localLogout(context);
            }

            @Override
            public void onFailed(String message) {
                localLogout(context);
            }
        });
    }

    public void localLogout(Context context) {
        headUrl="";//头像置空
        VCLogGlobal.getInstance().setActionLog("S11");
        VCLogGlobal.getInstance().checkAndSend(true);
        ProjectScreenManager.getInstance().setProjectScreenDoing(false);
        // Saves a session whose id is empty rather than deleting the stored session.
        SessionBean s = new SessionBean();
        s.setSessionId("");
        SessionIdManager.saveOrUpdateSessionId(s);
        // Sets the same value 4 that is passed to setCommonLog at the end of this method.
        PumpkinGlobal.getInstance().vipStatus = 4;
        //清空数据库历史记录,收藏信息和用户信息
        LitePal.deleteAllAsync(History.class);
        LitePal.deleteAllAsync(Favorite.class);
        LitePal.deleteAll(UserInfo.class);
        // From here on getUserInfo returns null until setUserInfo is called again.
        setUserInfo(null);
        UserInfoGlobal.getInstance().setUserId(0);
        UserInfoGlobal.getInstance().setPhone("");
        UserInfoGlobal.getInstance().setPumpkinSeedNum(0);
        PumpkinGlobal.getInstance().setCommonLog(context, 4, "0");
    }
}
