/*
 * Handles the OK press of the rule-selection menu. Each selected index that falls inside the
 * parsed rule list is stored through ReplaceRuleManager. If anything was selected, it then commits
 * a REPLACE_RULE SubscriptionBean, opens a second menu that lists the chosen rule names, and
 * dismisses the selection menu. The rule list and the subscriber chain back to the import dialog
 * both come from RuleListSubscriber.
 */
package com.galderen.movie.ui.dialog.imports;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.common.data.ReplaceRuleManager;
import com.galderen.movie.common.rule.bean.ReplaceRule;

import java.util.List;

import java9.util.J8Arrays;
import java9.util.stream.StreamSupport;

import app.model3.SubscriptionBean;

class ConfirmImportMenuCallback implements OnDialogButtonClickListener<MessageMenu> {
    final RuleListSubscriber ruleListSubscriber;
    /**
     * Holds the non-null rules in parse order, and menu indexes refer to positions in this list.
     */
    final List rules;
    ConfirmImportMenuCallback(RuleListSubscriber ruleListSubscriber, List rules) {
        this.ruleListSubscriber = ruleListSubscriber;
        this.rules = rules;
    }
    @Override
    public boolean onClick(MessageMenu menu, View view) {
        int[] values = BaseImportDialog.getSelectedIndexes(menu);
        for (int value : values) {
            // Indexes at or past the list size are skipped, so with 3 rules a selection of [0, 2]
            // stores rules 0 and 2.
            if (value < rules.size()) {
                ReplaceRule rule = (ReplaceRule) rules.get(value);
                ReplaceRuleManager.addReplaceRule(rule);
            }
        }
        if (values.length > 0) {

            SubscriptionBean config = new SubscriptionBean(true);
            config.setKind(SubscriptionBean.ConfigKind.REPLACE_RULE);
            config.forClass(getClass()).commit();

            // Maps the same selected indexes to rule names, in selection order, for the result
            // menu.
            List<String> selectedRules =
                    StreamSupport.stream(
                                    J8Arrays.stream(values, 0, values.length)
                                            .mapToObj(new RuleAtIndexFunction(this))
                                            .toList()
                            )
                            .map(new RuleNameMapper(this))
                            .toList();


            MessageMenu.build()
                    .setTitle("提示")
                    .setMessage("已导入：" + values.length + " 个")
                    .setSingleSelection()
                    .setMenuStringList(selectedRules)
                    .setOnMenuItemClickListener(new MenuSelectAllowCallback(this))
                    .setOkButton("确定")
                    .setDialogLifecycleCallback(
                            new BaseImportDialog.CommonMessageDialogLifecycleCallback(
                                    ruleListSubscriber.parseRulesShowCallback.loadingCallback.importDialog.replaceExisting
                            )
                    )
                    .show();

            // The selection menu's lifecycle callback is replaced before the menu is dismissed,
            // and the true return follows that explicit dismiss.
            menu.setDialogLifecycleCallback(new ResultMenuDismissCallback(ConfirmImportMenuCallback.this));

            menu.dismiss();

            return true;
        }
        return false;
    }
}
