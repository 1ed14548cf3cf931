package app.task3;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadlib.DownloadEngine;
import com.cyvolio.downloadlib.DownloadEngineHelper;
import com.cyvolio.downloadlib.parameter.TorrentFileInfo;
import com.cyvolio.downloadlib.parameter.TorrentInfo;

import java.io.File;

import app.util2.UrlUtils;

/**
 * A magnet or torrent download. The torrent file is fetched into the save path first (a local
 * torrent file is used where it is); the chosen file is then downloaded by restartTorrent.
 */
public class BtTask extends DownloadTask {
    public String torrentPath;
    public TorrentInfo torrentInfo;
    public int fileIndex = -1;

    public BtTask(Context context, DownloadEngine engine, String savePath) {
        super(context, engine, savePath);
    }

    @Override
    public void start(String url) throws Exception {
        if (UrlUtils.isLocalFileUrl(url)) {
            torrentPath = url.toLowerCase().startsWith("file://") ? Uri.parse(url).getPath() : url;
            return;
        }
        if (UrlUtils.isMagnetUrl(url)) {
            fileName = DownloadEngineHelper.getInstance().resolveFileName(url);
            taskId = DownloadEngineHelper.getInstance().createMagnetTask(url, savePath, fileName);
        } else {
            super.start(url);
        }
        File torrent = super.getTargetFile();
        torrentPath = torrent == null ? null : torrent.getPath();
    }

    /**
     * Reads the torrent file; the result is kept for file selection.
     */
    public TorrentInfo getTorrentInfo() {
        torrentInfo = DownloadEngineHelper.getInstance().getTorrentInfo(torrentPath);
        return torrentInfo;
    }

    public String getFilePath() {
        return torrentPath;
    }

    /**
     * @param index File index, or -1 for the largest file once the torrent is read.
     */
    public void selectFile(int index) {
        fileIndex = index;
        if (index == -1 && torrentInfo != null && torrentInfo.mSubFileInfo != null) {
            long size = -1;
            for (TorrentFileInfo item : torrentInfo.mSubFileInfo) {
                if (item.mFileSize > size) {
                    size = item.mFileSize;
                    fileIndex = item.mFileIndex;
                }
            }
        }
    }

    /**
     * Starts a new engine task for the selected file of the torrent.
     */
    public void restartTorrent() {
        taskId = DownloadEngineHelper.getInstance().createBtTask(torrentPath, savePath, fileIndex);
    }

    /**
     * The selected file once the torrent is read; before that, the torrent file itself.
     */
    @Override
    public File getTargetFile() {
        if (torrentInfo != null && torrentInfo.mSubFileInfo != null) {
            for (TorrentFileInfo item : torrentInfo.mSubFileInfo) {
                if (item.mFileIndex == fileIndex) {
                    return new File(TextUtils.isEmpty(item.mSubPath) ? savePath : savePath + "/" + item.mSubPath, item.mFileName);
                }
            }
        }
        return super.getTargetFile();
    }
}
