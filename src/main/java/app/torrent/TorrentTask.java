/*
 * Pairs a TorrentMeta with the listener that receives its progress. The listener is fixed at
 * construction, while setCamera can replace the metadata later.
 */
package app.torrent;

import app.torrent.model.TorrentMeta;

public class TorrentTask {
    public final TorrentProgressListener listener;
    public TorrentMeta camera;

    public TorrentTask(TorrentMeta item, TorrentProgressListener listener) {
        this.camera=item;
        this.listener=listener;
    }

    public TorrentProgressListener getListener() {
        return listener;
    }

    public TorrentMeta getCamera() {
        return camera;
    }

    public void setCamera(TorrentMeta camera) {
        this.camera = camera;
    }
}
