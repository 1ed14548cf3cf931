/*
 * Binds the item_pay_log_section row, a RelativeLayout with three text views for the coin count,
 * the content and the time. The inflate overloads inflate the layout and delegate to bind. bind
 * finds the three children by id and throws on the first absent one, so a returned binding never
 * holds a null view.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ItemPayLogSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView coinNumText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  public ItemPayLogSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView coinNumText, @NonNull TextView contentText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.coinNumText = coinNumText;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayLogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayLogSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, which keeps the RelativeLayout root as the value passed
    // to bind. The optional addView attaches it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pay_log_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayLogSectionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The child ids use a pay_log_ prefix that differs from the field names. The order of these
      // three checks decides which id a failure reports.
      TextView coinNumText = ViewBindings.findChildViewById(rootView, R.id.pay_log_coin_num);
      if (coinNumText == null) {
        id = R.id.pay_log_coin_num;
        break missingId;
      }
      TextView contentText = ViewBindings.findChildViewById(rootView, R.id.pay_log_content);
      if (contentText == null) {
        id = R.id.pay_log_content;
        break missingId;
      }
      TextView timeText = ViewBindings.findChildViewById(rootView, R.id.pay_log_time);
      if (timeText == null) {
        id = R.id.pay_log_time;
        break missingId;
      }
      return new ItemPayLogSectionBinding((RelativeLayout) rootView, coinNumText, contentText,
          timeText);
    }
    // If pay_log_time is missing, for example, id holds R.id.pay_log_time and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
