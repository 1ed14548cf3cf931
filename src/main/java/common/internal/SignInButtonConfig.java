/*
 * Parcelable settings for a sign-in button: version code, button size, color scheme and an
 * optional deprecated Scope array. writeToParcel writes the fields under ids 1 to 4.
 * SignInButtonConfigCreator reads them back by the same ids into the annotated constructor.
 */
package common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "SignInButtonConfigCreator")
public final class SignInButtonConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInButtonConfig> CREATOR = new SignInButtonConfigCreator(0);
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;

    @SafeParcelable.Field(getter = "getButtonSize", id = 2)
    public final int buttonSize;

    @SafeParcelable.Field(getter = "getColorScheme", id = 3)
    public final int colorScheme;

    @Nullable
    @SafeParcelable.Field(getter = "getScopes", id = 4)
    @Deprecated
    public final Scope[] scopes;

    @SafeParcelable.Constructor
    public SignInButtonConfig(@SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) int buttonSize, @SafeParcelable.Param(id = 3) int colorScheme, @Nullable @SafeParcelable.Param(id = 4) Scope[] scopes) {
        this.versionCode = versionCode;
        this.buttonSize = buttonSize;
        this.colorScheme = colorScheme;
        // Only the array reference is stored, so later changes to the caller's array show through
        // in this object.
        this.scopes = scopes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, this.buttonSize);
        SafeParcelWriter.writeInt(parcel, 3, this.colorScheme);
        // Each Scope is written with the given flags. With the last argument false, a null array
        // is left out, and the creator then yields null.
        SafeParcelWriter.writeTypedArray(parcel, 4, this.scopes, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
