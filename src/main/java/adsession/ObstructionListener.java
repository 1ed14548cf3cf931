/*
 * Callback that receives a session id and the still-live views of its obstructions.
 */
package adsession;

import android.view.View;

import java.util.List;

public interface ObstructionListener {

    void onObstructionsChanged(String str, List<View> list);
}
