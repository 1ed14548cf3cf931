package com.galderen.vcinemalibrary.notice.control;

import android.os.Handler;
import android.os.Looper;

import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.bean.NoticeCountBean;
import com.galderen.vcinemalibrary.notice.observed.NoticeObserved;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The notices of the signed-in user. Notices that the server pushes over MQTT go to the observers
 * (NoticeObserved and the relays under it) as they come, on the main thread. The unread counts
 * (the red dots) are asked of the app (GetOtherTypeNoticeData: the server's remind list) when it
 * registers and after each pushed notice, and kept here; the observers get them as one notice
 * whose unread_message_number is their total. A screen that has shown a kind of notice marks it
 * read, which takes its count out of the total.
 */
public class NoticeManager {
    private static final String TAG = "NoticeManager";
    private static NoticeManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GetOtherTypeNoticeData getOtherTypeNoticeData;
    private NoticeCountBean.ContentBean counts;

    /**
     * Fetches the unread counts and hands them to {@link #setNoticeCountBean}.
     */
    public interface GetOtherTypeNoticeData {
        void getNoticeData();
    }

    private NoticeManager() {
    }

    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    /**
     * Listens for pushed notices on the client's connection; without a connection there are none.
     */
    public void init(MQTTClient mqttClient) {
        final MqttClient client = mqttClient.getMqttClient();
        if (client == null) {
            PkLog.d(TAG, "init: no MQTT connection");
            return;
        }
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                MQTTClient.mqtt.reSub(client);
            }

            @Override
            public void connectionLost(Throwable cause) {
                PkLog.i(TAG, "connectionLost " + cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                receive(new String(message.getPayload(), StandardCharsets.UTF_8));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    /**
     * A notice is a JSON object with a msg_code; other messages on the connection are not.
     */
    private void receive(String payload) {
        NoticeBean bean;
        try {
            bean = new Gson().fromJson(payload, NoticeBean.class);
        } catch (RuntimeException e) {
            PkLog.d(TAG, "not a notice: " + payload);
            return;
        }
        if (bean == null || bean.getMsg_code() == null) {
            return;
        }
        if (bean.getContent() == null) {
            bean.setContent(new NoticeBean.ContentBean());
        }
        dispatch(bean);
        requestCounts();
    }

    /**
     * Registers the count fetcher and fetches the counts once.
     */
    public void setGetOtherTypeNoticeData(GetOtherTypeNoticeData getOtherTypeNoticeData) {
        this.getOtherTypeNoticeData = getOtherTypeNoticeData;
        requestCounts();
    }

    private void requestCounts() {
        if (getOtherTypeNoticeData != null) {
            getOtherTypeNoticeData.getNoticeData();
        }
    }

    public void setNoticeCountBean(NoticeCountBean bean) {
        if (bean == null || bean.getContent() == null) {
            return;
        }
        counts = bean.getContent();
        dispatchCounts();
    }

    public void setSupportMeMessageIsRead(String userId) {
        markRead(counts == null ? null : counts.notify, "PRAISE", userId);
    }

    public void setCommentMeMessageIsRead(String userId) {
        markRead(counts == null ? null : counts.notify, "COMMENT", userId);
    }

    public void setSystemMessageIsRead(String userId) {
        markRead(counts == null ? null : counts.notify, "SYSTEM", userId);
    }

    /**
     * The messages from contactUserId to userId have been read.
     */
    public void setP2PMessageIsRead(String userId, String contactUserId) {
        markRead(counts == null ? null : counts.chat, contactUserId, userId);
    }

    private void markRead(Map<String, Integer> kind, String key, String userId) {
        PkLog.d(TAG, "read " + key + " of " + userId);
        if (kind != null && kind.remove(key) != null) {
            dispatchCounts();
        }
    }

    /**
     * The total of the unread counts.
     */
    private int getUnreadCount() {
        int total = 0;
        if (counts != null) {
            for (Map<String, Integer> kind : new Map[]{counts.notify, counts.chat}) {
                if (kind != null) {
                    for (Integer n : kind.values()) {
                        total += n == null ? 0 : n;
                    }
                }
            }
        }
        return total;
    }

    private void dispatchCounts() {
        NoticeBean bean = new NoticeBean();
        bean.setContent(new NoticeBean.ContentBean());
        bean.getContent().setUnread_message_number(getUnreadCount());
        dispatch(bean);
    }

    private void dispatch(final NoticeBean bean) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NoticeObserved.getInstance().update(bean);
            }
        });
    }
}
