/*
 * Loads subscriptions from a source URL and lets the user pick which ones to import. The menu
 * opens empty, and its lifecycle callback adds a spinner and at once starts an Rx parse of the URL
 * whose results arrive on the main thread. On success the menu turns into a multi-selection list
 * of subscription names. Items that are new or that would update a stored copy are preselected,
 * and each row gets a status label. Confirming stores the chosen entries, commits a subscription
 * config, shows a summary menu and dismisses the original; a parse error shows the exception
 * message instead.
 */
package com.galderen.movie.ui.dialog.imports;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.util.DialogXCompat;
import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.DialogXRunnable;
import com.kongzue.dialogx.interfaces.MenuItemLayoutRefreshCallback;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.R;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;

import app.model3.SubscriptionBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java9.util.function.IntFunction;
import java9.util.function.IntPredicate;
import java9.util.function.Function;
import java9.util.function.Predicate;

import java.util.Objects;

import java.util.List;

import java9.util.J8Arrays;
import java9.util.stream.IntStream;
import java9.util.stream.StreamSupport;

import app.common.RxLifecycleUtils;

import io.reactivex.Observer;

/**
 * Import dialog for one source URL; all parsing and menu rebuilding happen inside the nested
 * lifecycle callback once the dialog is shown.
 */
public class SubscriptionImportDialog extends BaseImportDialog {
    /**
     * Parsed by the repository and shown as the menu message once results arrive.
     */
    public final String sourceUrl;
    /**
     * Passed as the finishOnDismiss argument to the lifecycle callbacks of both the import menu
     * and the summary menu.
     */
    public final boolean showProgress;

    public SubscriptionImportDialog(String sourceUrl, boolean showProgress) {
        this.sourceUrl = sourceUrl;
        this.showProgress = showProgress;
    }

    public static SubscriptionImportDialog create(String sourceUrl, boolean showProgress) {
        return new SubscriptionImportDialog(sourceUrl, showProgress);
    }

    @Override
    public void show(Activity activity) {
        // Starts with an empty single-selection list; items, selection mode and the OK handler are
        // replaced after parsing succeeds.
        MessageMenu.build()
                .setTitle("导入订阅")
                .setSingleSelection()
                .setMenuList(new String[0])
                .setOkButton("确认")
                .setCancelButton("取消")
                .setDialogLifecycleCallback(new ProgressLifecycleCallback(showProgress))
                .show(activity);
    }

    /**
     * Owns the spinner and drives the whole flow: onShow builds the spinner, then triggers the
     * parse whose observer rewrites this same dialog.
     */
    private class ProgressLifecycleCallback extends CommonMessageDialogLifecycleCallback {
        public ProgressBar progressBar;

        ProgressLifecycleCallback(boolean finishOnDismiss) {
            super(finishOnDismiss);
        }

