package com.galderen.movie.ui.activity;

import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.List;

import java9.util.stream.StreamSupport;

import java9.util.function.Predicate;

/**
* @file : NotEqualToSourceFilter.java
* @brief : 影视源比较判断过滤器
*/
public class NotEqualToSourceFilter implements Predicate<MovieSource>{
    
    public final MainActivity activity;
    public final List sources;
    
    public NotEqualToSourceFilter(MainActivity activity, List sources) {
        this.activity = activity;
        this.sources = sources;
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
     * Runs an equality predicate over the sources list through StreamSupport.stream(...).anyMatch. The result
     * therefore depends on MovieSource.equals.
     */
    @Override
    public boolean test(MovieSource source) {
        return StreamSupport.stream(sources).anyMatch(new Predicate<MovieSource>() {
            @Override
            public Predicate and(Predicate other) {
                return Predicate.super.and(other);
            }

            @Override
            public Predicate or(Predicate other) {
                return Predicate.super.or(other);
            }

            @Override
            public boolean test(MovieSource item) {
                return item.equals(source);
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
