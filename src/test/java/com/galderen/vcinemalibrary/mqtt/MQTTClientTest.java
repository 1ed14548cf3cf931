package com.galderen.vcinemalibrary.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.vcinema.terminal.RunMode;
import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.MqttBroker;

/** An operation message goes through the broker to the server, and the server's answer comes back to the listener. */
@RunWith(RobolectricTestRunner.class)
public class MQTTClientTest {
    private MqttClient server;
    private MQTTClient client;

    @After
    public void close() throws Exception {
        if (client != null) {
            client.disConnectMqtt();
        }
        if (server != null && server.isConnected()) {
            server.disconnect();
        }
    }

    @Test
    public void operationMessageReachesServerAndAnswerReachesListener() throws Exception {
        String broker = MqttBroker.start();
        BlockingQueue<MqttMessage> atServer = new ArrayBlockingQueue<>(4);
        server = new MqttClient(broker, "test_server", new MemoryPersistence());
        server.connect();
        server.subscribe("server/OPERATE", 1, (topic, message) -> atServer.add(message));

        client = new MQTTClient(RunMode.DEVELOPMENT, "dev1", "7");
        assertNotNull(client.getMqttClient());
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(4);
        BlockingQueue<MQTT.message_type> delivered = new ArrayBlockingQueue<>(4);
        client.sendMqttMessage(MqttMessageFormat.collectionMovie("7", "dev1", "42", "1"), MQTT.message_type.OPERATE,
                new MQTTClient.MQTTReceiveListener() {
                    @Override
                    public void receiveMessage(String topic, MqttMessage message) {
                        answers.add(topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8));
                    }

                    @Override
                    public void sendMessageSuccess(int messageId, MQTT.message_type msgType) {
                        delivered.add(msgType);
                    }
                });

        MqttMessage sent = atServer.poll(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        JSONObject json = JSON.parseObject(new String(sent.getPayload(), StandardCharsets.UTF_8));
        assertEquals("collection_movie", json.getString("msg_type"));
        assertEquals("dev1", json.getString("device_id"));
        assertEquals("42", json.getJSONObject("content").getString("movie_id"));
        assertEquals(MQTT.message_type.OPERATE, delivered.poll(10, TimeUnit.SECONDS));

        String answer = "{\"msg_type\":\"collection_movie\",\"content\":{\"movie_id\":\"42\",\"state\":\"1\"}}";
        server.publish("user/7", answer.getBytes(StandardCharsets.UTF_8), 1, false);
        String got = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertTrue(got, got.equals("user/7 " + answer));
    }
}
