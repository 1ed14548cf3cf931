/*
 * Static helpers for null-tolerant equality, hashing and building toString output. bundlesEqual
 * relies on objectsEqual for each value, and ToStringHelper uses Preconditions2.checkNotNull on
 * its target and on each key.
 */
package common.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@KeepForSdk
public final class ObjectUtils {
    /**
     * Public but always throws, so the class is used only through its static members.
     */
    public ObjectUtils() {
        throw new AssertionError("Uninstantiable");
    }

    @KeepForSdk
    public static boolean bundlesEqual(@NonNull Bundle bundle1, @NonNull Bundle bundle2) {
        Bundle bundle = bundle1;
        Bundle bundle3 = bundle2;
        // Null is accepted despite the annotations: two nulls are equal, and one null with one
        // bundle is not.
        if (bundle == null || bundle3 == null) {
            if (bundle == bundle3) {
                return true;
            }
            return false;
        } else if (bundle.size() != bundle3.size()) {
            return false;
        } else {
            Set<String> setKeySet = bundle.keySet();
            // With the sizes already equal, holding every key of the other bundle means the key
            // sets are identical, so only the values remain to compare.
            if (!setKeySet.containsAll(bundle3.keySet())) {
                return false;
            }
            for (String next : setKeySet) {
                // Values are compared with objectsEqual, so two null values match and other values
                // use their own equals.
                if (!objectsEqual(bundle.get(next), bundle3.get(next))) {
                    return false;
                }
            }
            return true;
        }
    }

    @KeepForSdk
    public static boolean objectsEqual(@Nullable Object obj, @Nullable Object other) {
        if (obj == other) {
            return true;
        }
        // A null first argument with a non-null second falls through to false, and equals is never
        // called on null.
        if (obj != null && obj.equals(other)) {
            return true;
        }
        return false;
    }

    @KeepForSdk
    public static int hash(@NonNull Object... objects) {
        // The varargs array is hashed element by element, so hash(a, b) equals Arrays.hashCode(new
        // Object[]{a, b}).
        return Arrays.hashCode(objects);
    }

    @NonNull
    @KeepForSdk
    public static ToStringHelper toStringHelper(@NonNull Object obj) {
        return new ToStringHelper(obj, (EmptyMarker) null);
    }

    @KeepForSdk
    public static final class ToStringHelper {
        public final List<String> entries;
        public final Object object;

        @KeepForSdk
        @NonNull
        public ToStringHelper add(@NonNull String str, @Nullable Object obj) {
            // The key must be non-null or checkNotNull throws. A null value is written as "null",
            // so add("id", null) stores "id=null".
            this.entries.add(new StringBuilder(String.valueOf(Preconditions2.checkNotNull(str)).length() + 1 + String.valueOf(obj).length()).append(str).append("=").append(obj).toString());
            return this;
        }

        public ToStringHelper(Object object, EmptyMarker empty) {
            Preconditions2.checkNotNull(object);
            this.object = object;
            this.entries = new ArrayList<>();
        }

        @Override // java.lang.Object
        @NonNull
        @KeepForSdk
        public String toString() {
            // Output uses the target's simple class name: entries a=1 and b=2 on a Foo give
            // "Foo{a=1, b=2}", and no entries give "Foo{}".
            StringBuilder sb = new StringBuilder(100).append(this.object.getClass().getSimpleName()).append('{');
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                sb.append(this.entries.get(i));
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            return sb.append('}').toString();
        }
    }
}
