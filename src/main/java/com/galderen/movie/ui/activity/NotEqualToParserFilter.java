package com.galderen.movie.ui.activity;

import com.galderen.movie.common.data.ParserConfig;

import java.util.List;

import java9.util.stream.StreamSupport;

import java9.util.function.Predicate;

/**
* @file : NotEqualToParserFilter.java
* @brief : 比较解析过滤处理
*/
public class NotEqualToParserFilter implements Predicate<ParserConfig>{

    public final MainActivity activity;
    public final List parsers;

    public NotEqualToParserFilter(MainActivity activity, List parsers) {
        this.activity = activity;
        this.parsers = parsers;
    }

    /**
     * and, or and negate delegate to the Predicate defaults, so combined predicates keep
     * this test.
     */
    @Override
    public Predicate and(Predicate other) {
        return Predicate.super.and(other);
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicate.super.or(other);
    }

    /**
     * Runs an equality predicate over the parsers list through StreamSupport.stream(...).anyMatch. The result
     * therefore depends on ParserConfig.equals.
     */
    @Override
    public boolean test(ParserConfig parser) {
        return StreamSupport.stream(parsers).anyMatch(new Predicate<ParserConfig>() {
            @Override
            public Predicate and(Predicate other) {
                return Predicate.super.and(other);
            }

            @Override
            public Predicate or(Predicate other) {
                return Predicate.super.or(other);
            }

            @Override
            public boolean test(ParserConfig item) {
                return item.equals(parser);
            }

            @Override
            public Predicate negate() {
                return Predicate.super.negate();
            }
        });
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }
}
