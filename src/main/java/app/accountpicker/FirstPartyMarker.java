/*
 * Empty final class whose only content is its KeepForSdk and ShowFirstParty annotations.
 */
package app.accountpicker;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

@KeepForSdk
@ShowFirstParty
public final class FirstPartyMarker {}
