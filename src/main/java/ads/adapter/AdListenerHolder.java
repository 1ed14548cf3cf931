/*
 * Holds the optional load listener that the ad-specific callback classes notify after a load
 * succeeds.
 */
package ads.adapter;

import adcore.AdLoadListener;

public class AdListenerHolder {
   public AdLoadListener listener;

   public AdListenerHolder() {
   }

   public void setListener(AdLoadListener listener) {
      this.listener = listener;
   }

   public AdListenerHolder(int unused) {
   }
}