        /**
         * Hides the content layout and spinner together; the null checks cover a missing content
         * layout, in which case no spinner was ever created.
         */
        private void hideViews() {
            if (contentLayout != null && contentLayout.getVisibility() != View.GONE) {
                contentLayout.setVisibility(View.GONE);
            }
            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the content layout as well as the spinner, because the spinner is added inside
         * that layout and would stay invisible if its parent were gone.
         */
        private void showViews() {
            if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onShow(MessageDialog dialog) {
            super.onShow(dialog);
            // The spinner is only built when a content layout exists to host it, which is why
            // progressBar can stay null.
            if (contentLayout != null) {
                progressBar = SubscriptionImportDialog.this.createProgressBar();
                progressBar.setTag("progress_bar");
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Fixed 32dp square, converted to pixels for the current density and centered in
                // the content layout.
                layoutParams.width = ConvertUtils.dp2px(32.0F);
                layoutParams.height = SizeUtils.dp2px(32.0F);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.addView(progressBar, layoutParams);
            }
            // Content starts hidden; onSubscribe reveals the spinner once loading actually begins.
            hideViews();
            // Select-all is hidden until there is a list to select from; onNext shows it again and
            // onError keeps it hidden.
            selectAllView.setVisibility(View.GONE);
            // The runnable must be registered under action 1 before action 1 is called, so the
            // parse starts as soon as the dialog appears.
            DialogXCompat.setActionRunnable(dialog, 1, new SubscriptionParseCallback());
            DialogXCompat.callDialogAction(dialog, 1);
        }

        private class SubscriptionParseCallback implements DialogXRunnable<MessageDialog> {
            @Override
            public void run(MessageDialog messageDialog) {
                // Results are observed on the main thread because every observer method touches
                // views, and the stream is bound to this callback's lifecycle.
                SubscriptionRepository.parseSubscriptions(sourceUrl)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxLifecycleUtils.bindLifecycle(ProgressLifecycleCallback.this.getLifecycle()))
                        .subscribe(new SubscriptionObserver(messageDialog));
            }

            private class SubscriptionObserver implements Observer<List<Subscription>> {
                private final MessageDialog dialog;

                SubscriptionObserver(MessageDialog dialog) {
                    this.dialog = dialog;
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    // Runs when loading starts, so the spinner is visible for the whole parse.
                    showViews();
                }

                @Override
                public void onNext(List<Subscription> subscriptions) {
                    // The spinner is hidden before the list is shown.
                    hideViews();
                    selectAllView.setVisibility(View.VISIBLE);
                    // Nulls are dropped once, and this same filtered list feeds the names,
                    // preselection, row labels and confirm handler, so menu index i always means
                    // the same subscription everywhere.
                    List<Subscription> nonNullSubscriptions = StreamSupport
                            .stream(subscriptions)
                            .filter(new NonNullPredicate())
                            .toList();

                    List<String> items = StreamSupport
                            .stream(nonNullSubscriptions)
                            .map(new NameFunction())
                            .toList();

                    // Turns the single-selection placeholder into a multi-selection list and hands
                    // every index-based helper the filtered list.
                    if (dialog instanceof MessageMenu) {
                        ((MessageMenu) dialog)
                                .setMessage("链接：" + sourceUrl)
                                .setMultiSelection()
                                .setSelection(collectNewIndexes(nonNullSubscriptions))
                                .setMenuStringList(items)
                                .setMenuMenuItemLayoutRefreshCallback(new MenuItemBinder(nonNullSubscriptions))
                                .setOkButton(new SelectionConfirmListener(nonNullSubscriptions));
                    }
                    // Applied after the menu content has been reconfigured.
                    if (dialog instanceof MessageMenu) {
                        bindMenu((MessageMenu) dialog);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideViews();
                    // The exception message replaces the list area; it may be null when the
                    // throwable carries no message.
                    messageView.setText(e.getMessage());
                    messageView.setVisibility(View.VISIBLE);
                    selectAllView.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {

                }

                private class NameFunction implements Function<Subscription, String> {
                    @Override
                    public String apply(Subscription subscription) {
                        return subscription.getName();
                    }
                }

                private class NonNullPredicate implements Predicate<Subscription> {
                    @Override
                    public boolean test(Subscription s) {
                        return Objects.nonNull(s);
                    }
                }

                /**
                 * Appends a colored status suffix to each row's text by comparing the parsed entry
                 * with its stored counterpart.
                 */
                private class MenuItemBinder implements MenuItemLayoutRefreshCallback<MessageMenu> {
                    private final List<Subscription> subscriptions;

                    MenuItemBinder(List<Subscription> subscriptions) {
                        this.subscriptions = subscriptions;
                    }

                    @Override
                    public void getView(MessageMenu messageMenu, int index, View itemView, ViewGroup parent) {
                        // Index comes from the menu and matches the filtered list passed in from
                        // onNext.
                        Subscription subscription = subscriptions.get(index);
                        if (subscription == null) return;

                        TextView textView = itemView.findViewById(R.id.txt_dialogx_menu_text);
                        if (textView != null) {
                            Subscription localSubscription = SubscriptionRepository.getSubscriptionInDb(subscription);
                            if (localSubscription != null) {
                                // A stored entry counts as local when it has an empty URL and is
                                // not marked as a remote source.
                                boolean isLocalSubscription = TextUtils.isEmpty(localSubscription.getUrl()) && !localSubscription.getRemoteSource();
                                boolean isSameUrl = Objects.equals(localSubscription.getUrl(), subscription.getUrl());
                                // Labels: equal local copy is "already have local subscription",
                                // changed local or same-URL copy is "update", equal same-URL copy
                                // is "already have remote subscription", no stored copy is "new".
                                // A stored entry with a different, non-empty URL gets no label.
                                if (isLocalSubscription) {
                                    if (localSubscription.equals(subscription)) {
                                        textView.setText(buildColoredText(textView.getText(), "（已有本地订阅）"));
                                    } else {
                                        textView.setText(buildColoredText(textView.getText(), "（更新）"));
                                    }
                                } else if (isSameUrl) {
                                    if (localSubscription.equals(subscription)) {
                                        textView.setText(buildColoredText(textView.getText(), "（已有远程订阅）"));
                                    } else {
                                        textView.setText(buildColoredText(textView.getText(), "（更新）"));
                                    }
                                }
                            } else {
                                textView.setText(buildColoredText(textView.getText(), "（新增）"));
                            }
                        }
                    }
                }

                /**
                 * Persists the chosen subscriptions and replaces the import menu with a summary of
                 * what was imported.
                 */
                private class SelectionConfirmListener implements OnDialogButtonClickListener<MessageMenu> {
                    private final List<Subscription> subscriptions;

                    SelectionConfirmListener(List<Subscription> subscriptions) {
                        this.subscriptions = subscriptions;
                    }

                    @Override
                    public boolean onClick(MessageMenu messageMenu, View view) {
                        // Indexes at or past the list size are skipped, so only valid positions
                        // are stored.
                        int[] selectedIndexes = getSelectedIndexes(messageMenu);
                        for (int selectedIndex : selectedIndexes) {
                            if (selectedIndex < this.subscriptions.size()) {
                                Subscription subscription = this.subscriptions.get(selectedIndex);
                                SubscriptionRepository.addSubscription(subscription);
                            }
                        }
                        // When nothing is selected the handler returns false without committing a
                        // config or showing a summary.
                        if (selectedIndexes.length > 0) {
                            // A subscription-kind config bean is committed keyed by this
                            // listener's class, and only after at least one entry was added.
                            SubscriptionBean parserConfig = new SubscriptionBean(true);
                            parserConfig.setKind(SubscriptionBean.ConfigKind.SUBSCRIPTION);
                            parserConfig.forClass(getClass()).commit();

                            // Maps the selected indexes back to subscription names for the
                            // summary; for example selections [0, 2] list the first and third
                            // names.
                            List<String> subItems = StreamSupport.stream(J8Arrays.stream(selectedIndexes, 0, selectedIndexes.length)
                                            .mapToObj(new ElementAccessor()).toList())
                                    .map(new NameMapper())
                                    .toList();
                            // The summary uses a plain common callback with the same showProgress
                            // flag, and its item clicks are consumed without any action.
                            MessageMenu
                                    .build()
                                    .setTitle("提示")
                                    .setMessage("已导入：" + selectedIndexes.length + " 个")
                                    .setSingleSelection()
                                    .setMenuStringList(subItems)
                                    .setOnMenuItemClickListener(new MenuItemSelectListener())
                                    .setOkButton("确定")
                                    .setDialogLifecycleCallback(new CommonMessageDialogLifecycleCallback(showProgress))
                                    .show();
                            // The callback is swapped for one that overrides nothing before
                            // dismissing, so this dismissal does not go through the progress
                            // callback.
                            messageMenu.setDialogLifecycleCallback(new MenuDismissCallback());
                            messageMenu.dismiss();
                            return true;
                        }
                        return false;
                    }

                    private class ElementAccessor implements IntFunction<Subscription> {
                        @Override
                        public Subscription apply(int index) {
                            return subscriptions.get(index);
                        }
                    }

                    private class NameMapper implements Function<Subscription, String> {
                        @Override
                        public String apply(Subscription subscription) {
                            return subscription.getName();
                        }
                    }

                    private class MenuDismissCallback extends DialogLifecycleCallback<MessageDialog> {

                    }

                    /**
                     * Returns true for every click, so tapping a summary row does nothing else.
                     */
                    private class MenuItemSelectListener implements OnMenuItemClickListener<MessageMenu> {
                        @Override
                        public boolean onClick(MessageMenu dialog, CharSequence text, int index) {
                            return true;
                        }
                    }
                }
            }
        }
    }

    // Indexes of items that are new or would update an existing subscription
    public final int[] collectNewIndexes(List<Subscription> subscriptions) {
        // Uses the same stored-copy checks as the row labels, so the preselected rows are those
        // labeled "new" or "update". For example, [unknown, same URL and equal, same URL but
        // changed] yields [0, 2].
        return IntStream.range(0, subscriptions.size())
                .filter(new IntPredicate() {
                    @Override
                    public boolean test(int i) {
                        Subscription subscription = subscriptions.get(i);
                        Subscription subscriptionInDb = SubscriptionRepository.getSubscriptionInDb(subscription);
                        if (subscriptionInDb != null) {
                            boolean isLocalSubscription = TextUtils.isEmpty(subscriptionInDb.getUrl()) && !subscriptionInDb.getRemoteSource();
                            boolean isSameUrl = Objects.equals(subscriptionInDb.getUrl(), subscription.getUrl());
                            // A stored copy with a different, non-empty URL is never preselected,
                            // even when its contents differ.
                            return !subscriptionInDb.equals(subscription) && (isLocalSubscription || isSameUrl);
                        } else {
                            return true;
                        }
                    }
                })
                .toArray();
    }
}
