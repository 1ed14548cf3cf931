// Stand-in for the Xunlei (Thunder) download engine's parameter holder of the same name (engine not in this tree): only the members the app uses.
package com.cyvolio.downloadlib.parameter;

public class P2spTaskParam {
    public int mCreateMode;
    public String mFileName;
    public String mFilePath;
    public int mSeqId;
    public String mUrl;
    public String mCookie;
    public String mRefUrl;
    public String mUser;
    public String mPass;

    public void setCreateMode(int createMode) {
        mCreateMode = createMode;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setSeqId(int seqId) {
        mSeqId = seqId;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    public void setRefUrl(String refUrl) {
        mRefUrl = refUrl;
    }

    public void setUser(String user) {
        mUser = user;
    }

    public void setPass(String pass) {
        mPass = pass;
    }
}
