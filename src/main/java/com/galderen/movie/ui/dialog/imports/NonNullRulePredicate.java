/*
 * Filter used by RuleListSubscriber to drop null entries from the parsed rule list before names
 * and menu rows are built from it.
 */
package com.galderen.movie.ui.dialog.imports;

import com.galderen.movie.common.rule.bean.ReplaceRule;

import java.util.Objects;

import java9.util.function.Predicate;

class NonNullRulePredicate implements Predicate<ReplaceRule> {
    final RuleListSubscriber ruleListSubscriber;

    NonNullRulePredicate(RuleListSubscriber ruleListSubscriber) {
        this.ruleListSubscriber = ruleListSubscriber;
    }

    @Override
    public boolean test(ReplaceRule t) {
        return Objects.nonNull(t);
    }
}
