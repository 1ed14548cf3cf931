/*
 * Applies a remote parser list without asking. checkParserUpdate queues it when no parser version
 * is stored or no remote parsers are saved locally. It stores the version, saves the list, shows a
 * toast and completes the task at once.
 */
package com.galderen.movie.ui.activity;

import com.galderen.movie.common.parse.ParseRepository;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;

import java.util.List;

import app.movie.core.TaskQueue;

/**
* @file : ForcedParseUpdateCallback.java
* @brief : 强制更新解析任务
*/
public class ForcedParseUpdateCallback implements TaskQueue.Runner{

    public final MainActivity activity;
    public final int index;
    public final List parsers;

    public ForcedParseUpdateCallback(MainActivity activity, int index, List parsers) {
        this.activity = activity;
        this.index = index;
        this.parsers = parsers;
    }

    @Override
    public void run(TaskQueue.Completable completable) {
        AppSettings.InstanceHolder.getInstance().setParserVersion(index);
        ParseRepository.saveAll(parsers);
        ToastUtils.showShort("\u89e3\u6790\u5f3a\u5236\u66f4\u65b0\u6210\u529f");
        completable.complete();
    }
}
