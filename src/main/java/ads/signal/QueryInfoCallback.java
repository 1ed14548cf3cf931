/*
 * Relays the result of QueryInfo generation to a SignalListener: a failure passes on its error
 * message, and a success passes on the ad string captured at construction.
 */
package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import adsignals.SignalListener;

public class QueryInfoCallback extends QueryInfoGenerationCallback {
   public SignalListener listener;
   public String adString;

   public QueryInfoCallback(String adString, SignalListener listener) {
      this.adString = adString;
      this.listener = listener;
   }

   public void onFailure(String errorMessage) {
      this.listener.onFailure(errorMessage);
   }

   public void onSuccess(QueryInfo queryInfo) {
      // The query string is passed along with the QueryInfo it came from.
      this.listener.onSignal(this.adString, queryInfo.getQuery(), queryInfo);
   }
}
