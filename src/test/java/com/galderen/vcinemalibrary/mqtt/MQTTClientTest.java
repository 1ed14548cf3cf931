package com.galderen.vcinemalibrary.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.vcinema.terminal.RunMode;
import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.MqttBroker;
import stubserver.StubServer;

/**
 * A collect goes as the detail page sends it, through the broker to the stand-in server, whose answer
 * comes back to the listener; the API's favourite list holds the movie afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class MQTTClientTest {
    private MQTTClient client;

    @After
    public void close() {
        if (client != null) {
            client.disConnectMqtt();
        }
    }

    @Test
    public void collectIsAnsweredAndShowsInTheFavouriteList() throws Exception {
        String base = StubServer.start();
        MqttBroker.start();
        client = new MQTTClient(RunMode.DEVELOPMENT, "dev1", "1001");
        assertNotNull(client.getMqttClient());
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(4);
        BlockingQueue<MQTT.message_type> delivered = new ArrayBlockingQueue<>(4);
        client.sendMqttMessage(MqttMessageFormat.collectionMovie("1001", "dev1", "503", "1"), MQTT.message_type.OPERATE,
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

        assertEquals(MQTT.message_type.OPERATE, delivered.poll(10, TimeUnit.SECONDS));
        String got = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertTrue(got, got.startsWith("user/1001 "));
        JSONObject answer = JSON.parseObject(got.substring("user/1001 ".length()));
        assertEquals("collection_movie", answer.getString("msg_type"));
        assertEquals("dev1", answer.getString("device_id"));
        assertEquals("503", answer.getJSONObject("content").getString("movie_id"));
        assertEquals("0", answer.getJSONObject("content").getString("error_code"));

        String list = new String(new URL(base + "p.api.backend.example:3099/v5.0/user/user_movie_favorite/1001/1/20")
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(503, JSON.parseObject(list).getJSONArray("content").getJSONObject(0).getIntValue("movie_id"));
    }
}
