// Stand-in for the Xunlei (Thunder) download engine's parameter holder of the same name (engine not in this tree): only the members the app uses.
package com.cyvolio.downloadlib.parameter;

public class TorrentInfo {
    public String mInfoHash;
    public String mMultiFileBaseFolder;
    public TorrentFileInfo[] mSubFileInfo;
}
