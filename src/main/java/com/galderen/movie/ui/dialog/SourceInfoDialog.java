package com.galderen.movie.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.galderen.movie.R;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.ChildRuleLoader;
import com.galderen.movie.databinding.DialogSourceDebugBinding;
import com.galderen.movie.ui.adapter.SourceDebugAdapter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Source debugging from the editor: a keyword is searched with this one source only, and every
 * step (the request, each result, the error) is written as one row of SourceDebugAdapter.
 */
public final class SourceInfoDialog {

    private SourceInfoDialog() {
    }

    /** Shows the dialog for the given (already saved) source and returns it. */
    public static BottomDialog create(final MovieSource source) {
        return BottomDialog.show("调试：" + source.getMovieSourceName(), new OnBindView<BottomDialog>(R.layout.dialog_source_debug) {
            Disposable disposable;

            @Override
            public void onBind(BottomDialog dialog, View v) {
                final DialogSourceDebugBinding binding = DialogSourceDebugBinding.bind(v);
                final SourceDebugAdapter adapter = new SourceDebugAdapter();
                binding.outputList.setLayoutManager(new LinearLayoutManager(v.getContext()));
                binding.outputList.setAdapter(adapter);
                binding.searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String keyword = binding.keywordInput.getText().toString().trim();
                        if (TextUtils.isEmpty(keyword)) {
                            return;
                        }
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        adapter.clearItems();
                        adapter.addData("搜索：" + keyword);
                        adapter.addData("地址：" + source.getRuleSearchUrl());
                        disposable = new ChildRuleLoader(0)
                                .searchMovies(keyword, 1, source.getMovieSourceUrl(), source)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(movies -> showMovies(adapter, movies),
                                        error -> adapter.addData("错误：" + error.getMessage()),
                                        () -> adapter.addData("完成"));
                    }
                });
            }

            @Override
            public void clean() {
                if (disposable != null) {
                    disposable.dispose();
                }
                super.clean();
            }
        });
    }

    private static void showMovies(SourceDebugAdapter adapter, List<SearchMovie> movies) {
        adapter.addData("结果：" + (movies == null ? 0 : movies.size()) + " 个");
        if (movies == null) {
            return;
        }
        for (SearchMovie movie : movies) {
            adapter.addData(movie.getMovieName() + "\n" + movie.getMovieUrl());
        }
    }
}
