/*
 * Exposes the views of a list dialog layout under a RelativeLayout root. They are a RecyclerView,
 * two TextViews, a ScaleImageView, a LinearLayout holding the bottom buttons, and an ok and a
 * cancel button. The inflate overloads and bind all lead to the constructor, which bind reaches
 * only after each of the seven children is found by id. The fields are final, so the holder stays
 * tied to the one root view it was built from.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.k.widget.view.ScaleImageView;
import com.galderen.movie.R;

/** View Binding for R.layout.dialog_torrent_file_list */
public final class DialogTorrentFileListBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final Button cancelButton;

  @NonNull public final Button okButton;

  /**
   * Typed as ScaleImageView. The lookup's generic result is cast to this type, so a view with this
   * id of any other class throws ClassCastException during bind.
   */
  @NonNull public final ScaleImageView sortImage;

  /**
   * The container is held alongside the two buttons. A caller can show or hide the whole row
   * through it rather than through each button.
   */
  @NonNull public final LinearLayout bottomButtonLayout;

  @NonNull public final RecyclerView torrentFileList;

  @NonNull public final TextView fileCountText;

  @NonNull public final TextView titleText;

  /**
   * Arguments come in the order bind finds them, with rootLayout first; each must be a view under
   * that root.
   */
  public DialogTorrentFileListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Button cancelButton, @NonNull Button okButton, @NonNull ScaleImageView sortImage,
      @NonNull LinearLayout bottomButtonLayout, @NonNull RecyclerView torrentFileList,
      @NonNull TextView fileCountText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.sortImage = sortImage;
    this.bottomButtonLayout = bottomButtonLayout;
    this.torrentFileList = torrentFileList;
    this.fileCountText = fileCountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogTorrentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTorrentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the result is the layout's root; parent is used
    // only for layout params here. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_torrent_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTorrentFileListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was not found. For
    // example, if the list and sort image exist but tv_file_count does not, the exception names
    // tv_file_count.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.iv_torrent_file_list_sort;
      ScaleImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom_button;
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.rv_torrent_file_list;
      RecyclerView torrentFileList = ViewBindings.findChildViewById(rootView, id);
      if (torrentFileList == null) {
        break missingId;
      }

      id = R.id.tv_file_count;
      TextView fileCountText = ViewBindings.findChildViewById(rootView, id);
      if (fileCountText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogTorrentFileListBinding((RelativeLayout) rootView, cancelButton, okButton,
          sortImage, bottomButtonLayout, torrentFileList, fileCountText, titleText);
    }
    // Converts the failed id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
