/*
 * Shared behaviour for DialogX import dialogs. Subclasses implement show, then call bindMenu on a
 * multi-select MessageMenu so that its extra button toggles select-all and its label shows the
 * selected and total counts. updateSelectLabel rebuilds the label from getSelectedIndexes and
 * getItemCount after every change, so the label holds no state of its own. buildColoredText and
 * createProgressBar build text and views against the activity DialogX reports as on top. The
 * nested lifecycle callbacks can finish the dialog's activity on dismiss, and for message dialogs
 * they capture the dialog's inner views once it is shown.
 */
package com.galderen.movie.ui.dialog.imports;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.R;

import java.util.ArrayList;

import java9.util.stream.IntStream;
import java9.util.stream.StreamSupport;

import java9.util.function.IntFunction;

public abstract class BaseImportDialog {

    public BaseImportDialog() {}

    public BaseImportDialog(int i) {}

    public static void refreshSelectLabel(BaseImportDialog baseImportDialog, MessageMenu messageMenu) {
        baseImportDialog.updateSelectLabel(messageMenu);
    }

    /**
     * Call this after the menu's items and selection are set, because it derives the label from
     * them at once. Each item toggle and each press of the extra button ends in updateSelectLabel,
     * which keeps the count current.
     */
    public void bindMenu(final MessageMenu menu) {
        menu.setOnMenuItemClickListener(new OnMenuItemSelectListener<MessageMenu>() {
            @Override
            public void onMultiItemSelect(MessageMenu dialog, CharSequence[] texts, int[] indexes) {
                updateSelectLabel(dialog);
            }
        });

        updateSelectLabel(menu);

        // Toggles between selecting every item and clearing the selection
        menu.setOtherButton(new OnDialogButtonClickListener<MessageMenu>() {
            @Override
            public boolean onClick(MessageMenu dialog, View view) {

                // With zero items isAllSelected is true (0 == 0), so a press clears an already
                // empty selection. Otherwise the full selection is rebuilt as 0..n-1; for three
                // items that is 0, 1, 2.
                if (isAllSelected(dialog)) {
                    dialog.setSelection(new int[0]);
                } else {
                    dialog.setSelection(IntStream.range(0, getItemCount(dialog)).mapToObj(new IntFunction<Integer>() {
                        @Override
                        public Integer apply(int i) {
                            return i;
                        }
                    }).toList());
                }

                updateSelectLabel(dialog);

                // Returning true makes DialogX treat the press as handled, so the menu stays open
                // after the toggle.
                return true;
            }
        });
    }

    public abstract void show(Activity activity);

    /**
     * Compares counts, not contents: three items with indexes 0, 1, 2 selected give 3 == 3.
     */
    public boolean isAllSelected(MessageMenu menu) {
        return getItemCount(menu) == getSelectedIndexes(menu).length;
    }

    /**
     * A null menu list and an empty one both give 0.
     */
    public int getItemCount(MessageMenu menu) {
        if (menu.getMenuList() != null && !menu.getMenuList().isEmpty()) {
            return menu.getMenuList().size();
        }

        return 0;
    }

    /**
     * Copies the selection into a sorted int array, so [2, 0] becomes [0, 2], and a null selection
     * gives an empty array. The sorting makes later loops over the indexes run in ascending item
     * order.
     */
    public static int[] getSelectedIndexes(MessageMenu menu) {
        ArrayList<Integer> selection = menu.getSelectionList();
        if (selection != null) {
            return StreamSupport.stream(selection).mapToInt(Integer::intValue).sorted().toArray();
        }

        return new int[0];
    }

    /**
     * With 2 of 3 items selected, the select-all text gets the suffix " (2/3)". With all 3
     * selected, the deselect-all text gets " (3/3)", so the label names what the next press will
     * do.
     */
    public final void updateSelectLabel(MessageMenu menu) {
        String label = " (" + getSelectedIndexes(menu).length + "/" + getItemCount(menu) + ")";
        boolean isAllSelected = isAllSelected(menu);

        menu.setOtherButton(isAllSelected ? "取消全选" + label : "全选" + label);
    }

