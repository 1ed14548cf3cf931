/*
 * Fetches parser configurations from a URL and lets the user choose which ones to save, inside a
 * DialogX MessageMenu. show opens an empty single-selection menu whose ParseProgressCallback adds
 * a centered progress bar when the dialog appears, then registers action 1 and runs it at once.
 * That action subscribes to ParseRepository.parseUrl on the main thread, auto-disposed with the
 * callback's lifecycle. A result turns the menu into a multi-selection list with new or changed
 * entries preselected and tagged; an error replaces the progress with the error text. Confirming
 * saves the selected entries, commits a parser-kind SubscriptionBean and opens a summary menu.
 */
package com.galderen.movie.ui.dialog.imports;

import android.app.Activity;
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
import com.galderen.movie.common.parse.ParseRepository;

import app.model3.SubscriptionBean;

import java.util.Objects;

import java.util.List;

import java9.util.stream.IntStream;
import java9.util.stream.StreamSupport;
import java9.util.J8Arrays;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java9.util.function.IntFunction;
import java9.util.function.Function;
import java9.util.function.IntPredicate;
import java9.util.function.Predicate;

/**
 * 网址导入对话框
 */
public class UrlImportDialog extends BaseImportDialog {
    /**
     * Address handed to ParseRepository.parseUrl once the dialog is shown.
     */
    private final String url;
    /**
     * Forwarded as the first constructor argument of both the progress callback and the summary
     * dialog's callback.
     */
    private final boolean replaceExisting;

    /**
     * Same as calling the constructor.
     */
    public static UrlImportDialog create(String url, boolean replaceExisting) {
        return new UrlImportDialog(url, replaceExisting);
    }

