package com.galderen.movie.view.customdialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.galderen.movie.R;

import java.util.Locale;

/**
 * The profile page's choices: one of two options under a title (choiceItem), and a date
 * (showDateWheel, answered as "yyyy-MM-dd").
 */
public class ChoiceDialog {
    public interface OnItemClickListener {
        void onOneClick();

        void onTwoClick();
    }

    public interface PositiveOnClick {
        void onPositiveClick(String appointTime);
    }

    public static void choiceItem(Context context, int title, int one, int two, final OnItemClickListener listener) {
        CharSequence[] items = {context.getString(one), context.getString(two)};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.onOneClick();
                        } else {
                            listener.onTwoClick();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * A date picker set to year, month (1 to 12) and day.
     */
    public static void showDateWheel(Context context, int year, int month, int day, final PositiveOnClick listener) {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int y, int m, int d) {
                listener.onPositiveClick(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d));
            }
        }, year, month - 1, day).show();
    }
}
