/*
 * Holds a shared array of two card-list responses, PRIMARY first, then SECONDARY.
 */
package app.accountpicker;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class DoubanApi {

    public static final CardListResponse[] ITEMS = new CardListResponse[]{CardListResponses.PRIMARY, CardListResponses.SECONDARY};

}
