/*
 * Declares two Retrofit GET endpoints for hot-search data, each taking a channel id and a long
 * sent as the "_" query parameter and returning the raw response body unparsed.
 */
package api2;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface HotSearchApi {
    @GET("x/api/hot_search")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<ResponseBody> loadSections(
            @Query("channdlId") int channelId,
            @Query("_") long timestamp
    );

    @GET("x/api/hot_mobilesearch")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<ResponseBody> getHotMobileSearch(
            @Query("channdlId") int channelId,
            @Query("_") long timestamp
    );
}
