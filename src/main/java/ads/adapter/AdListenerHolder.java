package ads.adapter;

import adcore.MovieRepository;

/**
 * Holds the load listener. It stays null until setListener is called.
 */
public class AdListenerHolder {
   public MovieRepository listener;

   public AdListenerHolder() {
   }

   public void setListener(MovieRepository listener) {
      this.listener = listener;
   }

   public AdListenerHolder(int unused) {
   }
}
