package invoke;

import cn.hutool.core.lang.reflect.ActualTypeMapperPool;

import java.lang.reflect.Type;
import java.util.function.Function;

/**
 * {@link ActualTypeMapperPool#OooO00o(Type, Type)} 方法调用器。
 */
public final class ActualTypeMapperFunction implements Function<Type, Object> {

    /**
     * Fixed first argument; the value passed to apply becomes the second argument.
     */
    public final Type type;

    public ActualTypeMapperFunction(Type type) {
        this.type = type;
    }

    @Override
    public Object apply(Type other) {
        return ActualTypeMapperPool.OooO00o(type, other);
    }
}
