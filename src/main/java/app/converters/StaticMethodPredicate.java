/*
 * A Predicate that accepts a Method only when hutool's ModifierUtil reports it as static.
 */
package app.converters;

import cn.hutool.core.util.ModifierUtil;

import java.lang.reflect.Method;
import java.util.function.Predicate;

public final class StaticMethodPredicate implements Predicate<Method> {

    @Override
    public final boolean test(Method it) {
        return ModifierUtil.isStatic(it);
    }
}
