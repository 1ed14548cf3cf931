/*
 * Refreshes each row of the rule-selection menu with a status marker. It compares the parsed rule
 * with the stored rule of the same id, and reaches the import dialog's buildColoredText through
 * the subscriber chain.
 */
package com.galderen.movie.ui.dialog.imports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.MenuItemLayoutRefreshCallback;
import com.galderen.movie.R;
import com.galderen.movie.common.data.ReplaceRuleManager;
import com.galderen.movie.common.rule.bean.ReplaceRule;

import java.util.List;

class MenuItemBinder implements MenuItemLayoutRefreshCallback<MessageMenu> {
    /**
     * Same filtered list the menu rows were built from, so a row index is also a list index.
     */
    final List rules;
    final RuleListSubscriber ruleListSubscriber;

    MenuItemBinder(RuleListSubscriber ruleListSubscriber, List rules) {
        this.ruleListSubscriber = ruleListSubscriber;
        this.rules = rules;
    }

    @Override
    public void getView(MessageMenu dialog, int index, View view, ViewGroup parent) {
        ReplaceRule rule = (ReplaceRule) rules.get(index);
        // A null entry leaves the row text unchanged.
        if (rule == null) {
            return;
        }
        TextView textView = view.findViewById(R.id.txt_dialogx_menu_text);
        if (textView != null) {
            // There are three cases: a stored rule equal to the parsed one, a stored rule with the
            // same id that differs, or no stored rule at all. Each case passes the current row
            // text and its own marker to buildColoredText and sets the result.
            ReplaceRule oldRule = ReplaceRuleManager.getReplaceRuleById(rule.getId());
            if (oldRule != null) {
                if (oldRule.equals(rule)) {
                    textView.setText(
                            ruleListSubscriber
                                    .parseRulesShowCallback
                                    .loadingCallback
                                    .importDialog
                                    .buildColoredText(textView.getText(), "（已有）"));
                } else {
                    textView.setText(
                            ruleListSubscriber
                                    .parseRulesShowCallback
                                    .loadingCallback
                                    .importDialog
                                    .buildColoredText(textView.getText(), "（更新）"));
                }

            } else {
                textView.setText(
                        ruleListSubscriber
                                .parseRulesShowCallback
                                .loadingCallback
                                .importDialog
                                .buildColoredText(textView.getText(), "（新增）"));
            }
        }
    }

}
