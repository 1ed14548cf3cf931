package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

/** The view binding class for com.galderen.movie.R.layout.item_detail_video_parser */
public final class ItemDetailVideoParserBinding implements ViewBinding {
  /** The root view of the inflated layout. */
  @NonNull public final ConstraintLayout root;

  /**
   * Bound from R.id.iv_arrow_right; sniffName and sniffType come from R.id.tv_sniff_name and
   * R.id.tv_sniff_type.
   */
  @NonNull public final ImageView arrowRight;

  @NonNull public final TextView sniffName;

  @NonNull public final TextView sniffType;

  public ItemDetailVideoParserBinding(
      @NonNull ConstraintLayout root,
      @NonNull ImageView arrowRight,
      @NonNull TextView sniffName,
      @NonNull TextView sniffType) {
    this.root = root;
    this.arrowRight = arrowRight;
    this.sniffName = sniffName;
    this.sniffType = sniffType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_detail_video_parser from the given
   * LayoutInflater.
   */
  @NonNull
  public static ItemDetailVideoParserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_detail_video_parser from the given
   * LayoutInflater as a child of the given ViewGroup.
   */
  @NonNull
  public static ItemDetailVideoParserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its LayoutParams apply, but not attached by the inflater. addView
    // below attaches only when asked, and parent must then be non-null.
    View rootView = inflater.inflate(R.layout.item_detail_video_parser, parent, false);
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
  public static ItemDetailVideoParserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first of the three views found
    // missing, in this order.
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.tv_sniff_name;
      TextView sniffName = ViewBindings.findChildViewById(rootView, id);
      if (sniffName == null) {
        break missingId;
      }

      id = R.id.tv_sniff_type;
      TextView sniffType = ViewBindings.findChildViewById(rootView, id);
      if (sniffType == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemDetailVideoParserBinding((ConstraintLayout) rootView, arrowRight, sniffName,
              sniffType);
    }
    // The resource name, not the raw int, identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
