/*
 * Holds the state of one download, keyed by its URL, together with its file name, total size,
 * current position and a state code, and can be serialized as a whole. The URL is set only through
 * the constructor and has no setter, while the other fields change through their setters.
 */
package com.galderen.movie.download.entity;

import java.io.Serializable;

/**
 * 注意：当一个实体类实现了Serializable接口时，它的所有字段都必须具有可序列化性
 * 实体类如果有不是基础数据类型的字段，记住必须要将其类也实现可序列化接口
 */
public class BaseDownInfo implements Serializable {

    public static final long TOTAL_ERROR = -1L;//获取进度失败
    private String url;     //用来区分下载的标志
    private String fileName;//文件名
    private long total;     //文件总大小
    private long progress;  //当前的下载位置
    private int state;      //当前的下载状态

    /**
     * Leaves url null for good, because no setter exists. The numeric fields start at 0 and
     * fileName starts at null until they are set.
     */
    public BaseDownInfo() {
    }

    public BaseDownInfo(String url) {
        this.url = url;
    }

    //getter and setter
	public String getUrl() {
		return this.url;
	}

	public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getTotal() {
        return this.total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return this.progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
