package com.galderen.movie.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.util.ToastUtils;

/**
 * "从采集接口创建": a source made from the name and address of a collection API (the JSON list
 * API of the common video CMS, "?ac=detail&wd=...&pg=..." answering {"list":[{vod_id, vod_name,
 * vod_pic, vod_remarks, ...}]}). The rules it gets are plain JSON paths, to be refined in the
 * editor. It is stored locally, or in the subscription when one is given.
 */
public final class SourceDialog {

    public interface SourceAddListener {
        void onSourceAdded(MovieSource sourceBean);
    }

    private SourceDialog() {
    }

    public static MessageDialog show(final Subscription subscription, final SourceAddListener listener) {
        final EditText[] inputs = new EditText[2];
        return MessageDialog.build()
                .setTitle("从采集接口创建")
                .setCustomView(new OnBindView<MessageDialog>(new LinearLayout(BaseDialog.getTopActivity())) {
                    @Override
                    public void onBind(MessageDialog dialog, View v) {
                        LinearLayout layout = (LinearLayout) v;
                        if (layout.getChildCount() > 0) {
                            return;
                        }
                        Context context = layout.getContext();
                        layout.setOrientation(LinearLayout.VERTICAL);
                        int padding = SizeUtils.dp2px(16f);
                        layout.setPadding(padding, 0, padding, 0);
                        inputs[0] = new EditText(context);
                        inputs[0].setHint("站源名称");
                        inputs[1] = new EditText(context);
                        inputs[1].setHint("采集接口地址，如 https://example.com/api.php/provide/vod/");
                        layout.addView(inputs[0]);
                        layout.addView(inputs[1]);
                    }
                })
                .setCancelButton("取消")
                .setOkButton("创建", new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        String name = inputs[0] == null ? "" : inputs[0].getText().toString().trim();
                        String api = inputs[1] == null ? "" : inputs[1].getText().toString().trim();
                        if (TextUtils.isEmpty(name) || !api.startsWith("http")) {
                            ToastUtils.show("请填写名称和以 http 开头的接口地址");
                            return true;
                        }
                        MovieSource source = fromApi(name, api);
                        if (subscription == null) {
                            FindRuleRepository.save(source);
                        } else {
                            Subscription stored = SubscriptionRepository.getSubscriptionById(subscription.getId());
                            if (stored == null) {
                                ToastUtils.show("订阅不存在");
                                return false;
                            }
                            stored.addMovieSourceBeanToSources(source);
                            SubscriptionRepository.saveSubscription(stored);
                        }
                        ToastUtils.show("已添加");
                        if (listener != null) {
                            listener.onSourceAdded(source);
                        }
                        return false;
                    }
                })
                .show();
    }

    /** The source for a collection API address: its url is the address, its rules JSON paths. */
    static MovieSource fromApi(String name, String api) {
        String base = api.contains("?") ? api + "&" : api + "?";
        MovieSource source = new MovieSource();
        source.setMovieSourceName(name);
        source.setMovieSourceUrl(api);
        source.setMovieSourceGroup("采集");
        source.setMovieSourceType(1);
        source.setEnable(true);
        source.setEnableFind(false);
        source.setRuleSearchUrl(base + "ac=detail&wd=searchKey&pg=searchPage");
        source.setRuleSearchList("$.list[*]");
        source.setRuleSearchName("$.vod_name");
        source.setRuleSearchCoverUrl("$.vod_pic");
        source.setRuleSearchRemark("$.vod_remarks");
        source.setRuleSearchYear("$.vod_year");
        source.setRuleSearchArea("$.vod_area");
        source.setRuleSearchDetailUrl("$.vod_id@js:'" + base + "ac=detail&ids=' + result");
        source.setRuleDetailName("$.list[0].vod_name");
        source.setRuleDetailCoverUrl("$.list[0].vod_pic");
        source.setRuleDetailDesc("$.list[0].vod_content");
        source.setRuleDetailActor("$.list[0].vod_actor");
        source.setRuleDetailDirector("$.list[0].vod_director");
        source.setRuleDetailRemark("$.list[0].vod_remarks");
        source.updateModTime();
        return source;
    }
}
