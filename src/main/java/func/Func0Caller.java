package func;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.lang.func.Func0;

/**
 * 调用 {@link Func0}，并将异常包装为运行时异常
 */
public final class Func0Caller {
    public static Object call(Func0 func) {
        try {
            return func.call();
        } catch (Exception e) {
            // Checked exceptions surface unchecked, so callers need no throws clause.
            throw ExceptionUtil.wrapRuntime(e);
        }
    }
}
