package app.collect;

import java.util.StringJoiner;

import java.util.function.Function;

/** StringJoiner转字符串 */
public final class StringJoinerToString implements Function {
    @Override
    public final Object apply(Object stringJoiner) {
        // Must be a StringJoiner; an empty joiner yields its empty value.
        return ((StringJoiner) stringJoiner).toString();
    }
}
