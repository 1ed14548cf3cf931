/*
 * Copies the URL shown in the activity's URL text view to the clipboard when that view is clicked,
 * and shows a toast.
 */
package com.welnofen.dlna;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.galderen.movie.common.util.ToastUtils;

public class MediaPlayActivity$CopyUrlClickListener implements View.OnClickListener {
    public final MediaPlayActivity activity;

    public MediaPlayActivity$CopyUrlClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = MediaPlayActivity.getUrlText(activity).getText().toString();
        // An empty URL text is ignored: nothing is copied and no toast is shown.
        if (!TextUtils.isEmpty(url)) {
            ClipboardUtils.copyText(url);
            ToastUtils.show("已拷贝");
        }
    }
}
