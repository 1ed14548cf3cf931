package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.galderen.movie.R;

/** The view binding class for com.galderen.movie.R.layout.item_category_fitler_chip */
public final class ItemCategoryFitlerChipBinding implements ViewBinding {
  /** The root view of the inflated layout. */
  @NonNull public final Chip root;

  /**
   * The same Chip instance as root, because the layout's root view is the chip itself.
   */
  @NonNull public final Chip chip;

  public ItemCategoryFitlerChipBinding(
      @NonNull Chip root,
      @NonNull Chip chip) {
    this.root = root;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return root;
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_category_fitler_chip from the given
   * LayoutInflater.
   */
  @NonNull
  public static ItemCategoryFitlerChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_category_fitler_chip from the given
   * LayoutInflater as a child of the given ViewGroup.
   */
  @NonNull
  public static ItemCategoryFitlerChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams apply. Attaching happens solely through
    // addView below, so attachToParent alone decides it.
    View rootView = inflater.inflate(R.layout.item_category_fitler_chip, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind an already-inflated view hierarchy into an instance of this class.
   *
   * @param rootView the root view of an already inflated view hierarchy.
   * @throws NullPointerException if rootView is null.
   */
  @NonNull
  public static ItemCategoryFitlerChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed since the chip is the root. The cast throws ClassCastException if
    // rootView is not a Chip.
    Chip chip = (Chip) rootView;

    return new ItemCategoryFitlerChipBinding((Chip) rootView, chip);
  }
}
