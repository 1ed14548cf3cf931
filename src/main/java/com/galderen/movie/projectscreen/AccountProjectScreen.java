/*
 * Finds TVs signed in to the same account and starts playback on a chosen one, with all messages
 * going over MQTT. A search sends a get_screen_device_list request and starts a 5-second timer.
 * The shared receive listener turns each matching my_screen_device reply into a one-device list;
 * if no such reply came, the timer reports null instead. A connect sends a start_tv_screen message
 * through the same listener and reports start, then success when go_screen_device_success arrives,
 * or failure if building or sending throws. Every callback is posted to uiHandler with a what code
 * from 0 to 3, so the listeners run on the main looper.
 */
package com.galderen.movie.projectscreen;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.alibaba.fastjson.JSON;
import com.galderen.movie.entity.projectionscreen.DeviceEntity;
import com.galderen.movie.entity.projectionscreen.DevicesResult;
import com.galderen.movie.entity.projectionscreen.ProjectionScreenRequest;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 同账号投屏业务类
 */
public class AccountProjectScreen {

    private static final String TAG = AccountProjectScreen.class.getSimpleName();
    /**
     * Set true when a search starts and turns false once a matching device reply arrives. The search timer reports
     * "nothing found" only while it is still true.
     */
    private boolean searching = true;
    /**
     * Replaced on each search, and receives both found devices and the null "nothing found"
     * result.
     */
    private OnFindSameAccountDeviceListener findSameAccountListener;
    private OnConnectDeviceListener connectDeviceListener;
    /**
     * At most one live timer is kept, because a new search cancels the previous one.
     */
    private CountDownTimer searchTimer;
    /**
     * Shared by the search and connect sends, so both reply types arrive here and are told apart
     * by message type. Results are handed to uiHandler rather than to the listeners directly.
     */
    private MQTTClient.MQTTReceiveListener mqttReceiveListener = new MQTTClient.MQTTReceiveListener() {
        @Override
        public void receiveMessage(String topic, MqttMessage mqttMessage) {
            String mqttMsg = new String(mqttMessage.getPayload());
            String messageType = DataUtils.getMQTTMessageType(mqttMsg);
            if (messageType != null
                    && messageType.equals("my_screen_device")) {
                PkLog.d(TAG, " 搜索电视 mqtt receiveMessage = " + new String(mqttMessage.getPayload()));
                ProjectionScreenRequest result = DataUtils.getProjectionScreenRequest(mqttMsg);
                // A reply counts only if it names a non-empty device and its phone_device_id
                // equals this phone's device id. Replies addressed to other phones on the same
                // account are ignored.
                if (result != null && result.content != null && result.content.device_name != null && !"".equals(result.content.device_name) && result.msg_type != null && result.msg_type.equals("my_screen_device") && result.content.phone_device_id != null && result.content.phone_device_id.equals(UserInfoGlobal.getInstance().getmDeviceId())) {
                    DevicesResult devices = new DevicesResult();
                    List<DeviceEntity> contents = new ArrayList<>();
                    contents.add(result.content);
                    devices.content = contents;
                    // Cleared before posting so the timer's onFinish will not also report null.
                    // Each matching reply posts its own one-element list, so two TVs give two
                    // onResult calls.
                    searching = false;
                    uiHandler.obtainMessage(0, devices.content).sendToTarget();
                }
            } else if (messageType != null
                    && messageType.equals("go_screen_device_success")) {
                PkLog.d(TAG, " 连接电视 mqtt receiveMessage = " + new String(mqttMessage.getPayload()));
                // The reply body is not parsed: any go_screen_device_success message counts as
                // connected.
                uiHandler.obtainMessage(1).sendToTarget();
            }
        }

        @Override
        public void sendMessageSuccess(int reqId, MQTT.message_type messageType) {
        }
    };

