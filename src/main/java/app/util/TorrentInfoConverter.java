package app.util;

import android.text.TextUtils;

import com.cyvolio.downloadlib.parameter.TorrentFileInfo;
import com.cyvolio.downloadlib.parameter.TorrentInfo;

import app.torrent.model.TorrentFileEntry;
import app.torrent.model.TorrentMeta;

/**
 * Turns the engine's torrent information into the app's TorrentMeta.
 */
public class TorrentInfoConverter {

    /**
     * Returns null for null info, which callers read as "no metadata". The piece count is the
     * number of files, and each file's path is its sub folder joined with its name.
     */
    public static TorrentMeta convert(TorrentInfo info) {
        if (info == null) {
            return null;
        }
        TorrentFileInfo[] items = info.mSubFileInfo != null ? info.mSubFileInfo : new TorrentFileInfo[0];
        TorrentFileEntry[] files = new TorrentFileEntry[items.length];
        for (int i = 0; i < items.length; i++) {
            TorrentFileEntry entry = new TorrentFileEntry();
            entry.setIndex(items[i].mFileIndex);
            entry.setName(items[i].mFileName);
            entry.setPath(TextUtils.isEmpty(items[i].mSubPath) ? items[i].mFileName : items[i].mSubPath + "/" + items[i].mFileName);
            entry.setSize(items[i].mFileSize);
            files[i] = entry;
        }
        TorrentMeta meta = new TorrentMeta();
        meta.setName(info.mMultiFileBaseFolder);
        meta.setPieceCount(files.length);
        meta.setFiles(files);
        return meta;
    }
}
