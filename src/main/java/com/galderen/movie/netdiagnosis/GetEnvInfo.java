/*
 * Gathers app, device and network facts into a DevInfo for network diagnostics. getDevInfo fills
 * it in order: package data from PackageManager, then Build fields, then the device ID if the
 * phone-state permission is granted, then connection state and type. Only when the device is
 * connected does it add the local IP, gateway and two DNS servers, read through NetworkUtils.
 * DevInfo can be turned into readable text with toString or into a key/value map with toMap.
 * Fields that cannot be read keep their defaults: empty strings, false and 0.
 */
package com.galderen.movie.netdiagnosis;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.galderen.movie.utils.NetworkUtils;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;

import java.util.HashMap;
import java.util.Map;

public class GetEnvInfo {

    // 设备信息
    public static class DevInfo {
        /**
         * Every string field starts as "", so a field that is never set prints as empty rather
         * than null. A setter given null, such as a missing version name, still stores null.
         */
        private String appName = ""; //应用名称
        private String deviceID = ""; //设备ID
        private String appVersionString = "";
        private String devManufacturer = "";	//设备制造商
        private String devBrand = "";	//设备品牌
        private String devModel = "";	//设备类型
        private String devSystemVersion = "";
        private boolean networkConnected; //当前是否联网
        private String networkType = "";
        private String localIP = "";
        private String localGateway = "";
        private String localDNS = "";
        /**
         * Stays 0 when the package info cannot be read.
         */
        private int appVersionCode;
        private String localDNS2 = "";

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public void setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public String getAppVersionString() {
            return appVersionString;
        }

        public void setAppVersionString(String appVersionString) {
            this.appVersionString = appVersionString;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public String getDevManufacturer() {
            return devManufacturer;
        }

        public void setDevManufacturer(String devManufacturer) {
            this.devManufacturer = devManufacturer;
        }

        public String getDevBrand() {
            return devBrand;
        }

        public void setDevBrand(String devBrand) {
            this.devBrand = devBrand;
        }

        public String getDevModel() {
            return devModel;
        }

        public void setDevModel(String devModel) {
            this.devModel = devModel;
        }

        public String getDevSystemVersion() {
            return devSystemVersion;
        }

        public void setDevSystemVersion(String devSystemVersion) {
            this.devSystemVersion = devSystemVersion;
        }

        public boolean isNetworkConnected() {
            return networkConnected;
        }

        public void setNetworkConnected(boolean networkConnected) {
            this.networkConnected = networkConnected;
        }

        public String getNetworkType() {
            return networkType;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public String getLocalIP() {
            return localIP;
        }

        public void setLocalIP(String localIP) {
            this.localIP = localIP;
        }

        public String getLocalGateway() {
            return localGateway;
        }

        public void setLocalGateway(String localGateway) {
            this.localGateway = localGateway;
        }

        public String getLocalDNS() {
            return localDNS;
        }

        public void setLocalDNS(String localDNS) {
            this.localDNS = localDNS;
        }

        public String getLocalDNS2() {
            return localDNS2;
        }

        public void setLocalDNS2(String localDNS2) {
            this.localDNS2 = localDNS2;
        }

        @Override
        public String toString() {
            // Lines come in a fixed order with Chinese labels, each ending in a newline. The
            // connection flag is printed as words, not true or false.
            StringBuilder info = new StringBuilder();
            info.append("应用名称：");
            info.append(appName);
            info.append("\n应用版本号：");
            info.append(appVersionCode);
            info.append("\n应用版本名称：");
            info.append(appVersionString);
            info.append("\n设备ID：");
            info.append(deviceID);
            info.append("\n设备制造商：");
            info.append(devManufacturer);
            info.append("\n设备品牌：");
            info.append(devBrand);
            info.append("\n设备类型：");
            info.append(devModel);
            info.append("\n设备系统版本号：");
            info.append(devSystemVersion);

            info.append("\n当前是否联网:");
            info.append(networkConnected ? "已联网" : "未联网");
            info.append("\n当前联网类型：");
            info.append(networkType);
            info.append("\n本地IP：");
            info.append(localIP);
            info.append("\n本地网关：");
            info.append(localGateway);
            info.append("\n本地DNS：");
            info.append(localDNS);
            info.append("\n本地DNS2：");
            info.append(localDNS2);
            info.append("\n");

            return info.toString();
        }

        /**
         * The map has twelve entries; networkConnected and localDNS2 are left out and appear only
         * in toString.
         */
        public Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("appVersionCode", appVersionCode);
            map.put("appVersionString", appVersionString);
            map.put("appName", appName);
            map.put("deviceID", deviceID);
            map.put("devBrand", devBrand);
            map.put("devManufacturer", devManufacturer);
            map.put("devModel", devModel);
            map.put("devSystemVersion", devSystemVersion);
            map.put("networkType", networkType);
            map.put("localIP", localIP);
            map.put("localGateway", localGateway);
            map.put("localDNS", localDNS);

            return map;
        }
    }

    public DevInfo getDevInfo(Context context) {
        // A null context gives null rather than an empty DevInfo, so callers must check the
        // result.
        if (context == null) {
            return null;
        }

        DevInfo devInfo = new DevInfo();

        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            // Both lookups share one try, so if the package is not found, the app name is skipped
            // along with the version. The error is reported and the rest of the method still runs.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    devInfo.setAppVersionCode(packageInfo.versionCode);
                    devInfo.setAppVersionString(packageInfo.versionName);
                }

                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                if (appInfo != null) {
                    devInfo.setAppName((String) packageManager.getApplicationLabel(appInfo));
                }
            } catch (PackageManager.NameNotFoundException e) {
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
        }

        // Build values need no permission and are always set.
        devInfo.setDevManufacturer(Build.MANUFACTURER);
        devInfo.setDevBrand(Build.BRAND);
        devInfo.setDevModel(Build.MODEL);
        devInfo.setDevSystemVersion(Build.VERSION.RELEASE);

        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Without READ_PHONE_STATE, deviceID keeps its "" default.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) { // 需要先判断权限，否则会闪退
                devInfo.setDeviceID(tm.getDeviceId());
            }
        }

        // Connection state and type are read and stored here, and the block below reads them
        // again.
        devInfo.setNetworkConnected(NetworkUtils.isNetworkConnected(context));
        devInfo.setNetworkType(NetworkUtils.getNetWorkType(context));

        if (devInfo.isNetworkConnected()) {
            String localIp = "127.0.0.1";
            String localGateway = "";
            boolean isConnected = NetworkUtils.isNetworkConnected(context);
            String networkType = NetworkUtils.getNetWorkType(context);
            if (isConnected) {
                // Only the "WIFI" type gets a gateway; any other type leaves localGateway empty.
                if ("WIFI".equals(networkType)) {
                    localIp = NetworkUtils.getLocalIpByWifi(context);
                    localGateway = NetworkUtils.pingGateWayInWifi(context);
                } else {
                    localIp = NetworkUtils.getLocalIpBy3G();
                }
            }
            devInfo.setLocalIP(localIp);
            devInfo.setLocalGateway(localGateway);

            // DNS servers are looked up under the keys "dns1" and "dns2". When offline, the IP,
            // gateway and both DNS fields keep "".
            devInfo.setLocalDNS(NetworkUtils.getLocalDns("dns1"));
            devInfo.setLocalDNS2(NetworkUtils.getLocalDns("dns2"));
        }

        return devInfo;
    }
}
