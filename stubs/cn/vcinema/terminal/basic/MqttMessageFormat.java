// Stands in for the terminal SDK's MqttMessageFormat (cn.vcinema.terminal.basic, not served): the operation messages sent over MQTT.
package cn.vcinema.terminal.basic;

import com.alibaba.fastjson.JSONObject;

/**
 * Each message is the JSON {@code {"msg_type":..., "timestamp":<ms>, "device_id":<sender device>,
 * "content":{...}}}, with the arguments under their own names in content (values as given, as text).
 * startTvScreen carries the television's device id in content and no sender device.
 */
public class MqttMessageFormat {

    private static String message(String msgType, String deviceId, String... content) {
        JSONObject json = new JSONObject(true);
        json.put("msg_type", msgType);
        json.put("timestamp", System.currentTimeMillis());
        if (deviceId != null) {
            json.put("device_id", deviceId);
        }
        JSONObject c = new JSONObject(true);
        for (int i = 0; i < content.length; i += 2) {
            c.put(content[i], content[i + 1]);
        }
        json.put("content", c);
        return json.toJSONString();
    }

    public static String collectionMovie(String userId, String deviceId, String movieId, String state) {
        return message("collection_movie", deviceId, "user_id", userId, "movie_id", movieId, "state", state);
    }

    public static String deleteAllCollectionMovie(String userId, String deviceId) {
        return message("delete_all_collection_movie", deviceId, "user_id", userId);
    }

    public static String likeMovie(String userId, String deviceId, String movieId, String state) {
        return message("like_movie", deviceId, "user_id", userId, "movie_id", movieId, "state", state);
    }

    public static String playMovieRecord(String userId, String deviceId, String movieId, String movieSeasonId,
                                         String movieSeasonIndex, String movieSeasonSeriesId, String movieSeasonSeriesIndex,
                                         String movieUrl, String startTime, String playLength, String state) {
        return message("play_record", deviceId, "user_id", userId, "movie_id", movieId,
                "movie_season_id", movieSeasonId, "movie_season_index", movieSeasonIndex,
                "movie_season_series_id", movieSeasonSeriesId, "movie_season_series_index", movieSeasonSeriesIndex,
                "movie_url", movieUrl, "start_time", startTime, "play_length", playLength, "state", state);
    }

    public static String deletePlayMovieRecord(String userId, String deviceId, String movieId) {
        return message("delete_play_record", deviceId, "user_id", userId, "movie_id", movieId);
    }

    public static String deleteAllPlayMovieRecord(String userId, String deviceId) {
        return message("delete_all_play_record", deviceId, "user_id", userId);
    }

    public static String startTvScreen(String userId, String tvDeviceId, String deviceName, String movieId,
                                       String movieSeasonId, String movieSeasonIndex, String movieSeasonSeriesId,
                                       String movieSeasonSeriesIndex, String playLength) {
        return message("start_tv_screen", null, "user_id", userId, "device_id", tvDeviceId, "device_name", deviceName,
                "movie_id", movieId, "movie_season_id", movieSeasonId, "movie_season_index", movieSeasonIndex,
                "movie_season_series_id", movieSeasonSeriesId, "movie_season_series_index", movieSeasonSeriesIndex,
                "play_length", playLength);
    }
}
