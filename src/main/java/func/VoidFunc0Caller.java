package func;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.lang.func.VoidFunc0;

/**
 * 调用 {@link VoidFunc0}，并将异常包装为运行时异常
 */
public final class VoidFunc0Caller {
    public static void call(VoidFunc0 voidFunc0) {
        try {
            voidFunc0.call();
        } catch (Exception e) {
            // Checked exceptions surface unchecked; an Error is not caught here.
            throw ExceptionUtil.wrapRuntime(e);
        }
    }
}
