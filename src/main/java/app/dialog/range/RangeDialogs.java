/*
 * Shows a DialogX custom dialog anchored below a given view that lets the user pick an integer
 * range on a seek bar. The starting range comes from a "min,max" string. Slider moves keep two int
 * fields current. When the dialog is dismissed, the listener receives those fields joined back
 * into "min,max".
 */
package app.dialog.range;

import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.k.base.R;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.util.DialogXCompat;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.DialogXRunnable;

public class RangeDialogs {

  /**
   * The tag is parsed in the constructor before the dialog is built, so malformed text throws
   * before anything is shown; for example, "3,8" opens with the thumbs at 3 and 8.
   */
  public static CustomDialog showRangeDialog(View view, String tag, RangeSelectListener listener) {
    return CustomDialog.build()
        .setCustomView(new RangeDialogContent(tag, listener))
        .setAlignBaseView(view)
        .setAlignBaseViewGravity(Gravity.BOTTOM)
        .setMaskColor(ContextCompat.getColor(view.getContext(), R.color.black30))
        .show();
  }

  public static class RangeDialogContent extends OnBindView<CustomDialog> {
    public RangeSeekBar rangeSeekBar;
    public int minValue;
    public int maxValue;
    public RangeSelectListener listener;

    public RangeDialogContent() {
      super(com.galderen.movie.R.layout.dialog_douban_range);
    }

    /**
     * Parts after the second are ignored, so "2,9,5" gives min 2 and max 9. Fewer than two parts
     * throws ArrayIndexOutOfBoundsException, and surrounding spaces make parseInt throw
     * NumberFormatException.
     */
    public RangeDialogContent(String text, RangeSelectListener listener) {
      this();
      String[] split = text.split(",");
      minValue = Integer.parseInt(split[0]);
      maxValue = Integer.parseInt(split[1]);
      this.listener = listener;
    }

    /** 具体控件绑定行为 */
    @Override
    public void onBind(CustomDialog baseDialog, View v) {
      // The callback fires on every dismissal and reports whatever the fields hold then, so an
      // untouched slider echoes the original range.
      DialogXCompat.onDismiss(baseDialog, new DialogXRunnable<CustomDialog>() {
            @Override
            public void run(CustomDialog baseDialog) {
              if (listener != null) listener.onSelect(minValue + "," + maxValue);
            }
          });
      rangeSeekBar = v.findViewById(com.galderen.movie.R.id.rsb_range);
      // The pattern "0" makes the indicator show whole numbers only.
      rangeSeekBar.setIndicatorTextDecimalFormat("0");
      rangeSeekBar.setProgress(minValue, maxValue);
      rangeSeekBar.setOnRangeChangedListener(
          new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}

            @Override
            public void onRangeChanged(
                RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
              // isFromUser is not checked, so programmatic moves such as the setProgress call also
              // update the fields; Math.round turns 4.5 into 5 and 4.4 into 4.
              minValue = Math.round(leftValue);
              maxValue = Math.round(rightValue);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {}
          });
    }
  }

  public interface RangeSelectListener {
    void onSelect(String select);
  }
}
