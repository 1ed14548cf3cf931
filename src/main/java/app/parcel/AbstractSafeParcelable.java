/*
 * Base for SafeParcelable types that fixes describeContents at 0, meaning no special contents such
 * as file descriptors.
 */
package app.parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public abstract class AbstractSafeParcelable implements SafeParcelable
{
    
    @Override
    public final int describeContents()
    {
        return 0;
    }

}
