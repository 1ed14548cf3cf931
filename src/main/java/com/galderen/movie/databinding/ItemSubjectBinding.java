/*
 * Gives typed access to the views of the item_subject layout: inflate builds the view tree from
 * that layout, bind finds two TextViews and an ImageView under its CardView root, and the
 * constructor stores them with the root in final fields that getRoot and callers read.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ItemSubjectBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final ImageView subjectPic;

  @NonNull
  public final TextView subjectSub;

  public ItemSubjectBinding(@NonNull CardView rootView, @NonNull TextView subjectName,
      @NonNull ImageView subjectPic, @NonNull TextView subjectSub) {
    this.rootView = rootView;
    this.subjectName = subjectName;
    this.subjectPic = subjectPic;
    this.subjectSub = subjectSub;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated CardView instead of the parent
    // that inflate returns when it attaches; a given parent only supplies layout parameters, and
    // with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it naming the first missing view; the
    // checks run in this order and only that first gap is reported.
    missingId: {
      id = R.id.subject_name;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.subject_pic;
      ImageView subjectPic = ViewBindings.findChildViewById(rootView, id);
      if (subjectPic == null) {
        break missingId;
      }

      id = R.id.subject_sub;
      TextView subjectSub = ViewBindings.findChildViewById(rootView, id);
      if (subjectSub == null) {
        break missingId;
      }

      return new ItemSubjectBinding((CardView) rootView, subjectName, subjectPic, subjectSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
