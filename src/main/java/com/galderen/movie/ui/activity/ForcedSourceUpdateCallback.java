/*
 * Applies a remote movie-source list without asking. checkMovieSourceUpdate queues it when no
 * source version is stored or no remote sources are saved locally. It stores the version, saves
 * the sources through FindRuleRepository, posts an event and shows a toast before completing the
 * task.
 */
package com.galderen.movie.ui.activity;

import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;

import java.util.List;

import app.movie.core.TaskQueue;
import app.model3.SubscriptionBean;

/**
* @file : ForcedSourceUpdateCallback.java
* @brief : 强制更新影视源回调
*/
public class ForcedSourceUpdateCallback implements TaskQueue.Runner{
    
    public final MainActivity activity;
    public final int index;
    public final List data;
    
    public ForcedSourceUpdateCallback(MainActivity activity, int index, List data) {
        this.activity = activity;
        this.index = index;
        this.data = data;
    }
    
    @Override
    public void run(TaskQueue.Completable completable) {
        AppSettings.InstanceHolder.getInstance().setSourceVersion(index);
        FindRuleRepository.saveAll(data);
        // The event carries kind SOURCE so its subscribers can tell that the source configuration,
        // not another kind, was replaced.
        SubscriptionBean event = new SubscriptionBean(true);
        event.setKind(SubscriptionBean.ConfigKind.SOURCE);
        event.post();
        ToastUtils.showShort("\u7ad9\u6e90\u5f3a\u5236\u66f4\u65b0\u6210\u529f");
        completable.complete();
    }
}
