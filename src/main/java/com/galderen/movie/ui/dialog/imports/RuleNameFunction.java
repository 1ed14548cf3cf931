/*
 * Maps each non-null parsed rule to its name, giving the labels of the selection menu that
 * RuleListSubscriber builds.
 */
package com.galderen.movie.ui.dialog.imports;

import com.galderen.movie.common.rule.bean.ReplaceRule;

import java9.util.function.Function;

class RuleNameFunction implements Function<ReplaceRule, String> {
    final RuleListSubscriber ruleListSubscriber;

    RuleNameFunction(RuleListSubscriber ruleListSubscriber) {
        this.ruleListSubscriber = ruleListSubscriber;
    }

    @Override
    public String apply(ReplaceRule t) {
        return t.getName();
    }
}
