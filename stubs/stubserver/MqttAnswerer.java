// Stands in for the older version's operation-message server: answers what the app sends over MQTT (cn.vcinema.terminal.net.MQTT) on the state of the stand-in API, OtherVersionApi.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * MqttBroker.start() starts it: client "stubserver_answerer" on server/#. A message (MqttMessageFormat's
 * JSON) is applied through the API route of its HTTP twin, so the API's lists show it afterwards:
 * collection_movie (state 1 adds a favourite, else removes it), delete_all_collection_movie, like_movie,
 * play_record (state 1 records, else deletes), delete_play_record, delete_all_play_record. Then every
 * device of the user hears it on user/&lt;user_id&gt;: its msg_type, the sender's device_id, and its content
 * with the route's error_code ("0" when applied).
 * Casting: get_screen_device_list is answered to the sender (device/&lt;device_id&gt;) with one
 * my_screen_device per television of the user (data's screen_devices, the API's get_screen_device_list);
 * start_tv_screen to one of them is handed to that television (device/&lt;its id&gt;) and answered
 * go_screen_device_success on user/&lt;user_id&gt;. A message that is no such JSON gets no answer.
 */
public class MqttAnswerer {
    private static MqttClient client;

    static synchronized void start(String broker) {
        if (client != null && client.isConnected() && client.getServerURI().equals(broker)) {
            return;
        }
        try {
            MqttClient c = new MqttClient(broker, "stubserver_answerer", new MemoryPersistence());
            c.connect();
            c.subscribe("server/#", 1, (topic, message) -> answer(c, message));
            client = c;
        } catch (MqttException e) {
            throw new IllegalStateException("answerer: no connection to " + broker, e);
        }
    }

    private static void answer(MqttClient c, MqttMessage message) {
        try {
            JsonObject m = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
            String type = m.get("msg_type").getAsString();
            String sender = m.has("device_id") ? m.get("device_id").getAsString() : "";
            JsonObject content = m.getAsJsonObject("content");
            String user = content.get("user_id").getAsString();
            OtherVersionApi api = StubServer.otherVersionApi();
            String state = content.has("state") ? content.get("state").getAsString() : "";
            String method;
            String route;
            switch (type) {
                case "get_screen_device_list":
                case "start_tv_screen":
                    for (JsonElement e : api.operate("GET", "screen/get_screen_device_list/" + user, null).getAsJsonArray("content")) {
                        JsonObject tv = e.getAsJsonObject();
                        String tvId = tv.get("device_id").getAsString();
                        if (type.equals("get_screen_device_list")) {
                            JsonObject found = new JsonObject();
                            found.addProperty("user_id", Integer.parseInt(user));
                            found.addProperty("device_id", tvId);
                            found.add("device_name", tv.get("device_name"));
                            found.addProperty("phone_device_id", sender);
                            publish(c, "device/" + sender, "my_screen_device", tvId, found);
                        } else if (tvId.equals(content.get("device_id").getAsString())) {
                            c.publish("device/" + tvId, message.getPayload(), 1, false);
                            publish(c, "user/" + user, "go_screen_device_success", tvId, content);
                        }
                    }
                    return;
                case "collection_movie":
                    method = "1".equals(state) ? "POST" : "DELETE";
                    route = "user/user_movie_favorite";
                    break;
                case "delete_all_collection_movie":
                    method = "DELETE";
                    route = "user/user_movie_favorite/" + user + "/delete_all";
                    break;
                case "like_movie":
                    method = "POST";
                    route = "user/user_movie_like";
                    break;
                case "play_record":
                    method = "1".equals(state) ? "POST" : "DELETE";
                    route = "user/user_movie_play_record";
                    break;
                case "delete_play_record":
                    method = "DELETE";
                    route = "user/user_movie_play_record";
                    break;
                case "delete_all_play_record":
                    method = "DELETE";
                    route = "user/user_movie_play_record/" + user + "/delete_all";
                    break;
                default:
                    return;
            }
            JsonObject applied = content.deepCopy();
            applied.add("error_code", api.operate(method, route, content).get("error_code"));
            publish(c, "user/" + user, type, sender, applied);
        } catch (Exception e) {
            // Not an operation message (e.g. an empty one): no answer.
        }
    }

    private static void publish(MqttClient c, String topic, String type, String deviceId, JsonObject content) throws MqttException {
        JsonObject o = new JsonObject();
        o.addProperty("msg_type", type);
        o.addProperty("timestamp", System.currentTimeMillis());
        o.addProperty("device_id", deviceId);
        o.add("content", content);
        c.publish(topic, o.toString().getBytes(StandardCharsets.UTF_8), 1, false);
    }
}
