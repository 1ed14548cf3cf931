/*
 * Maps the selected rules to their names for the result menu that ConfirmImportMenuCallback shows
 * after storing them.
 */
package com.galderen.movie.ui.dialog.imports;

import com.galderen.movie.common.rule.bean.ReplaceRule;

import java9.util.function.Function;

class RuleNameMapper implements Function<ReplaceRule, String> {
    final ConfirmImportMenuCallback confirmImportMenuCallback;

    RuleNameMapper(ConfirmImportMenuCallback confirmImportMenuCallback) {
        this.confirmImportMenuCallback = confirmImportMenuCallback;
    }

    @Override
    public String apply(ReplaceRule t) {
        return t.getName();
    }
}
