/*
 * Gives typed access to the eight child views of the item_result row layout: an image plus text
 * fields. Both inflate overloads build the layout and pass its root to bind, which finds every
 * required child by id and wraps them together. bind can also be called on a view that was
 * inflated elsewhere. Every field then points into the single tree under rootView, and getRoot
 * returns that root so it can be placed in a parent or list cell.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.k.widget.view.MaskableImageView;
import com.galderen.movie.R;

public final class ItemResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actor;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView director;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaskableImageView pic;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView year;

  /**
   * Only stores the views it is given and checks nothing; bind is the path that resolves them all
   * from rootView's tree and rejects a layout missing any of them.
   */
  public ItemResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView actor,
      @NonNull TextView area, @NonNull TextView director, @NonNull TextView name,
      @NonNull MaskableImageView pic, @NonNull TextView remark, @NonNull TextView source,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.actor = actor;
    this.area = area;
    this.director = director;
    this.name = name;
    this.pic = pic;
    this.remark = remark;
    this.source = source;
    this.year = year;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are not turned into layout params until
    // something else adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false keeps the returned view the layout's own root, which
    // bind needs, while a non-null parent still supplies layout params; adding it afterwards does
    // the attach. When attachToParent is true the parent must not be null, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor, leaving id set
    // to the view that was not found. Lookups run in a fixed order, so if both vod_actor and
    // vod_area are absent, only vod_actor is reported.
    missingId: {
      id = R.id.vod_actor;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup; the result is cast to the declared type, so a view of another
      // type under this id throws ClassCastException.
      TextView actor = ViewBindings.findChildViewById(rootView, id);
      if (actor == null) {
        break missingId;
      }

      id = R.id.vod_area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.vod_director;
      TextView director = ViewBindings.findChildViewById(rootView, id);
      if (director == null) {
        break missingId;
      }

      id = R.id.vod_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vod_pic;
      MaskableImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.vod_remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.vod_source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.vod_year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ItemResultBinding((RelativeLayout) rootView, actor, area, director, name, pic,
          remark, source, year);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
