/*
 * Wraps one MQTT connection, held in a static field and shared by every MQTTClient instance, for
 * the APH client type. Construction calls initMQTT, which disconnects and closes any existing
 * client before creating a new one. Only after that do the send methods do anything.
 * sendMqttMessage installs a Paho callback and then sends, passing arrivals and delivery notices
 * to the caller's listener. getMqttClient exposes the underlying client.
 */
package com.galderen.vcinemalibrary.mqtt;

import cn.vcinema.terminal.RunMode;
import cn.vcinema.terminal.net.MQTT;

import com.galderen.vcinemalibrary.utils.PkLog;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTClient {
    private static final String TAG = MQTTClient.class.getSimpleName();
    /**
     * Because this is static, building a second MQTTClient replaces the connection that every
     * instance uses.
     */
    public static MQTT mqtt = null;

    public MQTTClient(RunMode runmode, String deviceId, String session_id) {
        initMQTT(runmode, deviceId, session_id);
    }

    public void initMQTT(RunMode runmode, String deviceId, String session_id) {
        // Disconnect runs first because Paho will not close a client that is still connected.
        disConnectMqtt();
        if (mqtt != null && mqtt.getClient() != null) {
            try {
                mqtt.getClient().close();
            } catch (Exception e) {
                // A failed close is only logged, so a new MQTT is created anyway.
                PkLog.e(TAG, "initMQTT close " + e);
            }
        }
        PkLog.d(TAG, "initMQTT..." + runmode);
        mqtt = new MQTT(runmode, MQTT.client_type.APH, deviceId, session_id);
        PkLog.d(TAG, "initMQTT...end");
    }

    /**
     * Installs no callback and lets send exceptions reach the caller. It silently does nothing
     * when no client exists.
     */
    public void sendMessage(String toUser, MQTT.message_type message_type) throws Exception {
        if (mqtt != null && mqtt.getClient() != null) {
            mqtt.sendMqttMessageToServer(MQTT.client_type.APH, message_type, toUser);
        }
    }

    /**
     * mqtt 发送消息
     *
     * @param message 消息
     */
    public void sendMqttMessage(String message, final MQTT.message_type msg_type, final MQTTReceiveListener listener) {
        if (mqtt != null && mqtt.getClient() != null) {
            try {
                // The callback is set before each send and replaces any earlier one on the client,
                // so only the latest listener gets arrivals and delivery notices.
                mqtt.getClient().setCallback(new MqttCallbackExtended() {
                    @Override
                    public void connectionLost(Throwable cause) {
                        cause.printStackTrace();
                        PkLog.i(TAG, "connectionLost " + cause.getLocalizedMessage());
                    }

                    @Override
                    public void connectComplete(boolean reconnect, String serverURI) {
                        // Runs on every completed connection, reconnects included, so
                        // subscriptions are restored on the same client.
                        mqtt.reSub(mqtt.getClient());
                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage message) throws Exception {
                        // The payload is decoded with the platform default charset.
                        PkLog.i(TAG, "receive:" + topic + "------" + new String(message.getPayload()));
                        if (listener != null) {
                            listener.receiveMessage(topic, message);
                        }
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                        // Here, message is the captured outgoing text passed to sendMqttMessage,
                        // not anything read from the token.
                        PkLog.i(TAG, "delivery:" + token.getMessageId() + " message： " + message + "--->" + "listener:" + listener);
                        if (listener != null) {
                            listener.sendMessageSuccess(token.getMessageId(), msg_type);
                        }
                    }
                });
                mqtt.sendMqttMessageToServer(MQTT.client_type.APH, msg_type, message);
            } catch (Exception e) {
                // Failures from installing the callback or sending are logged and swallowed, so
                // the caller gets no error signal.
                PkLog.v(TAG, String.valueOf(e.getLocalizedMessage()));
                e.printStackTrace();
            }

        }
    }

    public MqttClient getMqttClient(){
        if (mqtt != null && mqtt.getClient() != null) {
            return mqtt.getClient();
        }else {
            return null;
        }

    }

    /**
     * Receives the callbacks that sendMqttMessage installs. Only the listener from the latest call
     * is active.
     */
    public interface MQTTReceiveListener {
        void receiveMessage(String topic, MqttMessage message);

        void sendMessageSuccess(int messageId, MQTT.message_type msg_type);
    }

    /**
     * 断开连接mqtt
     */
    public void disConnectMqtt() {

        // The inner catch handles a failed disconnect. The outer one handles anything thrown while
        // checking the client.
        try {
            if (mqtt != null && mqtt.getClient() != null) {
                try {
                    mqtt.getClient().disconnect();
                } catch (Exception e) {
                   PkLog.e(TAG, "disConnectMqtt disconnect " + e);
                }
            }
        } catch (Exception e) {
            PkLog.e(TAG, "disConnectMqtt " + e);

        }
    }
}
