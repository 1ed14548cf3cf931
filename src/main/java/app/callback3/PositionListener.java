/*
 * Callback taking a new integer position when the position changes.
 */
package app.callback3;

public interface PositionListener {

    void onPositionChanged(int position);
}
