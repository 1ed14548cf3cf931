/*
 * Declares Retrofit GET endpoints for video hot words and the class-list query. queryVideos and
 * searchWap send identical parameters to the same path and differ only in the type the body is
 * converted to.
 */
package api2;

import app.search.response.FilterResponse;
import app.search.response.SearchResponse;

import hotword.HotKeywordsResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface VideoClassApi {
    /**
     * Same path and header as VideoApi.getHotKeywords.
     */
    @GET("api/video/hotword")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<HotKeywordsResponse> getHotwords();

    /**
     * len and start are primitive ints, so they are sent on every call, while string filters that
     * are null are left out by Retrofit.
     */
    @GET("napi/video/classlist")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<FilterResponse> queryVideos(
            @Query("abtest") String abtest,
            @Query("listTab") String listTab,
            @Query("fr") String fr,
            @Query("style") String style,
            @Query("zone") String zone,
            @Query("year") String year,
            @Query("fee") String fee,
            @Query("order") String order,
            @Query("len") int len,
            @Query("start") int start
    );

    // Same request, read as the category page's SearchResponse.
    @GET("napi/video/classlist")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<SearchResponse> searchWap(
            @Query("abtest") String abtest,
            @Query("listTab") String listTab,
            @Query("fr") String fr,
            @Query("style") String style,
            @Query("zone") String zone,
            @Query("year") String year,
            @Query("fee") String fee,
            @Query("order") String order,
            @Query("len") int len,
            @Query("start") int start
    );
}
