package com.galderen.movie.ui.dialog.imports;

import com.galderen.movie.common.rule.bean.ReplaceRule;

import function.MapFunction;

/**
 * The same name mapping as RuleNameFunction, used for the list of imported rules.
 */
class RuleNameMapper implements MapFunction<ReplaceRule, String> {
    final ConfirmImportMenuCallback confirmImportMenuCallback;

    RuleNameMapper(ConfirmImportMenuCallback confirmImportMenuCallback) {
        this.confirmImportMenuCallback = confirmImportMenuCallback;
    }

    @Override
    public String apply(ReplaceRule t) {
        return t.getName();
    }
}
