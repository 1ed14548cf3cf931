/*
 * Gives typed access to the root LinearLayout of the item_detail_episode_section layout and to six
 * views inside it: a ChipGroup, a HorizontalScrollView, an ImageView, a RecyclerView and two
 * TextViews. inflate creates the layout, attaches it to the parent only when asked, and passes the
 * root to bind; bind can also be called on a hierarchy that already exists. bind checks the six
 * IDs one after another and either returns a fully populated instance or throws, naming the first
 * missing ID.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.galderen.movie.R;

/** The view binding class for com.galderen.movie.R.layout.item_detail_episode_section */
public final class ItemDetailEpisodeSectionBinding implements ViewBinding {
  /** The root view of the inflated layout. */
  @NonNull public final LinearLayout root;

  /**
   * Filled from the ID chg_line; lineScrollView comes from hsv_line, and the other fields come
   * from IDs with iv_, rv_ or tv_ prefixes.
   */
  @NonNull public final ChipGroup lineChipGroup;

  @NonNull public final HorizontalScrollView lineScrollView;

  @NonNull public final ImageView reverseEpisodesIcon;

  @NonNull public final RecyclerView episodeList;

  @NonNull public final TextView switchLineTitle;

  @NonNull public final TextView viewAll;

  public ItemDetailEpisodeSectionBinding(
      @NonNull LinearLayout root,
      @NonNull ChipGroup lineChipGroup,
      @NonNull HorizontalScrollView lineScrollView,
      @NonNull ImageView reverseEpisodesIcon,
      @NonNull RecyclerView episodeList,
      @NonNull TextView switchLineTitle,
      @NonNull TextView viewAll) {
    this.root = root;
    this.lineChipGroup = lineChipGroup;
    this.lineScrollView = lineScrollView;
    this.reverseEpisodesIcon = reverseEpisodesIcon;
    this.episodeList = episodeList;
    this.switchLineTitle = switchLineTitle;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_detail_episode_section from the given
   * LayoutInflater.
   */
  @NonNull
  public static ItemDetailEpisodeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_detail_episode_section from the given
   * LayoutInflater as a child of the given ViewGroup.
   */
  @NonNull
  public static ItemDetailEpisodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching is done by addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View rootView = inflater.inflate(R.layout.item_detail_episode_section, parent, false);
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
  public static ItemDetailEpisodeSectionBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      // chg_line is checked first and tv_view_all last, so if both are absent the exception names
      // chg_line.
      id = R.id.chg_line;
      ChipGroup lineChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineChipGroup == null) {
        break missingId;
      }

      id = R.id.hsv_line;
      HorizontalScrollView lineScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lineScrollView == null) {
        break missingId;
      }

      id = R.id.iv_reverse_episodes;
      ImageView reverseEpisodesIcon = ViewBindings.findChildViewById(rootView, id);
      if (reverseEpisodesIcon == null) {
        break missingId;
      }

      id = R.id.rv_episode_list;
      RecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.tv_switch_line_title;
      TextView switchLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchLineTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ItemDetailEpisodeSectionBinding((LinearLayout) rootView, lineChipGroup,
          lineScrollView, reverseEpisodesIcon, episodeList, switchLineTitle, viewAll);
    }
    // For example, if viewAll is absent, the message reads "Missing required view with ID:
    // com.galderen.movie:id/tv_view_all".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
