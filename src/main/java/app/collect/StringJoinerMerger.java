/*
 * Combines two StringJoiner partial results by merging the right joiner's content into the left
 * one.
 */
package app.collect;

import java.util.StringJoiner;

import java.util.function.BinaryOperator;

/** StringJoiner合并函数 */
public final class StringJoinerMerger implements BinaryOperator {
    @Override
    public final Object apply(Object left, Object right) {
        // merge changes and returns the left joiner and drops the right one's prefix and suffix;
        // for example, [a] merged with [b] under delimiter "," gives [a,b].
        return ((StringJoiner) left).merge((StringJoiner) right);
    }
}
