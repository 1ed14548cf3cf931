/*
 * Maps a selected menu index to the rule at that position in the confirm callback's rule list, so
 * the result menu's names can be built.
 */
package com.galderen.movie.ui.dialog.imports;

import com.galderen.movie.common.rule.bean.ReplaceRule;

import java9.util.function.IntFunction;

class RuleAtIndexFunction implements IntFunction<ReplaceRule> {
    final ConfirmImportMenuCallback confirmImportMenuCallback;

    RuleAtIndexFunction(ConfirmImportMenuCallback confirmImportMenuCallback) {
        this.confirmImportMenuCallback = confirmImportMenuCallback;
    }

    @Override
    public ReplaceRule apply(final int value) {
        return (ReplaceRule) confirmImportMenuCallback.rules.get(value);
    }
}