    public UrlImportDialog(String url, boolean replaceExisting) {
        super(0);
        this.url = url;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public void show(Activity activity) {
        // The menu starts with no entries and single selection; entries, multi-selection and the
        // real OK handler are installed only in onNext after parsing succeeds.
        MessageMenu.build()
                .setTitle("导入解析")
                .setSingleSelection()
                .setMenuList(new String[0])
                .setOkButton("确认").setCancelButton("取消")
                .setDialogLifecycleCallback(new ParseProgressCallback(this, replaceExisting))
                .show(activity);
    }

    /**
     * Indexes of items that are new or differ from the already stored parser with the same url.
     */
    public final int[] computeChangedIndexes(List<com.galderen.movie.common.data.ParserConfig> items) {
        // Keeps an index when no parser is stored under that item's parserUrl, or when the stored
        // one is not equal to it. Example: for [A new, B same as stored, C stored but different]
        // the result is [0, 2]. The result becomes the menu's initial selection, and the
        // repository is queried once per item.
        return IntStream.range(0, items.size()).filter(new IntPredicate() {
            @Override
            public boolean test(int index) {
                com.galderen.movie.common.data.ParserConfig item = items.get(index);
                com.galderen.movie.common.data.ParserConfig existingItem = ParseRepository.findByUrl(item.getParserUrl());
                if (existingItem != null) {
                    return !existingItem.equals(item);
                }
                // No stored parser with this URL counts as a new entry.
                return true;
            }
        }).toArray();
    }

    // ==================== 进度显示回调 ====================

    static class ParseProgressCallback
            extends CommonMessageDialogLifecycleCallback {

        /**
         * Dialog whose url, helpers and replaceExisting flag the nested callbacks read.
         */
        private final UrlImportDialog owner;
        /**
         * Stays null when contentLayout is null, in which case the show and hide helpers skip it.
         */
        private ProgressBar progressBar;

        /**
         * autoRun is passed through to the base callback together with 0.
         */
        ParseProgressCallback(UrlImportDialog owner, boolean autoRun) {
            super(autoRun, 0);
            this.owner = owner;
        }

        @Override
        public void onShow(final MessageDialog dialog) {
            // The base onShow runs first; the progress bar is only added if the inherited
            // contentLayout is non-null afterwards.
            super.onShow(dialog);

            // 添加进度条
            if (contentLayout != null) {
                progressBar = owner.createProgressBar();
                progressBar.setTag("progress_bar");
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Width and height are overridden to 32dp each, so the WRAP_CONTENT values given
                // to the constructor do not take effect; both utilities convert dp to pixels.
                layoutParams.width = ConvertUtils.dp2px(32.0F);
                layoutParams.height = SizeUtils.dp2px(32.0F);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.addView(progressBar, layoutParams);
            }
            // The progress views start hidden and become visible only when the subscription is
            // made in onSubscribe.
            hideProgressViews();
            selectAllView.setVisibility(View.GONE);

            // Registering action 1 and invoking it immediately starts the URL parse as soon as the
            // dialog is shown, with no user input.
            DialogXCompat.setActionRunnable(dialog, 1, new DialogShowCallback(this));
            DialogXCompat.callDialogAction(dialog, 1);
        }

        /**
         * Hides the whole content area together with the bar, changing visibility only when it
         * differs from the target.
         */
        private void hideProgressViews() {
            if (contentLayout != null && contentLayout.getVisibility() != View.GONE) {
                contentLayout.setVisibility(View.GONE);
            }
            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Counterpart of hideProgressViews, showing the content area and the bar.
         */
        private void showProgressViews() {
            if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        private class DialogShowCallback implements
                DialogXRunnable<MessageDialog> {
            private final ParseProgressCallback progress;

            DialogShowCallback(ParseProgressCallback progress) {
                this.progress = progress;
            }

            @Override
            public void run(MessageDialog dialog) {
                // Results are observed on the Android main thread because the observer updates
                // views. AutoDispose ends the subscription with the callback's lifecycle, so no
                // observer method runs after that lifecycle ends.
                ParseRepository
                        .parseUrl(progress.owner.url)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(progress.getLifecycle())))
                        .subscribe(new ParseResultObserver(this, dialog));
            }

            private class ParseResultObserver implements Observer<List<com.galderen.movie.common.data.ParserConfig>> {
                private final DialogShowCallback showCallback;
                private final MessageDialog shownDialog;

                ParseResultObserver(DialogShowCallback showCallback, MessageDialog shownDialog) {
                    this.showCallback = showCallback;
                    this.shownDialog = shownDialog;
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // The Disposable is not kept; cancellation is left to AutoDispose.
                    showCallback.progress.showProgressViews();
                }

                @Override
                public void onNext(List<com.galderen.movie.common.data.ParserConfig> list) {
                    // The progress views are hidden before the list is shown, and the select-all
                    // view, hidden in onShow, becomes visible.
                    showCallback.progress.hideProgressViews();
                    showCallback.progress.selectAllView.setVisibility(View.VISIBLE);

                    // Null entries are dropped first, and names are built from the same filtered
                    // list, so menu position i always refers to filtered.get(i). MenuItemBinder,
                    // ImportConfirmHandler and computeChangedIndexes all rely on this alignment.
                    List<com.galderen.movie.common.data.ParserConfig> filtered = StreamSupport
                            .stream(list)
                            .filter(new NonNullFilter(this))
                            .toList();
                    List<String> names = StreamSupport
                            .stream(filtered)
                            .map(new NameMapper(this))
                            .toList();

                    // The runnable receives a MessageDialog; the menu is reconfigured only when it
                    // is actually a MessageMenu, as the one built in show is.
                    if (shownDialog instanceof MessageMenu) {
                        ((MessageMenu) shownDialog).setMultiSelection()
                                .setSelection(showCallback.progress.owner.computeChangedIndexes(filtered))
                                .setMenuStringList(names)
                                .setMenuMenuItemLayoutRefreshCallback(new MenuItemBinder(this, filtered))
                                .setOkButton(new ImportConfirmHandler(this, filtered));
                    }

                    // The owner's bindMenu runs after the menu has its entries, selection and
                    // handlers.
                    if (shownDialog instanceof MessageMenu) {
                        showCallback.progress.owner.bindMenu((MessageMenu) shownDialog);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showCallback.progress.hideProgressViews();
                    // The exception message is shown as the only feedback; the list stays empty
                    // and select-all stays hidden.
                    showCallback.progress.messageView.setText(e.getMessage());
                    showCallback.progress.messageView.setVisibility(View.VISIBLE);
                    showCallback.progress.selectAllView.setVisibility(View.GONE);
                }

                /**
                 * All UI work happens in onNext and onError, so completing without a value leaves
                 * the progress views as onSubscribe set them.
                 */
                @Override
                public void onComplete() {
                }

                /**
                 * Rejects null entries so that later name lookups and menu binding never see null.
                 */
                private class NonNullFilter
                        implements Predicate<com.galderen.movie.common.data.ParserConfig> {
                    private final ParseResultObserver observer;

                    NonNullFilter(ParseResultObserver observer) {
                        this.observer = observer;
                    }

                    @Override
                    public boolean test(com.galderen.movie.common.data.ParserConfig dramaBase) {
                        return Objects.nonNull(dramaBase);
                    }
                }

                /**
                 * Uses getName as the menu label for each parser.
                 */
                private class NameMapper
                        implements Function<com.galderen.movie.common.data.ParserConfig, String> {

                    private final ParseResultObserver observer;

                    NameMapper(ParseResultObserver observer) {
                        this.observer = observer;
                    }

                    @Override
                    public String apply(com.galderen.movie.common.data.ParserConfig dramaBase) {
                        return dramaBase.getName();
                    }
                }

                private class MenuItemBinder
                        implements MenuItemLayoutRefreshCallback<MessageMenu> {
                    private final ParseResultObserver observer;
                    private final List<com.galderen.movie.common.data.ParserConfig> items;

                    MenuItemBinder(
                            ParseResultObserver observer,
                            List<com.galderen.movie.common.data.ParserConfig> items) {
                        this.observer = observer;
                        this.items = items;
                    }

                    @Override
                    public void getView(
                            MessageMenu messageMenu,
                            int index,
                            View view,
                            ViewGroup layout) {
                        // Appends a colored tag to the item's current text: stored and equal gives
                        // "（已有）", stored but different gives "（更新）", not stored gives "（新增）". This
                        // matches computeChangedIndexes, so the preselected rows are exactly the
                        // 更新 and 新增 rows.
                        com.galderen.movie.common.data.ParserConfig item = items.get(index);
                        if (item == null) {
                            return;
                        }
                        // The lookup uses DialogX's menu text view id; if the row has no such
                        // view, it is left unchanged.
                        TextView textView = view.findViewById(R.id.txt_dialogx_menu_text);
                        if (textView != null) {
                            com.galderen.movie.common.data.ParserConfig existingItem = ParseRepository.findByUrl(item.getParserUrl());
                            if (existingItem != null) {
                                if (existingItem.equals(item)) {
                                    textView.setText(observer.showCallback.progress.owner.buildColoredText(textView
                                                    .getText(),
                                            "（已有）"));
                                } else {
                                    textView.setText(observer.showCallback.progress.owner.buildColoredText(textView
                                                    .getText(),
                                            "（更新）"));
                                }
                            } else {
                                textView.setText(observer.showCallback.progress.owner.buildColoredText(textView
                                                .getText(),
                                        "（新增）"));
                            }
                        }
                    }
                }

                private class ImportConfirmHandler
                        implements OnDialogButtonClickListener<MessageMenu> {
                    private final ParseResultObserver observer;
                    private final List<com.galderen.movie.common.data.ParserConfig> items;

                    ImportConfirmHandler(
                            ParseResultObserver observer,
                            List<com.galderen.movie.common.data.ParserConfig> items) {
                        this.observer = observer;
                        this.items = items;
                    }

                    @Override
                    public boolean onClick(
                            MessageMenu messageMenu,
                            View view) {
                        // Selection positions come from the base class and refer to the filtered
                        // list.
                        int[] selectedIndexes = getSelectedIndexes(messageMenu);
                        for (int selectedIndex : selectedIndexes) {
                            // Positions beyond the list are skipped rather than saved.
                            if (selectedIndex < items.size()) {
                                ParseRepository.save(items.get(selectedIndex));
                            }
                        }
                        // With at least one selection, the menu is dismissed explicitly and true
                        // is returned. With none, nothing is saved and false is returned, leaving
                        // closing to the library's default handling.
                        if (selectedIndexes.length > 0) {
                            // Exactly one parser-kind SubscriptionBean is committed per
                            // confirmation, however many items were saved.
                            SubscriptionBean parserConfig = new SubscriptionBean(true);
                            parserConfig.setKind(SubscriptionBean.ConfigKind.PARSER);
                            parserConfig.forClass(this.getClass()).commit();
                            // Maps the selected positions to names in selection order. Example:
                            // selecting [0, 2] of [A, B, C] lists "A" and "C" under "已导入：2 个".
                            List<String> selectedNames = StreamSupport
                                    .stream(J8Arrays.stream(selectedIndexes,
                                            0, selectedIndexes.length)
                                            .mapToObj(new IndexToItem(this))
                                            .toList())
                                    .map(new ItemToName(this))
                                    .toList();
                            // The summary menu is shown without an Activity argument and reuses
                            // the owner's replaceExisting flag for its callback.
                            MessageMenu.build()
                                    .setTitle("提示")
                                    .setMessage("已导入：" + selectedIndexes.length + " 个")
                                    .setSingleSelection()
                                    .setMenuStringList(selectedNames)
                                    .setOnMenuItemClickListener(new AlwaysTrueMenuFilter(this))
                                    .setOkButton("确定")
                                    .setDialogLifecycleCallback(new CommonMessageDialogLifecycleCallback(
                                            observer.showCallback.progress.owner.replaceExisting, 0))
                                    .show();
                            // The lifecycle callback is replaced before dismissing, so the
                            // dismissal goes to ImportResultDismissCallback rather than to
                            // ParseProgressCallback.
                            messageMenu.setDialogLifecycleCallback(
                                    new ImportResultDismissCallback(this));
                            messageMenu.dismiss();
                            return true;
                        } else {
                            return false;
                        }
                    }

                    /**
                     * Looks up an item by its position in the filtered list.
                     */
                    private class IndexToItem
                            implements IntFunction<com.galderen.movie.common.data.ParserConfig> {

                        private final ImportConfirmHandler handler;

                        IndexToItem(ImportConfirmHandler handler) {
                            this.handler = handler;
                        }

                        @Override
                        public com.galderen.movie.common.data.ParserConfig apply(int index) {
                            return handler.items.get(index);
                        }
                    }

                    /**
                     * Takes the summary label from getName, as NameMapper does for the import
                     * menu.
                     */
                    private class ItemToName
                            implements Function<com.galderen.movie.common.data.ParserConfig, String> {

                        private final ImportConfirmHandler handler;

                        ItemToName(ImportConfirmHandler handler) {
                            this.handler = handler;
                        }

                        @Override
                        public String apply(com.galderen.movie.common.data.ParserConfig item) {
                            return item.getName();
                        }
                    }

                    /**
                     * Returns true for every summary item click, whatever the menu, text or index.
                     */
                    private class AlwaysTrueMenuFilter
                            implements OnMenuItemClickListener<MessageMenu> {

                        private final ImportConfirmHandler handler;

                        AlwaysTrueMenuFilter(
                                ImportConfirmHandler handler) {
                            this.handler = handler;
                        }

                        @Override
                        public boolean onClick(
                                MessageMenu messageMenu,
                                CharSequence charSequence,
                                int i) {
                            return true;
                        }
                    }

                    /**
                     * Overrides no methods, so every lifecycle event falls through to
                     * DialogLifecycleCallback's own behavior.
                     */
                    private class ImportResultDismissCallback
                            extends DialogLifecycleCallback<MessageDialog> {

                        private final ImportConfirmHandler handler;

                        ImportResultDismissCallback(
                                ImportConfirmHandler handler) {
                            this.handler = handler;
                        }
                    }
                }
            }
        }
    }
}
