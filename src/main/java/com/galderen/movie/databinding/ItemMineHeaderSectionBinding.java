/*
 * Gives typed access to the item_mine_header_section layout, whose root is a RelativeLayout
 * holding one MultiWaveHeader. Both inflate overloads create the view tree and pass it to bind.
 * bind finds the wave header by id and throws if it is absent, so every instance holds non-null
 * views.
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

import com.scwang.wave.MultiWaveHeader;
import com.galderen.movie.R;

public final class ItemMineHeaderSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MultiWaveHeader waveHeader;

  public ItemMineHeaderSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiWaveHeader waveHeader) {
    this.rootView = rootView;
    this.waveHeader = waveHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineHeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than the parent,
    // while a non-null parent still supplies layout params. Attaching is then done by hand, and
    // passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_mine_header_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineHeaderSectionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      MultiWaveHeader waveHeader = ViewBindings.findChildViewById(rootView, R.id.waveHeader);
      if (waveHeader == null) {
        id = R.id.waveHeader;
        break missingId;
      }
      return new ItemMineHeaderSectionBinding((RelativeLayout) rootView, waveHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
