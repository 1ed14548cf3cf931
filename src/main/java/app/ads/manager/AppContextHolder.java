/*
 * Process-wide holder for one Context. setContext stores the application context of whatever it is
 * given, or null, so an Activity passed in is not the object kept in the field.
 */
package app.ads.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Holder of application context.
 */
public class AppContextHolder {

  @SuppressLint("StaticFieldLeak")
  public static AppContextHolder instance = new AppContextHolder(0);
  public Context context;

  public AppContextHolder() {
  }

  public AppContextHolder(int unused) {
  }

  public static AppContextHolder getInstance() {
    return instance;
  }

  @Nullable
  public Context getContext() {
    return context;
  }

  /** Set the context. */
  public void setContext(@Nullable Context context) {
    //Keep the Application context
    this.context = context != null ? context.getApplicationContext() : null;
  }
}
