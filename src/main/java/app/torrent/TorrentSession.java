package app.torrent;

import app.callback2.TaskListener;

/**
 * 引擎接口，各种引擎会实现
 */
public interface TorrentSession {


    /**
     * 释放引擎资源
     */
    void release();

    /**
     * 设置一些下载参数
     */
    void setConfig(TorrentConfig config);

    /**
     * 设置全局上下行限速
     */
    void setLimits(long downloadLimit, long uploadLimit);

    /**
     * 暂停引擎
     */
    void pause();

    /**
     * 恢复引擎
     */
    void resume();

    /**
     * 关闭引擎
     */
    void stop();

    /**
     * 是否暂停
     */
    boolean isPaused();


    /**
     * 往引擎中添加一个新的下载，返回false表示失败。
     */
    boolean addTorrent(TaskListener listener);


    /**
     * 从引擎中移除一个下载
     */
    void removeTorrent(String torrentId);

    /**
     * 返回当前下载进度
     */
    String getProgress();

    /**
     * 下载限速
     */
    void setDownloadLimit(int kbSec);

    /**
     * 客户端名称
     */
    String getName();

    /**
     * 是否做种
     */
    boolean isSeeding();

    /**
     * 增加下载监听器
     */
    void addOnTorrentListener(TaskListener listener);
}
