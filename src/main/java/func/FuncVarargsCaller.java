package func;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.lang.func.Func;

/**
 * 调用 {@link Func}，并将异常包装为运行时异常
 */
public final class FuncVarargsCaller {
    public static Object call(Func func, Object... params) {
        try {
            return func.call(params);
        } catch (Exception e) {
            // Checked exceptions from any parameter count surface unchecked; an Error propagates
            // unchanged.
            throw ExceptionUtil.wrapRuntime(e);
        }
    }
}
