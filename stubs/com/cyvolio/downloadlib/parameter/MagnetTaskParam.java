// Stand-in for the Xunlei (Thunder) download engine's parameter holder of the same name (engine not in this tree): only the members the app uses.
package com.cyvolio.downloadlib.parameter;

public class MagnetTaskParam {
    public String mFileName;
    public String mFilePath;
    public String mUrl;

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
