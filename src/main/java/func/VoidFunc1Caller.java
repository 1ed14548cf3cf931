package func;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.lang.func.VoidFunc1;

/**
 * 调用 {@link VoidFunc1}，并将异常包装为运行时异常
 */
public final class VoidFunc1Caller {
    public static void call(VoidFunc1 voidFunc1, Object object) {
        try {
            voidFunc1.call(object);
        } catch (Exception e) {
            // Checked exceptions surface unchecked, so callers need no throws clause.
            throw ExceptionUtil.wrapRuntime(e);
        }
    }
}
