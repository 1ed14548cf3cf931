/*
 * Entry point of the replace-rule import. show opens an empty single-selection menu, whose
 * ImportLoadingCallback loads rules from sourceUrl and fills the menu, and findChangedIndexes
 * picks which parsed rules start out selected.
 */
package com.galderen.movie.ui.dialog.imports;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.kongzue.dialogx.dialogs.MessageMenu;
import com.galderen.movie.common.data.ReplaceRuleManager;
import com.galderen.movie.common.rule.bean.ReplaceRule;

import java.util.List;

import java9.util.stream.IntStream;

import java9.util.function.IntPredicate;

@SuppressLint("CheckResult")
public class ReplaceRuleImportDialog extends BaseImportDialog {

    /**
     * Address the rules are parsed from; ParseRulesShowCallback reads it.
     */
    public final String sourceUrl;

    /**
     * Passed to the lifecycle callbacks of both the loading menu and the result menu.
     */
    public final boolean replaceExisting;

    public ReplaceRuleImportDialog(String sourceUrl, boolean replaceExisting) {
        this.sourceUrl = sourceUrl;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public void show(Activity activity) {
        MessageMenu.build()
                .setTitle("导入替换规则")
                .setSingleSelection()
                .setMenuList(new String[] {})
                .setOkButton("确认")
                .setCancelButton("取消")
                .setDialogLifecycleCallback(new ImportLoadingCallback(this, replaceExisting))
                .show(activity);
    }

    // Indexes of rules that are new or differ from the stored rule with the same id
    public final int[] findChangedIndexes(List<ReplaceRule> rules) {

        return IntStream
                .range(0, rules.size())
                .filter(new IntPredicate() {
                    @Override
                    public boolean test(int i) {
                        ReplaceRule rule = rules.get(i);
                        ReplaceRule oldRule = ReplaceRuleManager.getReplaceRuleById(rule.getId());
                        // For example, given [A stored unchanged, B with an unknown id, C stored
                        // but edited], the result is [1, 2].
                        return oldRule != null ? !oldRule.equals(rule) : true;
                    }
                })
                .toArray();
    }

    public static ReplaceRuleImportDialog newInstance(String sourceUrl, boolean replaceExisting) {
        return new ReplaceRuleImportDialog(sourceUrl, replaceExisting);
    }
}
