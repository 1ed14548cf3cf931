/*
 * Converts a Retrofit response body into T with a Gson TypeAdapter. It first reads the JSON's
 * error_code so that a failed response whose content field is an empty string can still be parsed.
 * The body is read once into a string, every path parses that string or a rewritten copy, and the
 * body is closed in finally.
 */
package com.galderen.vcinemalibrary.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = ResponseBodyConverter.class.getSimpleName();
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is kept for every later parse.
        String response = value.string();
        PkLog.d(TAG,"convert : "+response);

        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();

            // A missing error_code makes get return null, and a JSON null or object makes
            // getAsString throw. Both cases fall to the outer catch, which parses the raw text. A
            // numeric 0 reads as "0".
            String errorCode = jsonObject.get("error_code").getAsString();

            if (errorCode == null) {
                return adapter.fromJson(response);
            } else if (errorCode.equals("0")) {
                return adapter.fromJson(response);
            }

            // For a non-zero code such as {"error_code":"1001","content":""}, content is dropped
            // and {"error_code":"1001"} is parsed, since an empty string where T expects an object
            // would make the adapter throw.
            JsonElement content = jsonObject.get("content");

            if (content != null) {
                try {
                    //清空content字典中的数据
                    if (TextUtils.isEmpty(jsonObject.get("content").getAsString())) {
                        PkLog.d(TAG, "移除content = ");

                        jsonObject.remove("content");
                        String json = gson.toJson(jsonObject);

                        PkLog.d(TAG, "处理content之后json = " + json);

                        return adapter.fromJson(json);
                    }
                } catch (Exception e) {
                    return adapter.fromJson(response);
                }
            }
            return adapter.fromJson(response);
        } catch (Exception e) {
            PkLog.d(TAG, "convert e : " + e);

            return adapter.fromJson(response);
        } finally {
            value.close();
        }
    }
}
