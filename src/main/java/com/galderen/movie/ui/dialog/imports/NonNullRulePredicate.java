package com.galderen.movie.ui.dialog.imports;

import com.galderen.movie.common.rule.bean.ReplaceRule;

import j$.util.Objects;

import function.ItemPredicate;

/**
 * Drops null rules, so later getId and getName calls never get null.
 */
class NonNullRulePredicate implements ItemPredicate<ReplaceRule> {
    final RuleListSubscriber ruleListSubscriber;

    NonNullRulePredicate(RuleListSubscriber ruleListSubscriber) {
        this.ruleListSubscriber = ruleListSubscriber;
    }

    @Override
    public boolean test(ReplaceRule t) {
        return Objects.nonNull(t);
    }
}
