// Stand-in for the Xunlei (Thunder) download engine's parameter holder of the same name (engine not in this tree): only the members the app uses.
package com.cyvolio.downloadlib.parameter;

public class BtTaskParam {
    public int mCreateMode;
    public String mFilePath;
    public int mMaxConcurrent;
    public int mSeqId;
    public String mTorrentPath;

    public void setCreateMode(int createMode) {
        mCreateMode = createMode;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setMaxConcurrent(int maxConcurrent) {
        mMaxConcurrent = maxConcurrent;
    }

    public void setSeqId(int seqId) {
        mSeqId = seqId;
    }

    public void setTorrentPath(String torrentPath) {
        mTorrentPath = torrentPath;
    }
}
