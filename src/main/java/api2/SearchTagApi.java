/*
 * Declares Retrofit GET endpoints for tag lists, subject lists by tag, a filtered subject search,
 * subject suggestions and a subject abstract. The TV variants fix type=tv in the path's query
 * string, and Retrofit merges it with the annotated parameters.
 */
package api2;

import java.util.List;

import app.douban.SearchResult;
import app.douban.SubjectDetailResponse;
import app.douban.SubjectListResponse;
import douban.SubjectSuggestion;
import douban.TagListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SearchTagApi {
    @GET("j/search_tags")
    Observable<TagListResponse> getTags();

    @GET("j/search_tags?type=tv")
    Observable<TagListResponse> getTvTags();

    @GET("j/search_subjects")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<SubjectListResponse> searchSubjects(@Query("tag") String tag);

    /**
     * Unlike searchSubjects, this carries no cache header.
     */
    @GET("j/search_subjects?type=tv")
    Observable<SubjectListResponse> searchTvSubjectsByTag(@Query("tag") String tag);

    /**
     * All six filters are passed as strings, and Retrofit leaves out any query parameter whose
     * value is null; start is the only int.
     */
    @GET("j/new_search_subjects")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<SearchResult> searchDouban(
            @Query("sort") String sort,
            @Query("range") String range,
            @Query("tags") String tags,
            @Query("genres") String genres,
            @Query("countries") String countries,
            @Query("year_range") String yearRange,
            @Query("start") int start
    );

    @GET("j/subject_suggest")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<List<SubjectSuggestion>> suggestSubjects(@Query("q") String query);

    @GET("j/subject_abstract")
    Observable<SubjectDetailResponse> getSubjectAbstract(@Query("subject_id") String subjectId);
}
