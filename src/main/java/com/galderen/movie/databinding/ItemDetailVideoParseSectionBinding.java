package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galderen.movie.R;

/** The view binding class for com.galderen.movie.R.layout.item_detail_video_parse_section */
public final class ItemDetailVideoParseSectionBinding implements ViewBinding {
  /** The root view of the inflated layout. */
  @NonNull public final FrameLayout root;

  /**
   * Bound from R.id.cv_select_parser; selectedParser below comes from R.id.tv_selected_parser.
   */
  @NonNull public final MaterialCardView selectParserCard;

  @NonNull public final TextView selectedParser;

  public ItemDetailVideoParseSectionBinding(
      @NonNull FrameLayout root,
      @NonNull MaterialCardView selectParserCard,
      @NonNull TextView selectedParser) {
    this.root = root;
    this.selectParserCard = selectParserCard;
    this.selectedParser = selectedParser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_detail_video_parse_section from the
   * given LayoutInflater.
   */
  @NonNull
  public static ItemDetailVideoParseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_detail_video_parse_section from the
   * given LayoutInflater as a child of the given ViewGroup.
   */
  @NonNull
  public static ItemDetailVideoParseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its LayoutParams apply, but left unattached. addView below
    // attaches only on request, which requires a non-null parent.
    View rootView = inflater.inflate(R.layout.item_detail_video_parse_section, parent, false);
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
  public static ItemDetailVideoParseSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the first missing view.
    // cv_select_parser is checked before tv_selected_parser.
    missingId: {
      id = R.id.cv_select_parser;
      MaterialCardView selectParserCard = ViewBindings.findChildViewById(rootView, id);
      if (selectParserCard == null) {
        break missingId;
      }

      id = R.id.tv_selected_parser;
      TextView selectedParser = ViewBindings.findChildViewById(rootView, id);
      if (selectedParser == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      return new ItemDetailVideoParseSectionBinding((FrameLayout) rootView, selectParserCard,
              selectedParser);
    }
    // The resource name, not the raw int, identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
