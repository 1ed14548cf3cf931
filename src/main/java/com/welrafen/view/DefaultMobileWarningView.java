package com.welrafen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galderen.movie.R;
import com.welrafen.entity.BaseTipMessage;
import com.welrafen.entity.PlayStatusMessage;
import com.welrafen.vd.BaseMobileWarningView;

/**
 * The warning over a video view that is about to play on a mobile network: what it costs, a
 * button to go on and one to go back.
 */
public class DefaultMobileWarningView extends BaseMobileWarningView {

    private final TextView tipText;
    private final TextView goOnPlayText;
    private final TextView backText;

    public DefaultMobileWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_pumpkin_mobile_warning, this);
        tipText = findViewById(R.id.pumpkin_mobile_tip);
        goOnPlayText = findViewById(R.id.pumpkin_mobile_go_on);
        backText = findViewById(R.id.pumpkin_mobile_back);
        setVisibility(GONE);
    }

    @Override
    public void show(BaseTipMessage message) {
        if (message instanceof PlayStatusMessage) {
            PlayStatusMessage status = (PlayStatusMessage) message;
            update(status);
            String size = status.getVideoSize();
            tipText.setText(TextUtils.isEmpty(size) ? status.getTipText()
                    : getContext().getString(R.string.pumpkin_player_mobile_tip_size, status.getTipText(), size));
        }
        goOnPlayText.setText(message.getBtnText());
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public View getGoOnPlayView() {
        return goOnPlayText;
    }

    @Override
    public View getCancelOrBackView() {
        return backText;
    }
}
