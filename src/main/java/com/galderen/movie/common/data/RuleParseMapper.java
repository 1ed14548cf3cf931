package com.galderen.movie.common.data;

import app.storage.RuleParser;

import io.reactivex.functions.Function;

/**
 * 解析替换规则字符串
 */
public final class RuleParseMapper implements Function {
    public RuleParseMapper() {}

    @Override
    public final Object apply(Object ruleText) {
        // The input must be a String; the rule text is handed on unchanged.
        return RuleParser.parse((String) ruleText);
    }

    public RuleParseMapper(int i) {}

}
