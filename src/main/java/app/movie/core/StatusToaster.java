/*
 * Reads the stored media codec setting for the MEDIA_CODEC key, falling back to its default, and
 * shows one of three status messages through MessageCenter.
 */
package app.movie.core;

import message.MessageCenter;
import app.prefs.PlayerPrefs;
import status.StatusKeys;

public class StatusToaster {

    public static void showStatusToast() {
        int MediaCodecValue = PlayerPrefs.SingletonHolder.getInstance().getMediaCodecWithDefault(StatusKeys.StatusKey.MEDIA_CODEC);
        // A value of 2 shows status 100, 1 shows 300, and any other value shows 200.
        switch (MediaCodecValue) {
            case 2:
                MessageCenter.showStatus(100);
                break;
            case 1:
                MessageCenter.showStatus(300);
                break;
            default:
                MessageCenter.showStatus(200);
                break;
        }
    }
}