    /**
     * Looks up the top activity on each call instead of keeping a reference.
     */
    public Activity getActivity() {
        return BaseDialog.getTopActivity();
    }

    /**
     * Joins text in the common primary colour with hiddenText in the secondary colour at 12dp; the
     * true flag makes the size device-independent. Each part gets its spans in its own builder, so
     * each colour covers only its own part. Both colours are resolved from the top activity.
     */
    public CharSequence buildColoredText(CharSequence text, CharSequence hiddenText) {
        int primaryColor = ContextCompat.getColor(BaseDialog.getTopActivity(), R.color.common_text_color);
        int secondaryColor = ContextCompat.getColor(BaseDialog.getTopActivity(), R.color.common_text_secondary_color);
        SpanUtils spanUtils = SpanUtils.with(null);

        SpannableStringBuilder s1 = new SpannableStringBuilder();
        s1.append(text);
        s1.setSpan(new ForegroundColorSpan(primaryColor), 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanUtils.append(s1);

        SpannableStringBuilder s2 = new SpannableStringBuilder();
        s2.append(hiddenText);
        s2.setSpan(new ForegroundColorSpan(secondaryColor), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s2.setSpan(new AbsoluteSizeSpan(12, true), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanUtils.append(s2);

        return spanUtils.create();
    }

    public ProgressBar createProgressBar() {
        return new ProgressBar(getActivity());
    }

    /**
     * Does nothing when no top activity is available.
     */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Finishes the dialog's own activity after dismissal when finishOnClose is set. The
     * no-argument constructor sets it to true, so callers that want the activity kept must pass
     * false.
     */
    public static class CommonDialogLifecycleCallback<T extends BaseDialog> extends DialogLifecycleCallback<T> {

        public boolean finishOnClose;

        public CommonDialogLifecycleCallback() {
            this(true);
        }

        public CommonDialogLifecycleCallback(boolean finishOnClose) {
            this.finishOnClose = finishOnClose;
        }

        @Override
        public void onDismiss(T dialog) {
            super.onDismiss(dialog);

            if (!finishOnClose) {
                return;
            }

            // Guarded because the dialog may report no owning activity.
            if (dialog.getOwnActivity() != null) {
                dialog.getOwnActivity().finish();
            }
        }

        @Override
        public void onShow(T dialog) {
            super.onShow(dialog);
        }

        public boolean getFinishOnClose() {
            return finishOnClose;
        }

        public void setFinishOnClose(boolean finishOnClose) {
            this.finishOnClose = finishOnClose;
        }
    }

    /**
     * Captures views from the shown dialog's implementation so that subclasses can change them.
     * contentLayout is the custom box and messageView is the tip text. extraView, tipView and
     * selectAllView are the other, negative and positive buttons, in that order.
     */
    public static class CommonMessageDialogLifecycleCallback extends CommonDialogLifecycleCallback<MessageDialog> {

        public RelativeLayout contentLayout;
        public TextView messageView;
        public TextView extraView;
        public TextView tipView;
        public TextView selectAllView;

        public CommonMessageDialogLifecycleCallback() {
            super();
        }

        public CommonMessageDialogLifecycleCallback(boolean finishOnClose) {
            super(finishOnClose);
        }

        public CommonMessageDialogLifecycleCallback(boolean finishOnClose, int i) {
            super(finishOnClose);
        }

        @Override
        public void onDismiss(MessageDialog messageDialog) {
            super.onDismiss(messageDialog);
        }

        @Override
        public void onShow(MessageDialog messageDialog) {
            super.onShow(messageDialog);

            // These views are null until onShow runs. Subclasses must call super first before
            // reading them.
            contentLayout = messageDialog.getDialogImpl().boxCustom;
            messageView = messageDialog.getDialogImpl().txtDialogTip;
            extraView = messageDialog.getDialogImpl().btnSelectOther;
            tipView = messageDialog.getDialogImpl().btnSelectNegative;
            selectAllView = messageDialog.getDialogImpl().btnSelectPositive;

            // Uses 90% of ScreenUtils.getScreenHeight(), cut down to an int; 1080 gives 972.
            messageDialog.setMaxHeight((int) (ScreenUtils.getScreenHeight() * 0.9f));
        }
    }
}
