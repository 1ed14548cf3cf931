/*
 * Retrofit GET calls to a full URL passed per call, emitting the whole response with its String
 * body through an Observable.
 */
package api;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface VideoApi {

    @GET
    Observable<Response<String>> get(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Query values are appended as given, so callers encode them first.
     */
    @GET
    Observable<Response<String>> fetchWithQuery(@Url String url, @QueryMap(encoded = true) Map<String, String> params, @HeaderMap Map<String, String> headers);
}
