/*
 * Gives typed access to the share-image layout: a RelativeLayout root holding a QR image view and
 * a title TextView. The root is also exposed as contentLayout. inflate builds the tree from
 * share_img_layout and passes it to bind. bind resolves qr_img and then qr_title, stopping at the
 * first one that is absent. Since contentLayout and rootView are the same object, changes made
 * through one are seen through the other.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ShareImgLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final TextView qrTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  public ShareImgLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qrImg,
      @NonNull TextView qrTitle, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.qrImg = qrImg;
    this.qrTitle = qrTitle;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater discards the root's XML layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. When attachToParent is true, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.share_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // qr_img is checked before qr_title. If both are missing, only qr_img is reported, because id
    // still holds it when the break runs.
    missingId: {
      id = R.id.qr_img;
      ImageView qrImg = ViewBindings.findChildViewById(rootView, id);
      if (qrImg == null) {
        break missingId;
      }

      id = R.id.qr_title;
      TextView qrTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrTitle == null) {
        break missingId;
      }

      // contentLayout is the root itself, so it needs no lookup and can never be the reported
      // missing view. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new ShareImgLayoutBinding((RelativeLayout) rootView, qrImg, qrTitle, contentLayout);
    }
    // The message carries the resource name of whichever lookup failed last, qr_img or qr_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