    /**
     * Cancelling the old timer and resetting the flag means only the latest search can report a
     * timeout.
     */
    private void startSearchTimer() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        searching = true;
        // Runs 5000 ms with 1000 ms ticks; the ticks do nothing, so only onFinish matters.
        searchTimer = new CountDownTimer(5 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (searching) {
                    // what 0 with a null obj becomes onResult(null), meaning no device replied
                    // within 5 seconds.
                    uiHandler.obtainMessage(0, null).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * 发送MQTT消息
     */
    private void sendSearchRequest() {
        try {
            // The timer starts before the send. If building or sending throws, the error is
            // collected but the timer keeps running and still reports null after 5 seconds.
            startSearchTimer();
            PkLog.d(TAG, " 搜索电视  mqtt ");
            Map<String, String> content = new HashMap<>();
            content.put("user_id", String.valueOf(UserInfoGlobal.getInstance().getUserId()));

            Map<String, Object> map = new HashMap<>();
            map.put("msg_type", "get_screen_device_list");
            map.put("timestamp", System.currentTimeMillis() + "");
            map.put("device_id", UserInfoGlobal.getInstance().getmDeviceId());
            map.put("content", content);
            final String projectionScreenMessage = JSON.toJSONString(map);
            // Replies to this request arrive through mqttReceiveListener, which must recognise
            // my_screen_device.
            PumpkinGlobal.mMQTT.sendMqttMessage(projectionScreenMessage, MQTT.message_type.SCREEN
                    , mqttReceiveListener);
            PkLog.i(TAG, "projectionScreenMessage:" + projectionScreenMessage);
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
    }

    /**
     * 搜索同账号设备
     */
    public void searchSameAccountDevice(OnFindSameAccountDeviceListener listener) {
        // Overwrites any earlier listener, so results from an older search still in flight go to
        // the new one.
        this.findSameAccountListener = listener;
        sendSearchRequest();
    }

    /**
     * 连接设备并播放
     *
     * @param device                  设备
     * @param movieId                 电影Id
     * @param movieSeasonId           电影季Id
     * @param movieSeasonIndex        电影季Index
     * @param movieSeasonSeriesId     电影集Id
     * @param movieSeasonSeriesIndex  电影集Index
     * @param playTime                播放时间
     * @param connectDeviceListener   listener
     */
    public void connectDevicePlaySeries(DeviceEntity device, int movieId,
                                        int movieSeasonId, int movieSeasonIndex,
                                        int movieSeasonSeriesId, int movieSeasonSeriesIndex,
                                        long playTime, OnConnectDeviceListener connectDeviceListener) {
        this.connectDeviceListener = connectDeviceListener;
        // onStart is posted before the message is even built, so it fires even when the send then
        // fails.
        uiHandler.obtainMessage(2).sendToTarget();
        try {
            ProjectionScreenRequest result = new ProjectionScreenRequest();
            DeviceEntity content = new DeviceEntity();
            content.user_id = UserInfoGlobal.getInstance().getUserId();
            content.device_id = device.device_id;
            content.device_name = device.device_name;
            content.movie_id = movieId;
            // A season id of 0 marks a plain movie. The four season fields are then left as
            // DeviceEntity holds them by default, yet they are still turned into strings for the
            // message below.
            if (movieSeasonId != 0) {
                content.movie_season_id = movieSeasonId;
                content.movie_season_index = movieSeasonIndex;
                content.movie_season_series_id = movieSeasonSeriesId;
                content.movie_season_series_index = movieSeasonSeriesIndex;
            }
            content.play_length = playTime;
            result.content = content;
            result.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            result.msg_type = "start_tv_screen";
            result.timestamp = System.currentTimeMillis();
            // Every value is converted with String.valueOf, so a null device name becomes the text
            // "null".
            final String projectionScreenMessage = MqttMessageFormat.startTvScreen(
                    String.valueOf(content.user_id),
                    String.valueOf(content.device_id),
                    String.valueOf(content.device_name),
                    String.valueOf(content.movie_id),
                    String.valueOf(content.movie_season_id),
                    String.valueOf(content.movie_season_index),
                    String.valueOf(content.movie_season_series_id),
                    String.valueOf(content.movie_season_series_index),
                    String.valueOf(playTime));
            PumpkinGlobal.mMQTT.sendMqttMessage(projectionScreenMessage, MQTT.message_type.SCREEN, mqttReceiveListener);
        } catch (Exception e) {
            // onFailed is posted only when something here throws. A TV that never answers produces
            // no callback at all.
            uiHandler.obtainMessage(3).sendToTarget();
            ExceptionErrorCollectManager.getInstance().collectError(e);
        }
    }

    /**
     * Bound to the main looper. what 0 carries the search result (or null), 1 means connected, 2
     * means started and 3 means failed.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (findSameAccountListener != null) {
                        // obj is either the one-device list from a reply or null from the timer,
                        // and null is passed through unchanged.
                        findSameAccountListener.onResult(msg.obj != null ? (List<DeviceEntity>) msg.obj : null);
                    }
                    break;
                }
                case 1: {
                    if (connectDeviceListener != null) {
                        connectDeviceListener.onConnected();
                    }
                    break;
                }
                case 2: {
                    if (connectDeviceListener != null) {
                        connectDeviceListener.onStart();
                    }
                    break;
                }
                case 3: {
                    if (connectDeviceListener != null) {
                        connectDeviceListener.onFailed();
                    }
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 搜索同账号设备回调
     */
    public interface OnFindSameAccountDeviceListener {
        /**
         * Receives null on timeout; otherwise a list holding the one device that replied.
         */
        void onResult(List<DeviceEntity> mResult);
    }


    /**
     * 连接设备回调
     */
    public interface OnConnectDeviceListener {
        /**
         * Called as soon as a connect request begins, before it is sent.
         */
        void onStart();

        /**
         * Called when a go_screen_device_success message arrives.
         */
        void onConnected();

        /**
         * Called only when building or sending the connect message throws.
         */
        void onFailed();
    }
}
