// Stands in for the terminal SDK's MQTT connection (cn.vcinema.terminal.net.MQTT, not served), over the served Paho client.
package cn.vcinema.terminal.net;

import android.util.Log;

import cn.vcinema.terminal.RunMode;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One MQTT connection of a terminal (a phone here) to the operation server.
 * <p>
 * Broker: the Java system property {@code app.mqtt.broker} (e.g. {@code tcp://127.0.0.1:1883}) names it;
 * without it no connection is made and {@link #getClient()} is null, so senders do nothing. The run mode
 * picks no host here.
 * <p>
 * Topics and payloads (plain UTF-8 text, QoS 1, not retained):
 * <ul>
 * <li>terminal to server: {@code server/<message_type>} ({@code server/OPERATE}, {@code server/SCREEN}); the
 * payload is the caller's message as given, normally the JSON of {@link cn.vcinema.terminal.basic.MqttMessageFormat}:
 * {@code {"msg_type":..., "timestamp":..., "device_id":<sender>, "content":{"user_id":..., ...}}}.</li>
 * <li>server to terminals: {@code user/<session id>} (every device of that user; the session id is what the
 * caller passes, the user id) and {@code device/<device id>} (this device only); the payload is a JSON object
 * with at least {@code "msg_type"}, e.g. {@code {"msg_type":"my_screen_device", "content":{...}}}.</li>
 * </ul>
 * The client id is {@code <client_type>_<device id>}.
 */
public class MQTT {
    public static final String BROKER_PROPERTY = "app.mqtt.broker";

    public enum client_type {
        APH
    }

    public enum message_type {
        OPERATE,
        SCREEN
    }

    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mqtt-send");
        t.setDaemon(true);
        return t;
    });

    private final String deviceId;
    private final String sessionId;
    private final String clientId;
    private MqttClient client;

    public MQTT(RunMode runMode, client_type type, String deviceId, String sessionId) {
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.clientId = type.name() + "_" + deviceId;
        String broker = System.getProperty(BROKER_PROPERTY);
        if (broker == null || broker.isEmpty()) {
            return;
        }
        try {
            MqttClient c = new MqttClient(broker, clientId, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            options.setCleanSession(true);
            options.setConnectionTimeout(10);
            c.connect(options);
            reSub(c);
            client = c;
        } catch (MqttException e) {
            Log.w("MQTT", "no connection to " + broker + ": " + e);
        }
    }

    public MqttClient getClient() {
        return client;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Throws when there is no connection; else publishes the message on server/&lt;message_type&gt; from the
     * send thread, in the order sent, and returns at once: the callback that the caller has set on
     * the client hears of the delivery.
     */
    public void sendMqttMessageToServer(client_type type, message_type messageType, String message) throws MqttException {
        if (!client.isConnected()) {
            throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
        }
        final MqttClient c = client;
        final MqttMessage m = new MqttMessage(message.getBytes(StandardCharsets.UTF_8));
        m.setQos(1);
        SENDER.execute(() -> {
            try {
                c.publish("server/" + messageType.name(), m);
            } catch (MqttException e) {
                Log.w("MQTT", "send failed: " + e);
            }
        });
    }

    /**
     * Subscribes the topics the server answers on; after a reconnect the subscriptions are made again.
     */
    public void reSub(MqttClient c) {
        try {
            c.subscribe(new String[]{"user/" + sessionId, "device/" + deviceId}, new int[]{1, 1});
        } catch (MqttException e) {
            Log.w("MQTT", "subscribe failed: " + e);
        }
    }
}
