/*
 * Declares Retrofit GET endpoints for movie lookups: related items for one subject id, paged
 * search results, and suggestions for a query, each returned as an Observable of a parsed result
 * type.
 */
package api2;

import app.model2.DoulistResult;
import app.model2.SearchResult;
import app.model2.SearchFilterResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MovieSearchApi {
    @GET("api/v2/movie/{subject_id}/related_items")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<DoulistResult> getSubject(@Path("subject_id") String subjectId);

    /**
     * start and count are sent exactly as given, so paging is left to the caller.
     */
    @GET("api/v2/search/movie")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<SearchResult> search(
            @Query("q") String query,
            @Query("start") int start,
            @Query("count") int count
    );

    @GET("api/v2/search/suggestion")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<SearchFilterResponse> searchSuggest(@Query("q") String query);
}
