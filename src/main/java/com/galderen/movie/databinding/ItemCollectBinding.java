package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;

/** The view binding class for com.galderen.movie.R.layout.item_collect */
public final class ItemCollectBinding implements ViewBinding {
  /** The root view of the inflated layout. */
  @NonNull public final LinearLayout root;

  @NonNull public final AppCompatCheckBox checkBox;

  @NonNull public final TextView vodName;

  @NonNull public final MaskableImageView vodPic;

  @NonNull public final TextView vodRemark;

  public ItemCollectBinding(
      @NonNull LinearLayout root,
      @NonNull AppCompatCheckBox checkBox,
      @NonNull TextView vodName,
      @NonNull MaskableImageView vodPic,
      @NonNull TextView vodRemark) {
    this.root = root;
    this.checkBox = checkBox;
    this.vodName = vodName;
    this.vodPic = vodPic;
    this.vodRemark = vodRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_collect from the given LayoutInflater.
   */
  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_collect from the given LayoutInflater
   * as a child of the given ViewGroup.
   */
  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its LayoutParams apply, but not attached here. addView below
    // attaches only on request, and then parent must not be null.
    View rootView = inflater.inflate(R.layout.item_collect, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind an already-inflated view hierarchy into an instance of this class.
   *
   * @param rootView the root view of an already inflated view hierarchy.
   * @throws NullPointerException if a required view is missing, with the missing view ID
   * in the exception message.
   */
  @NonNull
  public static ItemCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. Breaking out of this block leaves id naming the
    // first missing view, in the order checked here.
    missingId: {
      id = R.id.checkBox;
      // The search covers the descendants of rootView, not rootView itself.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.vod_name;
      TextView vodName = ViewBindings.findChildViewById(rootView, id);
      if (vodName == null) {
        break missingId;
      }

      id = R.id.vod_pic;
      MaskableImageView vodPic = ViewBindings.findChildViewById(rootView, id);
      if (vodPic == null) {
        break missingId;
      }

      id = R.id.vod_remark;
      TextView vodRemark = ViewBindings.findChildViewById(rootView, id);
      if (vodRemark == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemCollectBinding((LinearLayout) rootView, checkBox, vodName, vodPic, vodRemark);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
