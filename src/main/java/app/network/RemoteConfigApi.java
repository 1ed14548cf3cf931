package app.network;

import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.List;

import app.call.ApiCall;

import rxhttp.ApiFactory;

import app.model.SourceGroup;

import app.remote.AppConfigResponse;
import app.remote.PayloadResponse.Payload;
import app.remote.UpdateResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * The service interface is built by NetworkManager.getApiService, not by this class.
 */
public class RemoteConfigApi extends ApiFactory {
    public RemoteConfigApi() {
        super(0);
    }

    /**
     * Paths have no leading slash, so they resolve under the base path, for example
     * ".../app-files/update_data.json".
     */
    public interface ConfigService {
        /**
         * The Domain-Name header lets RetrofitUrlManager switch the host for this call to the one
         * registered as DynamicHost.
         */
        @GET(value="update_data.json")
        @Headers(value="Domain-Name: DynamicHost")
        ApiCall<ApiResponse<UpdateResponse.UpdateInfo>> getUpdateData();

        @GET(value="global_config.json")
        @Headers(value="Domain-Name: DynamicHost")
        ApiCall<ApiResponse<AppConfigResponse.GlobalConfig>> getGlobalConfig();

        @GET(value="parser_list.json")
        @Headers(value="Domain-Name: DynamicHost")
        ApiCall<ApiResponse<Payload<List<ParserConfig>>>> getParserList();

        @GET(value="movie_source_list.json")
        @Headers(value="Domain-Name: DynamicHost")
        ApiCall<ApiResponse<Payload<List<MovieSource>>>> getMovieSourceList();

        @GET(value="web_navigation_list.json")
        @Headers(value="Domain-Name: DynamicHost")
        ApiCall<ApiResponse<Payload<List<SourceGroup>>>> getWebNavigationList();
    }
}
