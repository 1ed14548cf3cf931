/*
 * Wraps the item_sniff_result layout, a ConstraintLayout root with three text views for a name, a
 * type and a URL. inflate produces the tree and forwards its root to bind, which resolves the
 * three children by id and builds the holder. If any child is absent, bind throws instead.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ItemSniffResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sniffName;

  @NonNull
  public final TextView sniffType;

  @NonNull
  public final TextView sniffUrl;

  /**
   * Keeps the passed views unchecked; bind supplies them after confirming each was found.
   */
  public ItemSniffResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sniffName,
      @NonNull TextView sniffType, @NonNull TextView sniffUrl) {
    this.rootView = rootView;
    this.sniffName = sniffName;
    this.sniffType = sniffType;
    this.sniffUrl = sniffUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSniffResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSniffResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching via addView rather than through the inflater keeps the root view as the thing
    // bound. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sniff_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSniffResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // Each lookup sets id before searching, so breaking out on a null leaves the failed id ready
    // for the message. With tv_sniff_type and tv_sniff_url both missing, tv_sniff_type is reported
    // because it is checked first.
    missingId: {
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

      id = R.id.tv_sniff_url;
      TextView sniffUrl = ViewBindings.findChildViewById(rootView, id);
      if (sniffUrl == null) {
        break missingId;
      }

      // Only reached when all three texts exist. The cast needs the layout root to be a
      // ConstraintLayout.
      return new ItemSniffResultBinding((ConstraintLayout) rootView, sniffName, sniffType,
          sniffUrl);
    }
    // Maps the failed id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
