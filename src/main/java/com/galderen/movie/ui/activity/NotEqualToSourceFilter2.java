package com.galderen.movie.ui.activity;

import com.galderen.movie.common.data.ParserConfig;

import java.util.List;

import java9.util.stream.oo00;

import functions.ItemPredicate;
import functions.NegatedPredicate;
import functions.Predicates;

/**
* @file : NotEqualToSourceFilter2.java
* @brief : 比较解析过滤处理
*/
public class NotEqualToSourceFilter2 implements ItemPredicate<ParserConfig>{

    public final MainActivity activity;
    public final List parsers;

    public NotEqualToSourceFilter2(MainActivity activity, List parsers) {
        this.activity = activity;
        this.parsers = parsers;
    }

    /**
     * and, or and negate delegate to Predicates and NegatedPredicate, so combined predicates keep
     * this test.
     */
    @Override
    public ItemPredicate and(ItemPredicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public ItemPredicate or(ItemPredicate other) {
        return Predicates.or(this, other);
    }

    /**
     * Runs an equality predicate over the parsers list through oo00.OooO(...).OooOOo0. The result
     * therefore depends on ParserConfig.equals.
     */
    @Override
    public boolean test(ParserConfig parser) {
        return oo00.OooO(parsers).OooOOo0(new ItemPredicate<ParserConfig>() {
            @Override
            public ItemPredicate and(ItemPredicate other) {
                return Predicates.and(this, other);
            }

            @Override
            public ItemPredicate or(ItemPredicate other) {
                return Predicates.or(this, other);
            }

            @Override
            public boolean test(ParserConfig item) {
                return item.equals(parser);
            }

            @Override
            public ItemPredicate negate() {
                return new NegatedPredicate(this);
            }
        });
    }

    @Override
    public ItemPredicate negate() {
        return new NegatedPredicate(this);
    }
}
