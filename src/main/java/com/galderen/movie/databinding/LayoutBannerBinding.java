/*
 * Wraps the layout_banner layout in typed references: bind finds a TextView and two ImageViews
 * under a CardView root and stores them with it, and both inflate methods build the tree from the
 * layout before delegating to bind.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageBlur;

  public LayoutBannerBinding(@NonNull CardView rootView, @NonNull TextView bannerTitle,
      @NonNull ImageView image, @NonNull ImageView imageBlur) {
    this.rootView = rootView;
    this.bannerTitle = bannerTitle;
    this.image = image;
    this.imageBlur = imageBlur;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is never asked to attach here, so root is the inflated CardView; the caller's
    // attachToParent flag is honoured by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming that view, so later views are not searched and
    // only the first absent id appears in the message.
    missingId: {
      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBlur;
      ImageView imageBlur = ViewBindings.findChildViewById(rootView, id);
      if (imageBlur == null) {
        break missingId;
      }

      // Reached only when all three views exist; rootView must be a CardView or this cast throws.
      return new LayoutBannerBinding((CardView) rootView, bannerTitle, image, imageBlur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
