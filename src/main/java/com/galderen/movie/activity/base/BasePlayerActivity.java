/*
 * Base activity for player screens. On creation it tags the shared player action logger with the
 * subclass's log type. When the subclass opts in, it also records a pause whenever the home,
 * recent-apps or long-home key is pressed. The key listener is created in onCreate, started in
 * onResume and stopped in onPause, so it reports only while the activity is in the foreground.
 */
package com.galderen.movie.activity.base;

import android.os.Bundle;

import com.welrafen.vd.PumpkinMediaManager;
import com.galderen.movie.pumpkincling.BaseProjectScreenActivity;
import com.galderen.movie.pumpkinplayer.service.PlayerActionLogger;
import com.galderen.vcinemalibrary.utils.HomeListener;

public abstract class BasePlayerActivity extends BaseProjectScreenActivity {
	private HomeListener homeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlayerActionLogger logger = PlayerActionLogger.getInstance();
		// The logger is one shared instance, so this overwrites the type set by any player
		// activity created earlier.
		logger.log_type = this.getLogType();
		if(openListener()){
			setupHomeListener();
		}
	}

	protected abstract boolean openListener();

	private void setupHomeListener(){
		// The listener is reused if it already exists, so calling this again does not create a
		// second one.
		if (homeListener == null) {
			homeListener = new HomeListener(BasePlayerActivity.this);
		}
		homeListener.setInterface(new HomeListener.KeyFun() {
			@Override
			public void home() {
				PlayerActionLogger logger = PlayerActionLogger.getInstance();
				// Position and duration are read from the current media interface at the moment
				// the key is pressed; the other two key callbacks log the same values.
				logger.onPause(true, 0, 0,
						PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(), PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
			}

			@Override
			public void recent() {
				PlayerActionLogger logger = PlayerActionLogger.getInstance();
				logger.onPause(true, 0, 0,
						PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(), PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
			}

			@Override
			public void longHome() {
				PlayerActionLogger logger = PlayerActionLogger.getInstance();
				logger.onPause(true, 0, 0,
						PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(), PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (homeListener != null) {
			homeListener.startListen();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (homeListener != null) {
			homeListener.stopListen();
		}
	}
	protected abstract String getLogType();
}
