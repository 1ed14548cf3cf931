/*
 * Binds the item_mine_body_section layout, a LinearLayout holding twelve SettingBar rows, to
 * public fields so a screen can reach each row directly. inflate creates the layout and hands its
 * root to bind. bind searches for the twelve rows one by one, in alphabetical order of their ids,
 * and builds the binding only after every row is found. A single missing row stops the binding
 * with a NullPointerException naming that row's id, so the layout and this class must keep the
 * same twelve ids.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.k.widget.layout.SettingBar;
import com.galderen.movie.R;

public final class ItemMineBodySectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingBar backupRestore;

  @NonNull
  public final SettingBar checkUpdate;

  @NonNull
  public final SettingBar collect;

  @NonNull
  public final SettingBar download;

  @NonNull
  public final SettingBar feedback;

  @NonNull
  public final SettingBar history;

  @NonNull
  public final SettingBar movieSourceManage;

  @NonNull
  public final SettingBar parserManage;

  @NonNull
  public final SettingBar replaceRuleManage;

  @NonNull
  public final SettingBar settings;

  @NonNull
  public final SettingBar share;

  @NonNull
  public final SettingBar subscriptionManage;

  /**
   * The constructor stores the views as given without checking them; bind is the path that
   * verifies each one exists before calling it.
   */
  public ItemMineBodySectionBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar backupRestore, @NonNull SettingBar checkUpdate,
      @NonNull SettingBar collect, @NonNull SettingBar download, @NonNull SettingBar feedback,
      @NonNull SettingBar history, @NonNull SettingBar movieSourceManage,
      @NonNull SettingBar parserManage, @NonNull SettingBar replaceRuleManage,
      @NonNull SettingBar settings, @NonNull SettingBar share,
      @NonNull SettingBar subscriptionManage) {
    this.rootView = rootView;
    this.backupRestore = backupRestore;
    this.checkUpdate = checkUpdate;
    this.collect = collect;
    this.download = download;
    this.feedback = feedback;
    this.history = history;
    this.movieSourceManage = movieSourceManage;
    this.parserManage = parserManage;
    this.replaceRuleManage = replaceRuleManage;
    this.settings = settings;
    this.share = share;
    this.subscriptionManage = subscriptionManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBodySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBodySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by the addView below,
    // which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_body_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBodySectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id first, so a break from any of the twelve checks leaves id
    // naming the missing row. For example, if sb_mine_collect and sb_mine_share are both absent,
    // the checks stop at collect, the third lookup, and only that id appears in the message.
    missingId: {
      id = R.id.sb_mine_backup_restore;
      SettingBar backupRestore = ViewBindings.findChildViewById(rootView, id);
      if (backupRestore == null) {
        break missingId;
      }

      id = R.id.sb_mine_check_update;
      SettingBar checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.sb_mine_collect;
      SettingBar collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.sb_mine_download;
      SettingBar download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.sb_mine_feedback;
      SettingBar feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.sb_mine_history;
      SettingBar history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.sb_mine_movie_source_manage;
      SettingBar movieSourceManage = ViewBindings.findChildViewById(rootView, id);
      if (movieSourceManage == null) {
        break missingId;
      }

      id = R.id.sb_mine_parser_manage;
      SettingBar parserManage = ViewBindings.findChildViewById(rootView, id);
      if (parserManage == null) {
        break missingId;
      }

      id = R.id.sb_mine_replace_rule_manage;
      SettingBar replaceRuleManage = ViewBindings.findChildViewById(rootView, id);
      if (replaceRuleManage == null) {
        break missingId;
      }

      id = R.id.sb_mine_settings;
      SettingBar settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.sb_mine_share;
      SettingBar share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twelve rows were found.
      id = R.id.sb_mine_subscription_manage;
      SettingBar subscriptionManage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionManage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or bind throws
      // ClassCastException.
      return new ItemMineBodySectionBinding((LinearLayout) rootView, backupRestore, checkUpdate,
          collect, download, feedback, history, movieSourceManage, parserManage, replaceRuleManage,
          settings, share, subscriptionManage);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
