/*
 * Declares one Retrofit GET endpoint that puts the collection name into the path and sends paging
 * values, an update stamp and two int flags as query parameters.
 */
package api2;

import app.douban.CollectionResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SubjectCollectionApi {
    @GET("rexxar/api/v2/subject_collection/{subject_name}/items")
    @Headers("Retrofit-Cache-Alive-Second:10")
    Observable<CollectionResponse> getSubjectCollection(
            @Path("subject_name") String collectionName,
            @Query("start") int start,
            @Query("count") int count,
            @Query("updated_at") String updatedAt,
            @Query("items_only") int itemsOnly,
            @Query("for_mobile") int forMobile
    );
}
