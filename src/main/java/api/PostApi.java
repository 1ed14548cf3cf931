/*
 * Retrofit POST calls to a full URL passed per call, each emitting the whole response with its
 * String body through an Observable.
 */
package api;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PostApi {

    /**
     * Field values are sent as given, so callers must percent-encode them first.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> postForm(@Url String url, @FieldMap(encoded = true) Map<String, String> params, @HeaderMap Map<String, String> headers);

    @POST
    Observable<Response<String>> postBody(@Url String url, @Body RequestBody requestBody, @HeaderMap Map<String, String> headers);
}
