/*
 * Base for FastJsonResponse types that are also SafeParcelable, giving them equality, hashing and
 * byte serialization driven by their field mappings. Both equals and hashCode walk
 * getFieldMappings and look only at fields that isFieldIncluded reports, and toByteArray relies on
 * the subclass's writeToParcel.
 */
package app.fieldmap;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.VisibleForTesting;

import common.internal.ObjectUtils;
import common.internal.Preconditions2;

@KeepForSdk
@ShowFirstParty
public abstract class SafeFieldMap extends FastJsonResponse implements SafeParcelable {

    @KeepForSdk
    public SafeFieldMap() {}

    public SafeFieldMap(int i) {}

    @Override
    @KeepForSdk
    public boolean equals(@Nullable Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The other object must be an instance of this object's runtime class.
        if (!getClass().isInstance(object)) {
            return false;
        }
        FastJsonResponse rhs = (FastJsonResponse) object;
        // Fields come from this object's mappings; each must be included on both sides with equal
        // values, or excluded on both.
        for (Field2<?,?> field : getFieldMappings().values()) {
            if (isFieldIncluded(field)) {
                if (!rhs.isFieldIncluded(field)) {
                    return false;
                }
                if (!ObjectUtils.objectsEqual(getFieldValue(field), rhs.getFieldValue(field))) {
                    return false;
                }
            } else if (rhs.isFieldIncluded(field)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @KeepForSdk
    public int hashCode() {
        // Mixes included values in mapping order: values hashing to 2 then 3 give 31 * (31 * 0 +
        // 2) + 3 = 65.
        int result = 0;
        for (Field2<?,?> field : getFieldMappings().values()) {
            if (isFieldIncluded(field)) {
                result = 31 * result + Preconditions2.checkNotNull(getFieldValue(field)).hashCode();
            }
        }
        return result;
    }

    @NonNull
    @KeepForSdk
    public byte[] toByteArray() {
        // The Parcel is recycled only after marshall has returned the bytes.
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        byte[] result = parcel.marshall();
        parcel.recycle();
        return result;
    }

    @Override
    @VisibleForTesting
    public boolean isFieldSet(@NonNull String safeParcelableFieldId) {
        // Reports no field as set here, whatever the id.
        return false;
    }

    @Override
    @Nullable
    @VisibleForTesting
    public Object getValueObject(@NonNull String safeParcelableFieldId) {
        // Returns no value here, whatever the id.
        return null;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel contents hold no file descriptors.
        return 0;
    }
}
