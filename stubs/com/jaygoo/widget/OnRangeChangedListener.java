// Stand-in for com.github.Jay-Goo:RangeSeekBar (JitPack, not served on Maven Central): OnRangeChangedListener.
package com.jaygoo.widget;

/**
 * Callbacks of a RangeSeekBar: value changes, and the start and end of a drag of either thumb.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
