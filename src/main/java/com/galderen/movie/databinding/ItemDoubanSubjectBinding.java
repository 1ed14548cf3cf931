/*
 * Binds the views of the item_douban_subject layout to typed fields. inflate creates the layout
 * and hands its root to bind, which looks up seven child views by id and builds the binding only
 * when all of them are found. Callers reach the banner, cover image, expandable description,
 * rating bar and three text views through the public final fields, and getRoot returns the
 * LinearLayout that holds them. If a view is missing, binding fails with a NullPointerException
 * that names the first id not found.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;
import com.youth.banner.Banner;

public final class ItemDoubanSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final MaskableImageView cover;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView title;

  public ItemDoubanSubjectBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ExpandableTextView description, @NonNull MaskableImageView cover,
      @NonNull RatingBar ratingBar, @NonNull TextView info, @NonNull TextView ratingText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.description = description;
    this.cover = cover;
    this.ratingBar = ratingBar;
    this.info = info;
    this.ratingText = ratingText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubanSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubanSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout's parameters are resolved against it, but attaching
    // happens separately below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_douban_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubanSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the missing view. The checks run in field order and only the first absent view is
    // reported: with no banner, the message names banner_douban_subject even if others are also
    // missing.
    missingId: {
      id = R.id.banner_douban_subject;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.etv_douban_subject_description;
      ExpandableTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iv_douban_subject_cover;
      MaskableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.rb_douban_subject_rating;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_douban_subject_info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tv_douban_subject_rating;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.tv_douban_subject_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast means bind throws ClassCastException when the root it is given is not a
      // LinearLayout.
      return new ItemDoubanSubjectBinding((LinearLayout) rootView, banner, description, cover,
          ratingBar, info, ratingText, title);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name, so
    // the exception message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
