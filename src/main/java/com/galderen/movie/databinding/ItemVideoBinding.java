/*
 * Wraps the item_video layout in typed references: bind collects a CardView, the custom name and
 * picture views and two TextViews from under a LinearLayout root and builds the binding, and both
 * inflate methods create that tree from the layout before delegating to bind. The fields keep
 * these references for as long as the binding is held.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;
import com.galderen.movie.widget.view.MarqueeTextView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final MarqueeTextView name;

  @NonNull
  public final MaskableImageView pic;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView type;

  public ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull MarqueeTextView name, @NonNull MaskableImageView pic, @NonNull TextView score,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.card = card;
    this.name = name;
    this.pic = pic;
    this.score = score;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done with addView after inflation so the value passed to bind is the inflated
    // LinearLayout, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared exception code, with
    // id recording which of the five lookups failed.
    missingId: {
      id = R.id.video_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.video_name;
      MarqueeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.video_pic;
      MaskableImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.video_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.video_type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires rootView to be a
      // LinearLayout.
      return new ItemVideoBinding((LinearLayout) rootView, card, name, pic, score, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
