package func;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.lang.func.VoidFunc;

/**
 * 调用 {@link VoidFunc}，并将异常包装为运行时异常
 */
public final class VoidFuncVarargsCaller {
    public static void call(VoidFunc func, Object... params) {
        try {
            func.call(params);
        } catch (Exception e) {
            // Checked exceptions surface unchecked; no result is returned, and an Error
            // propagates.
            throw ExceptionUtil.wrapRuntime(e);
        }
    }
}
