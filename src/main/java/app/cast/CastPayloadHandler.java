/*
 * Handles a cast payload in three steps. It first requires a WiFi connection. It then accepts only
 * a non-empty list whose elements are all DlnaItem. Finally it hands that list to
 * MediaPlayActivity.startPlayback with the current top activity. Any failed check shows a dialog
 * or a toast and stops.
 */
package app.cast;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.welnofen.dlna.MediaPlayActivity;
import com.galderen.movie.common.util.ToastUtils;

import java.util.List;

import app.movie.source.DlnaItem;

public class CastPayloadHandler implements CastHandler {

    public CastPayloadHandler() {}

    /**
     * The int is discarded; CastDispatcher uses this overload for its default handler.
     */
    public CastPayloadHandler(int ignored) {}

    /**
     * 检查数据是否为播放列表
     * @param data 待检查的数据
     * @return 如果是 List<DlnaItem> 则返回 true
     */
    public final boolean isPlaylist(Object data) {
        if (!(data instanceof List)) {
            return false;
        }

        List<?> list = (List<?>) data;
        // An empty list is rejected too, so playback always receives at least one item.
        if (list.isEmpty()) {
            return false;
        }

        // 由于Java类型擦除,无法直接检查 List<DlnaItem>，只能逐个检查元素
        for (Object item : list) {
            if (!(item instanceof DlnaItem)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void handle(Object payload) {
        // 未连接 WiFi 时提示
        if (!NetworkUtils.isWifiConnected()) {
            // 构造提示弹窗
            new MessageDialog("提示",
                              "未连接到WiFi",
                              "确定").show();
            return;
        }

        // 检查数据是否为播放列表
        if (!isPlaylist(payload)) {
            ToastUtils.show("投屏数据错误");
            return;
        }

        // Unchecked cast, backed by isPlaylist having checked every element.
        List<DlnaItem> playlist = (List<DlnaItem>) payload;

        MediaPlayActivity.startPlayback(ActivityUtils.getTopActivity(), playlist);
    }
}
