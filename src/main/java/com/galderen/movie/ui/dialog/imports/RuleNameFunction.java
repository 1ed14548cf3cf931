package com.galderen.movie.ui.dialog.imports;

import com.galderen.movie.common.rule.bean.ReplaceRule;

import function.MapFunction;

/**
 * Gives one name per rule, in list order, so names line up with rule indexes.
 */
class RuleNameFunction implements MapFunction<ReplaceRule, String> {
    final RuleListSubscriber ruleListSubscriber;

    RuleNameFunction(RuleListSubscriber ruleListSubscriber) {
        this.ruleListSubscriber = ruleListSubscriber;
    }

    @Override
    public String apply(ReplaceRule t) {
        return t.getName();
    }
}
