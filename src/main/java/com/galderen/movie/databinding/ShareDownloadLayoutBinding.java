/*
 * Gives typed access to the share-download layout: a ConstraintLayout root containing a QR image
 * view. The root is also exposed a second time as downloadLayout. inflate builds the tree from
 * share_download_layout and passes it to bind. bind looks up qr_download_img and throws a
 * NullPointerException naming it if it is missing. Since downloadLayout and rootView are the same
 * object, changes made through one are seen through the other.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ShareDownloadLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView qrDownloadImg;

  @NonNull
  public final ConstraintLayout downloadLayout;

  public ShareDownloadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView qrDownloadImg, @NonNull ConstraintLayout downloadLayout) {
    this.rootView = rootView;
    this.qrDownloadImg = qrDownloadImg;
    this.downloadLayout = downloadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.share_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so qr_download_img is the only ID the exception below can name.
      id = R.id.qr_download_img;
      ImageView qrDownloadImg = ViewBindings.findChildViewById(rootView, id);
      if (qrDownloadImg == null) {
        break missingId;
      }

      // downloadLayout is the root view itself, not a child found by ID, so its absence can never
      // be reported. A root of another type throws ClassCastException.
      ConstraintLayout downloadLayout = (ConstraintLayout) rootView;

      return new ShareDownloadLayoutBinding((ConstraintLayout) rootView, qrDownloadImg,
          downloadLayout);
    }
    // getResourceName gives the readable resource name for the failed ID, used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
