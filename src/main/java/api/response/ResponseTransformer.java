/*
 * Lets callers apply ResponseHelper.mapResponse through compose(): request failures go through
 * ExceptionHandler, then each envelope becomes its data or an ApiException.
 */
package api.response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 响应转换器
 *
 * 负责将 ApiResponse 转换为业务数据
 *
 * @param <T> 响应数据类型
 */
public final class ResponseTransformer<T> implements ObservableTransformer<ApiResponse<T>, T> {

    @Override
    public final ObservableSource<T> apply(Observable<ApiResponse<T>> upstream) {
        return ResponseHelper.mapResponse(upstream);
    }
}
