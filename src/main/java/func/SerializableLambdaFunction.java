package func;

import cn.hutool.core.lang.func.LambdaUtil;

import java.io.Serializable;
import java.util.function.Function;

/**
 * 以固定的可序列化对象和传入的字符串调用 {@link LambdaUtil}
 */
public final class SerializableLambdaFunction implements Function<String, Object> {
    /**
     * The same lambda is passed on every call; only the method name varies.
     */
    public final Serializable serializableLambda;

    public SerializableLambdaFunction(Serializable serializableLambda) {
        this.serializableLambda = serializableLambda;
    }

    @Override
    public Object apply(String methodName) {
        // The lambda is the first argument and the method name the second.
        return cn.hutool.core.util.ReflectUtil.invoke(serializableLambda, "writeReplace");
    }
}
