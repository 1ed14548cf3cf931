/*
 * Runs a search screen. Text typed into the input triggers suggestion requests, delayed to wait
 * out further typing, and the results appear in a popup menu. Submitting a keyword records it in a
 * local search history table and swaps the preparation fragment for the result fragment. A keyword
 * can be submitted from the keyboard action, the search button, a suggestion, an event, an intent
 * extra or restored state. The field keyword holds the submitted term, which survives recreation;
 * lastKeyword, suggestionRunnable, suggestionDisposable and suggestionPopMenu track the suggestion
 * flow from scheduled to in flight to shown. Both fragments are added once under fixed tags and
 * found again by those tags after recreation, so they are never added twice.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.data.SearchHistory;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.ActivitySearchBinding;
import com.galderen.movie.ui.dialog.dialogx.PopMenuNoTouchInterface;
import com.galderen.movie.ui.fragment.SearchFragment;
import com.galderen.movie.ui.fragment.SearchPrepareFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.common.RxLifecycleUtils;

import app.api.FrodoClient;

import app.model2.SearchFilterResponse;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import logging.Logger;

import app.model3.StringValue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseAppActivity<ActivitySearchBinding> {

    /**
     * The submitted search term; empty means no search is active, which onResume,
     * onSaveInstanceState and onBackPressed rely on.
     */
    public String keyword = "";
    /**
     * Text that suggestions were last requested for (or null), so an unchanged text does not fetch
     * again.
     */
    public String lastKeyword;
    /**
     * Handle of the in-flight suggestion request, kept so a newer keystroke can cancel it.
     */
    public Disposable suggestionDisposable;
    /**
     * Delayed task that starts the suggestion request; removing it from the main handler before it
     * runs drops a keystroke that was followed too quickly by another.
     */
    public Runnable suggestionRunnable;
    
    public SearchPrepareFragment prepareFragment;
    public SearchFragment resultFragment;
    /**
     * Currently shown suggestion menu, or null; set back to null whenever it is dismissed.
     */
    public PopMenu suggestionPopMenu;

    /**
     * Returns true only when the keyword had no history row and a new one was inserted, which
     * tells the caller the history chips changed. An existing row is deleted and inserted again
     * instead, so the entry is re-added rather than duplicated.
     */
    public static boolean saveSearchHistory(String keyword) {
        List<SearchHistory> searchHistories = AppDatabaseProvider.getAppDatabase()
                .getSearchHistoryDao()
                .getAll(keyword);
        // Position counter over the rows returned by getAll() after the insert.
        int i = 0;
        if (searchHistories != null && AppDatabaseProvider.getAppDatabase()
                .getSearchHistoryDao()
                .getAll(keyword)
                .size() < 1) {
            // After inserting, rows at position 11 or later in that list are deleted, so at most
            // 11 remain; for example, with 13 rows the ones at positions 11 and 12 are removed.
            AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().insert(new SearchHistory(null, keyword));
            for (SearchHistory history : AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().getAll()) {
                if (i >= 11) {
                    AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().delete(history);
                }
                i++;
            }
            return true;
        }
        // Duplicate path: delete the old row by id before inserting a fresh one with a null id.
        SearchHistory history = AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().get(keyword);
        if (history != null) {
            AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().delete(history.getId());
        }
        AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().insert(new SearchHistory(null, keyword));
        return false;
    }

    /**
     * Finishes any SearchActivity already in the stack, without animation, before starting a new
     * one, so only one search screen holds the new keyword.
     */
    public static void start(Context context, String keyword) {
        if (ActivityUtils.isActivityExistsInStack(SearchActivity.class)) {
            ActivityUtils.finishActivity(SearchActivity.class, false);
        }
        Intent intent = new Intent(context, SearchActivity.class);
        // initData reads this "vod_name" extra back as the keyword to search.
        intent.putExtra("vod_name", keyword);
        context.startActivity(intent);
    }

    /**
     * Opts this screen into event bus delivery, which onSearchKeywordEvent depends on.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initArgs(@Nullable Bundle intentBundle) {
        // A non-null bundle means the activity is being recreated and the fragment manager already
        // holds both fragments. Finding them by the tags used in initData keeps initData from
        // adding a second copy.
        if (intentBundle != null) {
            // 恢复时通过 tag 查找已存在的 fragment
            prepareFragment = (SearchPrepareFragment) getSupportFragmentManager()
                    .findFragmentByTag("SearchPrepareFragment");
            resultFragment = (SearchFragment) getSupportFragmentManager()
                    .findFragmentByTag("SearchFragment");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            
            // On a finger-down outside the input (or outside the suggestion popup when it is
            // shown), focus moves to the title bar and the keyboard is hidden.
            if (isTouchOutsideInput(focus, event)) {
                if (suggestionPopMenu != null && suggestionPopMenu.isShow()) {
                    // 延迟关闭 PopMenu
                    ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissSuggestionPopMenu();
                        }
                    }, 100);
                }
                focus.clearFocus();
                binding.titleBarContainer.requestFocus();
                
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns whether a touch falls outside the active target. While the popup is shown, the
     * target is the popup body; otherwise it is the focused EditText. When neither applies, it
     * returns false so nothing is cleared.
     */
    public final boolean isTouchOutsideInput(View focus, MotionEvent ev) {
        boolean isTouchOutside = true;
        if (suggestionPopMenu != null && suggestionPopMenu.isShow()) {
            int[] location = {0, 0};
            suggestionPopMenu.getDialogImpl().boxBody.getLocationOnScreen(location);
            
            int left = location[0];
            int top = location[1];
            int bottom = top + suggestionPopMenu.getDialogImpl().boxBody.getHeight();
            int right = left + suggestionPopMenu.getDialogImpl().boxBody.getWidth();
            
            // Bounds are strict, so a touch exactly on an edge counts as outside. For example, a
            // body at (100,200) sized 400x80 contains raw (150,250) but not (100,250).
            isTouchOutside = !(ev.getRawX() > left && ev.getRawX() < right
                    && ev.getRawY() > top && ev.getRawY() < bottom);
        } else if (focus instanceof EditText) {
            int[] location = {0, 0};
            focus.getLocationOnScreen(location);
            
            int left = location[0];
            int top = location[1];
            int bottom = top + focus.getHeight();
            int right = left + focus.getWidth();
            
            isTouchOutside = !(ev.getRawX() > left && ev.getRawX() < right
                    && ev.getRawY() > top && ev.getRawY() < bottom);
        } else {
            isTouchOutside = false;
        }
        return isTouchOutside;
    }

    /**
     * 关闭搜索建议 PopMenu
     */
    public final void dismissSuggestionPopMenu() {
        if (suggestionPopMenu != null) {
            suggestionPopMenu.dismiss();
            suggestionPopMenu = null;
        }
    }

    /**
     * 取消搜索建议请求
     */
    public final void disposeSuggestion() {
        if (suggestionDisposable != null) {
            suggestionDisposable.dispose();
            suggestionDisposable = null;
        }
    }

    /**
     * 获取关键字建议并展示
     * 关键字为空或者未改变的不获取
     */
    public final void getSuggestionsAndShowPopup(String newKeywordForSuggestion) {
        cancelSuggestionRunnable();
        disposeSuggestion();
        Logger.debug("getSuggestionsAndShowPopup: newKeywordForSuggestion: %s", newKeywordForSuggestion);
        Logger.debug("getSuggestionsAndShowPopup: lastKeywordForSuggestion: %s", lastKeyword);
        if (!TextUtils.isEmpty(newKeywordForSuggestion)
                && !TextUtils.equals(lastKeyword, newKeywordForSuggestion)) {
            // The request runs on the io scheduler and is delivered on the main thread. It is
            // bound to ON_DESTROY so it does not outlive the activity.
            suggestionRunnable = new Runnable() {
                @Override
                public void run() {
                    FrodoClient.getService().searchSuggest(newKeywordForSuggestion)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(RxLifecycleUtils.bindLifecycleEvent(getLifecycle(), Lifecycle.Event.ON_DESTROY))
                            .subscribe(new Observer<SearchFilterResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // The handle is stored as soon as the request subscribes, so
                                    // disposeSuggestion can cancel it before a response arrives.
                                    suggestionDisposable = d;
                                    dismissSuggestionPopMenu();
                                }

                                @Override
                                public void onNext(SearchFilterResponse searchFilterResponse) {
                                    // Any older menu is closed before a new one is built, so at
                                    // most one suggestion menu is on screen.
                                    dismissSuggestionPopMenu();
                                    if (searchFilterResponse != null) {
                                        if (searchFilterResponse.getWords() != null) {
                                            ArrayList<String> menuItems = new ArrayList<>(searchFilterResponse.getWords());
                                            // The menu is anchored below the input at 85% of its
                                            // width (an 1000 px input gives 850 px). It does not
                                            // cover the input and does not intercept background
                                            // touches, so typing can continue.
                                            suggestionPopMenu = new PopMenuNoTouchInterface()
                                                    .setBaseView(binding.keywordInput)
                                                    .setOverlayBaseView(false)
                                                    .setBkgInterceptTouch(false)
                                                    .setWidth((int) (binding.keywordInput.getWidth() * 0.85f))
                                                    .setAlignGravity(Gravity.BOTTOM)
                                                    .setMenuList(menuItems.toArray(new String[0]))
                                                    .setOnMenuItemClickListener((OnMenuItemClickListener<PopMenu>) (dialog, text, index) -> {
                                                        // lastKeyword is set before setText, so the text
                                                        // watcher sees unchanged text and does not request
                                                        // suggestions for the chosen item.
                                                        lastKeyword = String.valueOf(text);
                                                        binding.keywordInput.setText(text);
                                                        binding.keywordInput.setSelection(text.length());
                                                        search(String.valueOf(text));
                                                        return false;
                                                    })
                                                    .setDialogLifecycleCallback(new DialogLifecycleCallback<PopMenu>() {
                                                        @Override
                                                        public void onShow(PopMenu dialog) {
                                                            super.onShow(dialog);
                                                            // The popup body is made non-focusable and the input
                                                            // takes focus back after 200 ms, with the keyboard
                                                            // shown if hidden, so the menu never steals input
                                                            // from the field.
                                                            dialog.getDialogImpl().boxBody.setFocusable(false);
                                                            dialog.getDialogImpl().boxBody.setFocusableInTouchMode(false);
                                                            binding.keywordInput.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    binding.keywordInput.requestFocus();
                                                                    if (!KeyboardUtils.isSoftInputVisible(SearchActivity.this)) {
                                                                        KeyboardUtils.showSoftInput(binding.keywordInput, 0);
                                                                    }
                                                                }
                                                            }, 200);
                                                        }
                                                    });
                                            suggestionPopMenu.show();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On a failed request the menu is simply closed; no retry is
                                    // made.
                                    dismissSuggestionPopMenu();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            };
            // The 300 ms delay is the debounce window; cancelSuggestionRunnable removes this task
            // if another change arrives first.
            ThreadUtils.getMainHandler().postDelayed(suggestionRunnable, 300);
        } else {
            dismissSuggestionPopMenu();
        }
        // Updated on every call, including null or empty input, so clearing the field resets the
        // duplicate check.
        lastKeyword = newKeywordForSuggestion;
    }

    /**
     * Removes the scheduled suggestion task from the main handler if it has not run yet.
     */
    public final void cancelSuggestionRunnable() {
        if (suggestionRunnable != null) {
            ThreadUtils.getMainHandler().removeCallbacks(suggestionRunnable);
            suggestionRunnable = null;
        }
    }

    /**
     * 显示搜索准备 Fragment, 隐藏搜索结果 Fragment
     */
    public final void showResultFragmentOrPrepare() {
        if (resultFragment != null && resultFragment.isVisible()) {
            resultFragment.refresh();
        }
        if (prepareFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(resultFragment);
            ft.show(prepareFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 搜索
     *
     * @param newKeyword 关键字
     */
    public final void search(String newKeyword) {
        MobclickAgent.onEvent(this, "search");
        if (TextUtils.isEmpty(newKeyword)) {
            ToastUtils.showToast(getString(R.string.keyword_empty));
            return;
        }
        // Focus is cleared before setText, so the text watcher takes its unfocused path and drops
        // suggestions instead of fetching them for the submitted term.
        binding.keywordInput.clearFocus();
        binding.titleBarContainer.requestFocus();
        
        KeyboardUtils.hideSoftInput(binding.keywordInput);
        keyword = newKeyword;
        binding.keywordInput.setText(keyword);
        binding.keywordInput.setSelection(keyword.length()); // 设置光标位置
        // History chips are refreshed only when a new row was inserted; re-adding an existing
        // keyword skips the refresh.
        if (saveSearchHistory(newKeyword)) {
            if (prepareFragment != null) {
                prepareFragment.refreshHistoryChips();
            }
        }
        if (resultFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(prepareFragment);
            ft.show(resultFragment);
            ft.commitAllowingStateLoss();
            resultFragment.search(newKeyword);
            // Insets are requested again after 200 ms so applyInsetsPadding recomputes padding
            // once the keyboard has been hidden.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewCompat.requestApplyInsets(rootView);
                }
            }, 200);
        }
    }

    @Override
    public void initView() {
        super.initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (prepareFragment == null) {
            prepareFragment = SearchPrepareFragment.newInstance();
            ft.add(R.id.content, prepareFragment, "SearchPrepareFragment");
        }
        if (resultFragment == null) {
            resultFragment = SearchFragment.newInstance();
            ft.add(R.id.content, resultFragment, "SearchFragment");
        }
        ft.commitAllowingStateLoss();
        showResultFragmentOrPrepare();

        binding.keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(binding.keywordInput.getText().toString());
                    return true;
                }
                return false;
            }
        });

        binding.keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field by any means resets the keyword and returns to the
                // preparation fragment.
                if (TextUtils.isEmpty(s)) {
                    keyword = "";
                    showResultFragmentOrPrepare();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Toggles the input's clear button by reflection; if the method is absent, the
                // exception is ignored and nothing is toggled.
                try {
                    // 控制清除 keyword 的删除按钮显示
                    ReflectUtils.reflect(binding.keywordInput)
                            .method("setDrawableVisible", s.length() > 0);
                } catch (Exception e) {
                }
                // Suggestions are only wanted while the user is typing in a focused window;
                // otherwise null is passed, which cancels pending work and closes the menu.
                if (binding.keywordInput.hasFocus() && binding.keywordInput.hasWindowFocus()) {
                    getSuggestionsAndShowPopup(s.toString());
                } else {
                    getSuggestionsAndShowPopup(null);
                }
            }
        });

        // Refreshes the clear button on focus changes too, since focus affects whether it is
        // drawn.
        binding.keywordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    // 控制清除 keyword 的删除按钮显示
                    ReflectUtils.reflect(binding.keywordInput)
                            .method("setDrawableVisible", binding.keywordInput.getText().length() > 0);
                } catch (Exception e) {
                }
            }
        });

        binding.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(binding.keywordInput.getText().toString());
            }
        });

        // A keyword passed by start() replaces the current one; it is applied 200 ms later, and
        // the runnable checks that the activity is still alive and the binding is set.
        if (getIntent().getExtras() != null) {
            keyword = getIntent().getStringExtra("vod_name");
        }
        if (!TextUtils.isEmpty(keyword)) {
            binding.keywordInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.isActivityAlive(SearchActivity.this)) {
                        if (binding == null) {
                            return;
                        }
                        binding.keywordInput.setText(keyword);
                        binding.keywordInput.setSelection(keyword.length()); // 设置光标位置
                        search(binding.keywordInput.getText().toString());
                    }
                }
            }, 200);
        }
    }

    @Override
    public void applyInsetsPadding() {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) { // 软键盘是否可见
                    // The bottom padding is the larger of keyboard and navigation bar; for
                    // example, keyboard 800 and nav 48 give 800.
                    int bottom = Math.max(imeInsets.bottom, systemBars.bottom);
                    rootView.setPadding(systemBars.left, systemBars.top, systemBars.right, bottom);
                    // Children receive no top or bottom system bar inset and no keyboard inset,
                    // because the root padding already covers them.
                    return new WindowInsetsCompat.Builder(insets)
                            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(systemBars.left, 0, systemBars.right, 0))
                            .setInsets(WindowInsetsCompat.Type.ime(), Insets.NONE)
                            .build();
                } else {
                    // With the keyboard hidden the root has no bottom padding, and the navigation
                    // bar bottom inset is left for children to handle.
                    rootView.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
                    return new WindowInsetsCompat.Builder(insets)
                            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(systemBars.left, 0, systemBars.right, systemBars.bottom))
                            .build();
                }
            }
        });
    }

    /**
     * StringValue events on the bus run a search on the main thread with their value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchKeywordEvent(StringValue stringValue) {
        search(stringValue.getValue());
    }
    
    @Override
    public void onBackPressed() {
        // Back from the preparation fragment leaves the screen. From results it clears the input
        // and keyword and returns to preparation instead.
        if (prepareFragment != null && prepareFragment.isVisible()) {
            super.onBackPressed();
        } else {
            binding.keywordInput.setText("");
            keyword = "";
            showResultFragmentOrPrepare();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the menu and drops any scheduled request; an in-flight request ends through its
        // ON_DESTROY binding.
        dismissSuggestionPopMenu();
        cancelSuggestionRunnable();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedKeyword = savedInstanceState.getString("keyword");
        if (!TextUtils.isEmpty(savedKeyword)) {
            // A saved non-empty keyword triggers a fresh search, so the result fragment is shown
            // again after recreation.
            keyword = savedKeyword;
            search(savedKeyword);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no active search, the keyboard is raised 200 ms after resuming, once the activity
        // is confirmed alive and bound.
        if (TextUtils.isEmpty(keyword)) {
            binding.keywordInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtils.isActivityAlive(SearchActivity.this)) {
                        return;
                    }
                    if (binding != null) {
                        KeyboardUtils.showSoftInput(binding.keywordInput);
                    }
                }
            }, 200);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty keyword is saved, so onRestoreInstanceState finds nothing and skips the
        // search when none was active.
        if (!TextUtils.isEmpty(keyword)) {
            outState.putString("keyword", keyword);
        }
    }
}
