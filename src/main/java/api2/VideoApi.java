/*
 * Declares Retrofit GET endpoints for the video hot-word list and for a filtered, paged video
 * query; both carry the same cache header and return parsed responses as Observables.
 */
package api2;

import app.search.SearchResponse;

import hotword.HotKeywordsResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface VideoApi {
    @GET("api/video/hotword")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<HotKeywordsResponse> getHotKeywords();

    /**
     * Nine string filters and two int paging values become query parameters, and Retrofit leaves
     * any null string out of the URL.
     */
    @GET("api/video/result")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<SearchResponse> queryVideos(
            @Query("style") String style,
            @Query("zone") String zone,
            @Query("year") String year,
            @Query("starring") String starring,
            @Query("fee") String fee,
            @Query("order") String order,
            @Query("req") String req,
            @Query("query") String query,
            @Query("entity") String entity,
            @Query("page") int page,
            @Query("pagesize") int pageSize
    );
}
