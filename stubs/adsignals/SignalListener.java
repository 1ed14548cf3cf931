// Stands in for the Unity SCAR adapter's signal listener (adsignals.SignalListener, not in the build): where a bidding signal, or its failure, is handed.
package adsignals;

import com.google.android.gms.ads.query.QueryInfo;

public interface SignalListener {
    void onSignal(String adString, String query, QueryInfo queryInfo);

    void onFailure(String errorMessage);
}
