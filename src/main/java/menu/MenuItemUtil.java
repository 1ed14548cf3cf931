/*
 * Sets a content description or a tooltip on a SupportMenuItem and returns the MenuItem that the
 * setter returns, so calls can be chained.
 */
package menu;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemUtil {

  public static MenuItem setDescription(SupportMenuItem item, CharSequence description) {
    return item.setContentDescription(description);
  }

  public static MenuItem setTooltip(SupportMenuItem item, CharSequence tooltip) {
    return item.setTooltipText(tooltip);
  }
}
