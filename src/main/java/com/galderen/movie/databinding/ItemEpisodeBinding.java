/*
 * Binds the item_episode layout, a RelativeLayout root holding one Chip, to typed fields. inflate
 * builds the layout and passes its root to bind, which finds the chip by id or throws a
 * NullPointerException naming the missing id.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.galderen.movie.R;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Chip episodeTitle;

  public ItemEpisodeBinding(@NonNull RelativeLayout rootView, @NonNull Chip episodeTitle) {
    this.rootView = rootView;
    this.episodeTitle = episodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards lets the parent supply
    // layout parameters without attaching twice. A null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // When the chip is absent, the break leaves id set to chip_episode_title so the code after the
    // block can report it by name.
    missingId: {
      id = R.id.chip_episode_title;
      Chip episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type makes bind throw
      // ClassCastException.
      return new ItemEpisodeBinding((RelativeLayout) rootView, episodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
