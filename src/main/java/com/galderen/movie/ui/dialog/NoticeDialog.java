/*
 * Builds and immediately shows a message dialog whose custom layout displays a given title and
 * body text. create passes the two strings to a NoticeBinder. The binder stores them and writes
 * them into the layout's title and content views when the dialog binds.
 */
package com.galderen.movie.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.galderen.movie.R;

public class NoticeDialog {
    public static MessageDialog create(String title, String content) {
        // Unlike EpisodeListDialog.create, this chain also ends with show, the call
        // EpisodeListDialog.show adds.
        return MessageDialog.build().setCustomView(new NoticeBinder(title, content))
                .show();
    }

    public static class NoticeBinder extends OnBindView<MessageDialog> {
        private String title;
        private String content;

        @Override
        public void onBind(MessageDialog dialog, View v) {
            TextView titleView = v.findViewById(R.id.notice_title);
            TextView contentView = v.findViewById(R.id.notice_content);
            // A binder from the no-argument constructor keeps both fields null, so both views are
            // given null text.
            titleView.setText(title);
            contentView.setText(content);
        }

        public NoticeBinder() {
            super(R.layout.dialog_notice);
        }

        public NoticeBinder(String title, String content) {
            this();
            this.title = title;
            this.content = content;
        }

    }

}
