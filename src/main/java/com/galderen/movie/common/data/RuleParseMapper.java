/*
 * RxJava flatMap function that turns each rule string into the ObservableSource from
 * RuleParser.parse. It keeps no state, so the int constructor argument has no effect.
 */
package com.galderen.movie.common.data;

import app.storage.RuleParser;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 解析替换规则字符串
 */
public final class RuleParseMapper implements Function<String, ObservableSource<String>> {
    public RuleParseMapper() {}

    @Override
    public final ObservableSource<String> apply(String ruleText) {
        // The rule text is handed on unchanged.
        return RuleParser.parse(ruleText);
    }

    public RuleParseMapper(int i) {}

}
