package api.response;

import reactive.ApiCall;
import reactive.CastActions;
import reactive.StreamTransformer;

/**
 * 响应转换器
 *
 * 负责将 ApiResponse 转换为业务数据
 *
 * @param <T> 响应数据类型
 */
public final class ResponseTransformer<T> implements StreamTransformer<ApiResponse<T>, T> {

    /**
     * Delegates to ResponseHelper.mapResponse, so upstream errors are converted and non-success
     * codes become ApiException.
     */
    @Override
    public final CastActions<T> apply(ApiCall<ApiResponse<T>> upstream) {
        return ResponseHelper.mapResponse(upstream);
    }
}
