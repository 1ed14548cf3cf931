/*
 * Binds the item_record layout, a RelativeLayout holding a checkbox, a MaskableImageView and seven
 * text views for name, progress, remark, source, status, time and last watched time. The inflate
 * overloads build the view tree and pass it to bind. bind resolves the nine children one by one by
 * id and stops at the first that is not found, throwing NullPointerException with that id's
 * resource name. A binding is created only after all nine lookups succeed, so every public field
 * is non-null.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView lastWatchedTime;

  @NonNull
  public final TextView vodName;

  @NonNull
  public final MaskableImageView vodPic;

  @NonNull
  public final TextView vodProgress;

  @NonNull
  public final TextView vodRemark;

  @NonNull
  public final TextView vodSource;

  @NonNull
  public final TextView vodStatus;

  @NonNull
  public final TextView vodTime;

  public ItemRecordBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull TextView lastWatchedTime, @NonNull TextView vodName,
      @NonNull MaskableImageView vodPic, @NonNull TextView vodProgress,
      @NonNull TextView vodRemark, @NonNull TextView vodSource, @NonNull TextView vodStatus,
      @NonNull TextView vodTime) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.lastWatchedTime = lastWatchedTime;
    this.vodName = vodName;
    this.vodPic = vodPic;
    this.vodProgress = vodProgress;
    this.vodRemark = vodRemark;
    this.vodSource = vodSource;
    this.vodStatus = vodStatus;
    this.vodTime = vodTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the RelativeLayout root, which bind
    // needs for its cast. The parent, if any, only supplies layout params until the optional
    // addView.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Checks run in constructor parameter order, starting with checkBox. When several views are
      // missing, only the earliest one in this list is reported.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
      if (checkBox == null) {
        id = R.id.checkBox;
        break missingId;
      }
      TextView lastWatchedTime = ViewBindings.findChildViewById(rootView, R.id.last_watched_time);
      if (lastWatchedTime == null) {
        id = R.id.last_watched_time;
        break missingId;
      }
      TextView vodName = ViewBindings.findChildViewById(rootView, R.id.vod_name);
      if (vodName == null) {
        id = R.id.vod_name;
        break missingId;
      }
      // findChildViewById is generic, so a view with this id of another type fails with
      // ClassCastException at this assignment rather than returning null.
      MaskableImageView vodPic = ViewBindings.findChildViewById(rootView, R.id.vod_pic);
      if (vodPic == null) {
        id = R.id.vod_pic;
        break missingId;
      }
      TextView vodProgress = ViewBindings.findChildViewById(rootView, R.id.vod_progress);
      if (vodProgress == null) {
        id = R.id.vod_progress;
        break missingId;
      }
      TextView vodRemark = ViewBindings.findChildViewById(rootView, R.id.vod_remark);
      if (vodRemark == null) {
        id = R.id.vod_remark;
        break missingId;
      }
      TextView vodSource = ViewBindings.findChildViewById(rootView, R.id.vod_source);
      if (vodSource == null) {
        id = R.id.vod_source;
        break missingId;
      }
      TextView vodStatus = ViewBindings.findChildViewById(rootView, R.id.vod_status);
      if (vodStatus == null) {
        id = R.id.vod_status;
        break missingId;
      }
      TextView vodTime = ViewBindings.findChildViewById(rootView, R.id.vod_time);
      if (vodTime == null) {
        id = R.id.vod_time;
        break missingId;
      }
      // The root cast plus the nine located children are passed in the field order declared above.
      return new ItemRecordBinding((RelativeLayout) rootView, checkBox, lastWatchedTime, vodName,
          vodPic, vodProgress, vodRemark, vodSource, vodStatus, vodTime);
    }
    // For example, a layout without vod_time passes the eight earlier checks, sets id to
    // R.id.vod_time, and throws with that name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
