// Stand-in for the Xunlei (Thunder) download engine's parameter holder of the same name (engine not in this tree): only the members the app uses.
package com.cyvolio.downloadlib.parameter;

public class InitParam {
    public String mAppKey;
    public String mAppVersion;
    public String mStatSavePath;
    public String mStatCfgSavePath;
    public int mPermissionLevel;
    public int mQueryConfOnInit;
}
