package func;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.lang.func.Func1;

/**
 * 调用 {@link Func1}，并将异常包装为运行时异常
 */
public final class Func1Caller {
    public static Object call(Func1 func, Object o) {
        try {
            return func.call(o);
        } catch (Exception e) {
            // Only Exception is caught; an Error propagates unchanged.
            throw ExceptionUtil.wrapRuntime(e);
        }
    }
}
