/*
 * Declares the Retrofit endpoints for the remote JSON files. Each path is relative, so it resolves
 * against the Retrofit base URL. The Domain-Name header lets RetrofitUrlManager redirect a request
 * to the host registered as DynamicHost. Several methods read the same file but parse it into
 * different wrapper types.
 */
package app.network;

import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.List;

import io.reactivex.Observable;

import rxhttp.ApiFactory;

import app.model.SourceGroup;

import app.remote.ApiResponse;
import app.remote.AppConfigResponse;
import app.remote.UpdateResponse;

import entity.NavigationResult;

import remote.VersionResponse;

import update.UpdateResult;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public class RemoteConfigApi extends ApiFactory {
    public RemoteConfigApi() {
        super(0);
    }

    /**
     * Through RxJava2CallAdapterFactory, each subscription to a returned Observable issues a fresh
     * HTTP request.
     */
    public interface ConfigService {
        /**
         * These paths are literals, so changing the file-name constants in AppConstants does not
         * change them.
         */
        @GET(value="update_data.json")
        @Headers(value="Domain-Name: DynamicHost")
        Observable<ApiResponse<UpdateResponse.UpdateInfo>> getUpdateInfo();

        @GET(value="global_config.json")
        @Headers(value="Domain-Name: DynamicHost")
        Observable<ApiResponse<AppConfigResponse.AppConfig>> getConfig();

        // Same file as getConfig, for the home page and the share link.
        @GET(value="global_config.json")
        @Headers(value="Domain-Name: DynamicHost")
        Observable<ApiResponse<AppConfigResponse.AppConfig>> getAppConfig();

        /**
         * A third read of global_config.json, parsed into the same type as getConfig.
         */
        @GET(value="global_config.json")
        @Headers(value="Domain-Name: DynamicHost")
        Observable<ApiResponse<AppConfigResponse.AppConfig>> createClient();

        @GET(value="parser_list.json")
        @Headers(value="Domain-Name: DynamicHost")
        Observable<ApiResponse<UpdateResult.Data<List<ParserConfig>>>> getParserList();

        // The version check reads the list files themselves: their version and results.
        @GET(value="parser_list.json")
        @Headers(value="Domain-Name: DynamicHost")
        Observable<ApiResponse<VersionResponse.VersionData<List<ParserConfig>>>> getParserVersion();

        /**
         * The Payload type here is model.UpdateResponse, not the imported
         * app.remote.UpdateResponse.
         */
        @GET(value="movie_source_list.json")
        @Headers(value="Domain-Name: DynamicHost")
        Observable<ApiResponse<model.UpdateResponse.Payload<List<MovieSource>>>> getMovieSourceList();

        @GET(value="movie_source_list.json")
        @Headers(value="Domain-Name: DynamicHost")
        Observable<ApiResponse<VersionResponse.VersionData<List<MovieSource>>>> getMovieSourceVersion();

        /**
         * Reads the navigation file, parsed as a payload of source groups.
         */
        @GET(value="web_navigation_list.json")
        @Headers(value="Domain-Name: DynamicHost")
        Observable<ApiResponse<NavigationResult.Payload<List<SourceGroup>>>> getNavigation();
    }
}
