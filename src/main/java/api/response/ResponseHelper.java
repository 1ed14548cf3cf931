package api.response;

import rxhttp.RxHttpManager;

import exception.ApiException;
import exception.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.reactivex.functions.Function;

/**
 * 响应处理帮助类
 *
 * 负责统一处理 API 响应，包括错误映射和状态验证。
 * 成功状态码从 RxHttpManager.getSettings() 获取。
 */
public class ResponseHelper {

    /**
     * 检查响应状态码是否表示成功
     *
     * @param code 响应状态码
     * @return 是否成功
     */
    public static boolean isSuccessCode(int code) {
        if (code == RxHttpManager.getSettings().getLogLevel()) {
            return true;
        }
        // A null or empty list means no code is accepted from this list.
        int[] successCodes = RxHttpManager.getSettings().getSuccessCodes();
        if (successCodes == null || successCodes.length == 0) {
            return false;
        }
        // This is a linear scan, so duplicate entries are harmless.
        for (int successCode : successCodes) {
            if (code == successCode) {
                return true;
            }
        }
        return false;
    }

    public static <T> ObservableTransformer<ApiResponse<T>, T> responseTransformer() {
        return new ResponseTransformer<T>();
    }

    /**
     * 映射响应
     *
     * 将 ApiResponse 转换为业务数据，同时处理错误映射。
     *
     * @param <T> 响应数据类型
     * @param source 原始响应流
     * @return 转换后的结果流
     */
    public static <T> ObservableSource<T> mapResponse(Observable<ApiResponse<T>> source) {
        // The order matters. onErrorResumeNext sits before flatMap, so only request failures pass
        // through ExceptionHandler.handleException. An ApiException raised by ResultMapper reaches subscribers
        // unchanged.
        return source
                // 1. 错误映射：将各种异常统一转换
                .onErrorResumeNext(new ErrorMapper<>())
                // 2. 结果映射：根据响应状态码处理数据或抛出业务异常
                .flatMap(new ResultMapper<>());
    }

    /**
     * 错误映射器
     *
     * 将请求过程中的异常统一转换后以错误流返回
     */
    public static class ErrorMapper<T> implements Function<Throwable, ObservableSource<? extends ApiResponse<T>>> {
        @Override
        public ObservableSource<? extends ApiResponse<T>> apply(Throwable throwable) throws Exception {
            // 使用 ExceptionHandler 统一转换异常
            Throwable exception = ExceptionHandler.handleException(throwable);
            // The converted throwable is emitted again as an error, so the stream still fails and
            // nothing is recovered here.
            return Observable.error(exception);
        }
    }

    /**
     * 结果映射器
     *
     * 根据响应状态码判断是否成功，提取实际数据或抛出业务异常
     */
    public static class ResultMapper<T> implements Function<ApiResponse<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(ApiResponse<T> response) throws Exception {
            int code = response.getCode();
            String msg = response.getMsg();

            // A well-formed response with a code not accepted by isSuccessCode turns into an
            // error. For example, code 500 with its msg becomes ApiException(500, msg), unless 500
            // is listed as a success code.
            if (isSuccessCode(code)) {
                // 成功：提取实际数据
                return Observable.just(response.getData());
            } else {
                // 业务错误：抛出包含错误信息的异常
                return Observable.error(new ApiException(code, msg));
            }
        }
    }
}
