package com.galderen.movie.ui.activity;

import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.List;

import java9.util.stream.oo00;

import functions.ItemPredicate;
import functions.NegatedPredicate;
import functions.Predicates;

/**
* @file : NotEqualToSourceFilter.java
* @brief : 影视源比较判断过滤器
*/
public class NotEqualToSourceFilter implements ItemPredicate<MovieSource>{
    
    public final MainActivity activity;
    public final List sources;
    
    public NotEqualToSourceFilter(MainActivity activity, List sources) {
        this.activity = activity;
        this.sources = sources;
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
     * Runs an equality predicate over the sources list through oo00.OooO(...).OooOOo0. The result
     * therefore depends on MovieSource.equals.
     */
    @Override
    public boolean test(MovieSource source) {
        return oo00.OooO(sources).OooOOo0(new ItemPredicate<MovieSource>() {
            @Override
            public ItemPredicate and(ItemPredicate other) {
                return Predicates.and(this, other);
            }

            @Override
            public ItemPredicate or(ItemPredicate other) {
                return Predicates.or(this, other);
            }

            @Override
            public boolean test(MovieSource item) {
                return item.equals(source);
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
