/*
 * Binds the item_search_movie_group layout, whose root card is itself one of the exposed views,
 * together with one name text view found beneath it. inflate builds the layout and passes it to
 * bind, which casts the root first and then looks up the child. If that child is missing, it
 * throws with the id's resource name.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galderen.movie.R;

public final class ItemSearchMovieGroupBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView name;

  public ItemSearchMovieGroupBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView name) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMovieGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMovieGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; it may be null only when attachToParent is false,
    // because addView is called on it otherwise.
    View root = inflater.inflate(R.layout.item_search_movie_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMovieGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    MaterialCardView cardView = (MaterialCardView) rootView;

    int id;
    missingId: {
      // tv_name is the only lookup, so it is the only id the error message can ever name.
      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemSearchMovieGroupBinding((MaterialCardView) rootView, cardView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
