/*
 * Describes one playable source of a trailer, with its URL, quality labels, size, default flag and
 * player type.
 */
package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class TraillerPlayUrlInfo extends BaseEntity {
    public String media_resolution;  // 分辨率
    public String media_name;        // 视频质量
    public String media_url;         // 播放地址
    public String media_size;        // 视频大小
    public int default_rate;         // 是否默认质量
    public String player_type;       // 播放器类型
}
