/*
 * Shows a menu that downloads movie sources from a URL and lets the user import the new or changed
 * ones into the local repository. The dialog opens empty with its positive button hidden. Its
 * lifecycle callback adds a spinner to the custom box, then runs the fetch as a registered dialog
 * action. When the list arrives, the same menu switches to multi-selection, preselects the indexes
 * from computeChangedIndexes, tags each row against what FindRuleRepository already holds, and
 * goes to bindMenu for select-all handling. Confirming saves the chosen sources, commits a source
 * event, shows a summary menu and closes the import menu without finishing the activity.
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
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.FindRuleRepository;

import java.util.Objects;

import java.util.List;

import java9.util.J8Arrays;
import java9.util.stream.IntStream;
import java9.util.stream.StreamSupport;

import io.reactivex.disposables.Disposable;
import app.model3.SubscriptionBean;
import java9.util.function.IntPredicate;
import java9.util.function.IntFunction;
import app.common.RxLifecycleUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SourceImportDialog extends BaseImportDialog {

    /**
     * Address passed to FindRuleRepository.fetchSources.
     */
    public final String url;
    /**
     * Given to the lifecycle callbacks of both the import menu and the summary menu. It decides
     * whether closing them finishes the owning activity, except after a successful import, when
     * the import menu's callback is swapped out.
     */
    public final boolean finishOnClose;

    public SourceImportDialog(String url, boolean finishOnClose) {
        this.url = url;
        this.finishOnClose = finishOnClose;
    }

    public static SourceImportDialog newInstance(String url, boolean finishOnClose) {
        return new SourceImportDialog(url, finishOnClose);
    }

    /**
     * Starts with single selection and an empty list because the items exist only after the fetch.
     * onNext later switches this same menu to multi-selection.
     */
    @Override
    public void show(Activity activity) {
        MessageMenu.build()
                .setTitle("导入站源")
                .setSingleSelection()
                .setMenuList(new String[0])
                .setOkButton("确认")
                .setCancelButton("取消")
                .setDialogLifecycleCallback(new CommonMessageDialogLifecycleCallback(finishOnClose) {

                    // Created only when the dialog has a custom box and null otherwise;
                    // showProgress and hideProgress both allow for the null case.
                    private ProgressBar progressBar;

                    @Override
                    public void onShow(MessageDialog messageDialog) {
                        super.onShow(messageDialog);

                        // The spinner is a 32dp square centred in the custom box, and its tag lets
                        // it be found in that box.
                        if (contentLayout != null) {
                            progressBar = createProgressBar();
                            progressBar.setTag("progress_bar");
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.width = ConvertUtils.dp2px(32.0f);
                            params.height = SizeUtils.dp2px(32.0f);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            contentLayout.addView(progressBar, params);
                        }

                        // Keeps the box and spinner hidden until the request subscribes. It also
                        // hides the positive button, so nothing can be confirmed before the list
                        // exists.
                        hideProgress();
                        selectAllView.setVisibility(View.GONE);

                        // The fetch is registered as action 1 and started by the callDialogAction
                        // call below, which uses the same id; the two ids must stay equal.
                        DialogXCompat.setActionRunnable(messageDialog, 1, new DialogXRunnable<MessageDialog>() {
                            @Override
                            public void run(MessageDialog messageDialog) {
                                // Results are delivered on the main thread because every observer
                                // callback touches views. The subscription is bound through
                                // RxLifecycleUtils to getLifecycle().
                                FindRuleRepository.fetchSources(SourceImportDialog.this.url)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .as(RxLifecycleUtils.bindLifecycle(getLifecycle()))
                                        .subscribe(new Observer<List<MovieSource>>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                // Shows the box and spinner as soon as the request
                                                // is subscribed.
                                                showProgress();
                                            }

                                            @Override
                                            public void onNext(List<MovieSource> movieSources) {
                                                hideProgress();
                                                selectAllView.setVisibility(View.VISIBLE);

                                                // Nulls are dropped first, and names is built from
                                                // the filtered list, so menu row i, selection index
                                                // i and sources.get(i) always refer to the same
                                                // source. computeChangedIndexes also relies on the
                                                // list having no nulls.
                                                final List<MovieSource> sources = StreamSupport.stream(movieSources).filter(Objects::nonNull).toList();
                                                final List<String> names = StreamSupport.stream(sources).map(MovieSource::getMovieSourceName).toList();

                                                if (messageDialog instanceof MessageMenu) {
                                                    // New or changed sources start out selected
                                                    ((MessageMenu) messageDialog)
                                                            .setMultiSelection()
                                                            .setSelection(computeChangedIndexes(sources))
                                                            .setMenuStringList(names)
                                                            .setMenuMenuItemLayoutRefreshCallback(new MenuItemLayoutRefreshCallback<MessageMenu>() {
                                                                // Runs for each row layout and appends a tag to the
                                                                // row text by comparing the fetched source with the
                                                                // stored one found by its URL. No stored source
                                                                // gives the new tag, and an unequal one gives the
                                                                // update tag. An equal one gives the existing tag,
                                                                // plus the update tag if the fetched lastUpdateTime
                                                                // is larger. These are the same tests
                                                                // computeChangedIndexes uses, so the preselected
                                                                // rows are exactly those carrying a new or update
                                                                // tag.
                                                                @Override
                                                                public void getView(MessageMenu dialog, int index, View itemView, ViewGroup rootView) {
                                                                    final MovieSource source = sources.get(index);

                                                                    if (source == null) {
                                                                        return;
                                                                    }

                                                                    TextView itemTxt = itemView.findViewById(R.id.txt_dialogx_menu_text);

                                                                    // Skips rows whose layout lacks the DialogX menu
                                                                    // text view.
                                                                    if (itemTxt != null) {
                                                                        MovieSource findSource = FindRuleRepository.findByUrl(source.getMovieSourceUrl());

                                                                        if (findSource != null) {
                                                                            if (findSource.equals(source)) {
                                                                                itemTxt.setText(buildColoredText(itemTxt.getText(), "（已有）"));
                                                                                if (source.getLastUpdateTime() > findSource.getLastUpdateTime()) {
                                                                                    itemTxt.setText(buildColoredText(itemTxt.getText(), "（更新）"));
                                                                                }
                                                                            } else {
                                                                                itemTxt.setText(buildColoredText(itemTxt.getText(), "（更新）"));
                                                                            }
                                                                        } else {
                                                                            itemTxt.setText(buildColoredText(itemTxt.getText(), "（新增）"));
                                                                        }
                                                                    }
                                                                }
                                                            })
                                                            .setOkButton(new OnDialogButtonClickListener<MessageMenu>() {
                                                                @Override
                                                                public boolean onClick(MessageMenu dialog, View view) {
                                                                    // The indexes come back sorted, so sources are saved
                                                                    // in list order, and the size check skips any index
                                                                    // beyond the fetched list.
                                                                    int[] selectedIndexes = getSelectedIndexes(dialog);

                                                                    for (int index : selectedIndexes) {
                                                                        if (index < sources.size()) {
                                                                            FindRuleRepository.save(sources.get(index));
                                                                        }
                                                                    }

                                                                    // With nothing selected, nothing is saved or
                                                                    // announced, and returning false leaves the click to
                                                                    // DialogX's default handling.
                                                                    if (selectedIndexes.length > 0) {
                                                                        // Built only after every save above has run.
                                                                        // getClass() here is the anonymous click listener's
                                                                        // class, which is passed to forClass before commit.
                                                                        SubscriptionBean event = new SubscriptionBean(true);
                                                                        event.setKind(SubscriptionBean.ConfigKind.SOURCE);
                                                                        event.forClass(getClass()).commit();

                                                                        // Maps the sorted indexes to names for the summary;
                                                                        // indexes [0, 2] over sources A, B, C give [A, C].
                                                                        final List<String> okSources = StreamSupport.stream(J8Arrays.stream(selectedIndexes, 0, selectedIndexes.length).mapToObj(new IntFunction<MovieSource>() {
                                                                            @Override
                                                                            public MovieSource apply(int i) {
                                                                                return sources.get(i);
                                                                            }
                                                                        }).toList()).map(MovieSource::getMovieSourceName).toList();

                                                                        // The summary's item listener returns true, so
                                                                        // tapping a listed name is handled without closing
                                                                        // the summary. Its callback carries this dialog's
                                                                        // finishOnClose, so closing the summary may finish
                                                                        // the activity.
                                                                        MessageMenu.build()
                                                                                .setTitle("提示")
                                                                                .setMessage("已导入：" + selectedIndexes.length + " 个")
                                                                                .setSingleSelection()
                                                                                .setMenuStringList(okSources)
                                                                                .setOnMenuItemClickListener(new OnMenuItemClickListener<MessageMenu>() {
                                                                                    @Override
                                                                                    public boolean onClick(MessageMenu dialog, CharSequence text, int index) {
                                                                                        return true;
                                                                                    }
                                                                                })
                                                                                .setOkButton("确定")
                                                                                .setDialogLifecycleCallback(new CommonMessageDialogLifecycleCallback(SourceImportDialog.this.finishOnClose))
                                                                                .show();

                                                                        // Replace the callback so dismissing this menu does not finish the activity
                                                                        dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {});
                                                                        // The callback is swapped before this dismiss
                                                                        // because the dismiss triggers onDismiss; swapping
                                                                        // afterwards would let the old callback finish the
                                                                        // activity. The click then returns true because the
                                                                        // menu is already closed.
                                                                        dialog.dismiss();

                                                                        return true;
                                                                    }

                                                                    return false;
                                                                }
                                                            });
                                                }

                                                // bindMenu runs after the selection and items are
                                                // set, so its first label shows the preselected
                                                // count, such as " (2/5)" when two of five sources
                                                // changed.
                                                if (messageDialog instanceof MessageMenu) {
                                                    bindMenu((MessageMenu) messageDialog);
                                                }

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                hideProgress();
                                                // On failure the error text goes into the tip view
                                                // and the positive button stays hidden, so nothing
                                                // can be confirmed.
                                                messageView.setText(e.getMessage());
                                                messageView.setVisibility(View.VISIBLE);
                                                selectAllView.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                        });

                        DialogXCompat.callDialogAction(messageDialog, 1);
                    }

                    // The custom box is visible only while loading: showProgress reveals it with
                    // the spinner, and hideProgress hides both. Each change is skipped when the
                    // view already has that visibility.
                    private void showProgress() {
                        if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }

                        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    // Called at setup, on data and on error, so the box ends hidden after either
                    // result of the fetch.
                    private void hideProgress() {
                        if (contentLayout != null && contentLayout.getVisibility() != View.GONE) {
                            contentLayout.setVisibility(View.GONE);
                        }

                        if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                })
                .show(activity);
    }

    // Indexes of sources that are missing locally, differ from the stored one, or are newer
    public final int[] computeChangedIndexes(List<MovieSource> list) {
        // Example: for three sources, suppose the first has no stored copy, the second equals its
        // stored copy with the same lastUpdateTime, and the third equals its copy but has 200
        // against a stored 100. The result is [0, 2], and the indexes come out ascending because
        // they come from range. Each element must be non-null because its URL is read directly,
        // and the repository is queried once per element.
        return IntStream.range(0, list.size())
                .filter(new IntPredicate() {
                    @Override
                    public boolean test(int i) {
                        MovieSource source = list.get(i);
                        MovieSource findSource = FindRuleRepository.findByUrl(source.getMovieSourceUrl());

                        if (findSource == null) {
                            return true;
                        } else if (!findSource.equals(source)) {
                            return true;
                        } else if (source.getLastUpdateTime() > findSource.getLastUpdateTime()) {
                            return true;
                        }

                        return false;
                    }
                })
                .toArray();
    }
}
