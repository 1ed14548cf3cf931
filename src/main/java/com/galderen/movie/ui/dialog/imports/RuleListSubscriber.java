/*
 * Receives the parsed rule list and turns the loading menu into a selection menu. It drops null
 * rules, lists their names with multi-selection, preselects new or changed rules, attaches the row
 * marker binder and the confirm handler, then has the import dialog bind the menu. Subscribing
 * shows the loading views, and an error hides them and shows the message instead.
 */
package com.galderen.movie.ui.dialog.imports;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.MessageMenu;
import com.galderen.movie.common.rule.bean.ReplaceRule;

import java.util.List;

import java9.util.stream.StreamSupport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RuleListSubscriber implements Observer<List<ReplaceRule>> {
    final ParseRulesShowCallback parseRulesShowCallback;
    final MessageDialog messageDialog;

    @Override
    public void onSubscribe(Disposable disposable) {
        this.parseRulesShowCallback.loadingCallback.showLoading();
    }

    @Override
    public void onNext(List<ReplaceRule> rules) {
        // Select-all becomes visible only once there is a list to select from.
        this.parseRulesShowCallback.loadingCallback.hideLoading();
        this.parseRulesShowCallback.loadingCallback.selectAllView.setVisibility(View.VISIBLE);

        // Names, preselected indexes, row binder and confirm handler all use this filtered list,
        // so their indexes agree.
        List<ReplaceRule> allRules = StreamSupport.stream(rules)
                .filter(new NonNullRulePredicate(this))
                .toList();

        List<String> names = StreamSupport.stream(allRules)
                .map(new RuleNameFunction(this))
                .toList();

        if (messageDialog instanceof MessageMenu) {
            ((MessageMenu) messageDialog)
                    .setMultiSelection()
                    .setSelection(parseRulesShowCallback.loadingCallback.importDialog.findChangedIndexes(allRules))
                    .setMenuStringList(names)
                    .setMenuMenuItemLayoutRefreshCallback(new MenuItemBinder(this, allRules))
                    .setOkButton(new ConfirmImportMenuCallback(this, allRules));
        }

        // bindMenu runs only after the list, selection and buttons are set.
        if (messageDialog instanceof MessageMenu) {
            this.parseRulesShowCallback.loadingCallback.importDialog.bindMenu((MessageMenu) messageDialog);
        }

    }

    @Override
    public void onError(Throwable e) {

        this.parseRulesShowCallback.loadingCallback.hideLoading();
        // The parse error's message is shown, and select-all is hidden because there is nothing to
        // choose.
        this.parseRulesShowCallback.loadingCallback.messageView.setText(e.getMessage());
        this.parseRulesShowCallback.loadingCallback.messageView.setVisibility(View.VISIBLE);
        this.parseRulesShowCallback.loadingCallback.selectAllView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {

    }

    RuleListSubscriber(ParseRulesShowCallback callback, MessageDialog messageDialog) {
        this.parseRulesShowCallback = callback;
        this.messageDialog = messageDialog;
    }
}
