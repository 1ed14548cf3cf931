/*
 * Accumulates an element into a StringJoiner container by passing the held mapper, the joiner and
 * the element to CollectorUtil.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.StringJoiner;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** 字符串连接器累加器 */
public final class StringJoinerAppender implements BiConsumer {
    /**
     * Fixed at construction and supplied to CollectorUtil with every element.
     */
    public final Function mapper;

    public StringJoinerAppender(Function mapper) {
        this.mapper = mapper;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object stringJoiner, Object object) {
        // The container must be a StringJoiner.
        CollectorUtil.OooOOO(mapper, (StringJoiner) stringJoiner, object);
    }
}
