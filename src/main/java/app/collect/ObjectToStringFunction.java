/*
 * Maps any object to its toString() text.
 */
package app.collect;

import java.util.function.Function;

/** Object对象字符串 */
public final class ObjectToStringFunction implements Function {
    @Override
    public final Object apply(Object object) {
        // A null argument throws NullPointerException here instead of yielding the text "null".
        return object.toString();
    }
}
