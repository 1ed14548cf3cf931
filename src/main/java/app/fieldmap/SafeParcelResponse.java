/*
 * Holds a FastJsonResponse's field values as a SafeParcelable-encoded Parcel and renders that
 * Parcel as JSON using a dictionary of per-class field maps. The three constructors set the store
 * mode. A response can start as an empty parcel that the set* and addConcreteType* callbacks fill,
 * as a parcel copied from an existing SafeParcelable, or as a parcel and dictionary read back
 * through the creator. Every write goes through prepareField, which opens one object header on
 * first use, and finishParcel closes that header. The two methods share writeState, which keeps
 * the header opened only once and stops writes after the parcel is finished. toString finishes and
 * rewinds the parcel, then appendParcelFields walks it field by field, looking up each id in the
 * mapping and recursing into nested parcels for concrete types.
 */
package app.fieldmap;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.VisibleForTesting;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import common.internal.Preconditions2;
import app.parcel.SafeParcelReader;
import app.parcel.SafeParcelWriter;
import util.Base64Codec;
import util.JsonListWriter;
import util.JsonMapWriter;
import util.StringEscaper;

/**
 * The annotation ids 1 to 3 match the ids writeToParcel emits and the parameter ids of the
 * annotated constructor: version, inner parcel, dictionary.
 */
@KeepForSdk
@SafeParcelable.Class(creator="SafeParcelResponseCreator")
@VisibleForTesting
public class SafeParcelResponse
extends SafeFieldMap {
    /**
     * Always 1 for instances built locally; the parcel constructor keeps whatever version it is
     * given.
     */
    @SafeParcelable.VersionField(id=1, getter="getVersionCode")
    public final int versionCode;
    /**
     * Receives every field write; in mode 1 it instead holds what the wrapped object's
     * writeToParcel produced.
     */
    @SafeParcelable.Field(id=2, getter="getParcel")
    public final Parcel parcel;
    // 0: built from a field mapping, 1: built from a SafeParcelable, 2: read back from a parcel
    public final int storeMode;
    // 0: header not started, 1: header open, 2: parcel finished
    public int writeState;
    /**
     * Value returned by beginObjectHeader, kept so finishParcel can close the same header;
     * meaningful only once writeState has left 0.
     */
    public int headerPosition;
    /**
     * Key for the root field map in fieldMappings; null only when a response is rebuilt without a
     * dictionary.
     */
    @Nullable
    public final String className;
    /**
     * Per-class field maps; may be null on a rebuilt response, in which case getFieldMappings
     * returns null and toString fails its precondition.
     */
    @SafeParcelable.Field(id=3, getter="getFieldMappingDictionary")
    public final FieldMappingDictionary fieldMappings;
    /**
     * The static CREATOR field that Parcelable requires in order to rebuild instances from a
     * parcel.
     */
    @NonNull
    @KeepForSdk
    public static final Parcelable.Creator<SafeParcelResponse> CREATOR = new FieldMappingHolderCreator(0);

    /**
     * Rebuilds a response read from a parcel: the inner parcel must be non-null, the mode is 2,
     * and writeState starts at 2, so every setter throws and finishParcel returns the parcel
     * unchanged. The class name comes from the dictionary's rootClassName, or is null when no
     * dictionary came with it.
     */
    @SafeParcelable.Constructor
    public SafeParcelResponse(@SafeParcelable.Param(id=1) int versionCode, @SafeParcelable.Param(id=2) Parcel parcel, @SafeParcelable.Param(id=3) FieldMappingDictionary fieldMappings) {
        super(0);
        this.versionCode = versionCode;
        this.parcel = Preconditions2.checkNotNull(parcel);
        this.storeMode = 2;
        this.fieldMappings = fieldMappings;
        this.className = this.fieldMappings == null ? null : this.fieldMappings.rootClassName;
        this.writeState = 2;
    }

    /**
     * Starts an empty response to be filled through the setters: a fresh Parcel is obtained,
     * writeState 0 means no header has been written yet, and both the dictionary and the class
     * name must be non-null.
     */
    public SafeParcelResponse(FieldMappingDictionary fieldMappings, String className) {
        super(0);
        this.versionCode = 1;
        this.parcel = Parcel.obtain();
        this.storeMode = 0;
        this.fieldMappings = Preconditions2.checkNotNull(fieldMappings);
        this.className = Preconditions2.checkNotNull(className);
        this.writeState = 0;
    }

    /**
     * Wraps an existing SafeParcelable by writing it straight into a fresh Parcel. writeState is
     * set to 2 because that write already forms a complete object, so the setters refuse new
     * fields and finishParcel adds no header.
     */
    public SafeParcelResponse(SafeParcelable safeParcelable, FieldMappingDictionary fieldMappings, String className) {
        super(0);
        this.versionCode = 1;
        this.parcel = Parcel.obtain();
        safeParcelable.writeToParcel(this.parcel, 0);
        this.storeMode = 1;
        this.fieldMappings = Preconditions2.checkNotNull(fieldMappings);
        this.className = Preconditions2.checkNotNull(className);
        this.writeState = 2;
    }

    /**
     * Builds a dictionary for the object's class, registers that class's field map and those of
     * every reachable nested concrete type, runs the two dictionary passes, then wraps the object
     * in mode 1. getCanonicalName is null for anonymous and local classes, so those fail the
     * precondition.
     */
    @NonNull
    @KeepForSdk
    public static <T extends FastJsonResponse & SafeParcelable> SafeParcelResponse fromSafeParcelable(@NonNull T t) {
        String string = Preconditions2.checkNotNull(t.getClass().getCanonicalName());
        FieldMappingDictionary fieldMappingDictionary = new FieldMappingDictionary(t.getClass());
        SafeParcelResponse.populateDictionary(fieldMappingDictionary, t);
        // Both passes run only after populateDictionary has registered every reachable class, so
        // they see the complete set of field maps.
        fieldMappingDictionary.convertFieldDescriptors();
        fieldMappingDictionary.linkFieldDescriptors();
        return new SafeParcelResponse((SafeParcelable)t, fieldMappingDictionary, string);
    }

    // Registers the field map of the response's class and, recursively, of its concrete field types.
    public static void populateDictionary(FieldMappingDictionary fieldMappingDictionary, FastJsonResponse fastJsonResponse) {
        FastJsonResponse.Field<?, ?> field;
        Class<?> clazz = fastJsonResponse.getClass();
        // Returning early for a known class stops the recursion on types that refer to themselves
        // and keeps a shared nested type from being added twice.
        if (fieldMappingDictionary.hasFieldMap(clazz)) {
            return;
        }
        // Field maps are read from an instance, which is why nested types are instantiated below
        // rather than inspected by class.
        Map<String, FastJsonResponse.Field<?, ?>> map = fastJsonResponse.getFieldMappings();
        fieldMappingDictionary.addFieldMap(clazz, map);
        for (String string : map.keySet()) {
            field = map.get(string);
            Class<? extends FastJsonResponse> clazz2 = field.concreteType;
            // Only fields with a nested response type lead to recursion; every other field is
            // skipped.
            if (clazz2 == null) continue;
            try {
                // newInstance needs an accessible no-argument constructor; either failure is
                // rethrown as IllegalStateException carrying the type name.
                SafeParcelResponse.populateDictionary(fieldMappingDictionary, clazz2.newInstance());
            }
            catch (InstantiationException instantiationException) {
                String string2 = String.valueOf(Preconditions2.checkNotNull(field.concreteType).getCanonicalName());
                // String.valueOf turns a null canonical name into the text null, so the bare
                // message is used only when the name is empty.
                throw new IllegalStateException(string2.length() != 0 ? "Could not instantiate an object of type ".concat(string2) : new String("Could not instantiate an object of type "), instantiationException);
            }
            catch (IllegalAccessException illegalAccessException) {
                String string3 = String.valueOf(Preconditions2.checkNotNull(field.concreteType).getCanonicalName());
                throw new IllegalStateException(string3.length() != 0 ? "Could not access object of type ".concat(string3) : new String("Could not access object of type "), illegalAccessException);
            }
        }
    }

    @Override
    @Nullable
    public final Map<String, FastJsonResponse.Field<?, ?>> getFieldMappings() {
        // Returns null instead of throwing when there is no dictionary, but throws if a dictionary
        // exists while className is null.
        return this.fieldMappings == null ? null : this.fieldMappings.getFieldMap(Preconditions2.checkNotNull(this.className));
    }

    @Override
    @NonNull
    public final Object getValueObject(@NonNull String string) {
        // JSON is produced by walking the parcel in toString, never by reading values back by
        // name, so this method and isFieldSet always throw.
        throw new UnsupportedOperationException("Converting to JSON does not require this method.");
    }

    @Override
    public final boolean isFieldSet(@NonNull String string) {
        throw new UnsupportedOperationException("Converting to JSON does not require this method.");
    }

    @Override
    public final void setBooleanField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, boolean bl) {
        // Each setter calls prepareField first, so the id is checked and the header is open before
        // the value is written. Only the field's safe parcel id is used; the name argument is
        // ignored.
        this.prepareField(field);
        SafeParcelWriter.writeBoolean(this.parcel, field.getSafeParcelFieldId(), bl);
    }

    @Override
    public final void setIntegerField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, int n) {
        this.prepareField(field);
        SafeParcelWriter.writeInt(this.parcel, field.getSafeParcelFieldId(), n);
    }

    @Override
    public final void setBytesField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable byte[] byArray) {
        this.prepareField(field);
        SafeParcelWriter.writeByteArray(this.parcel, field.getSafeParcelFieldId(), byArray, true);
    }

    @Override
    public final void setLongField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, long l) {
        this.prepareField(field);
        SafeParcelWriter.writeLong(this.parcel, field.getSafeParcelFieldId(), l);
    }

    @Override
    public final void setStringField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable String string2) {
        this.prepareField(field);
        SafeParcelWriter.writeString(this.parcel, field.getSafeParcelFieldId(), string2, true);
    }

    @Override
    public final void setStringListField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable ArrayList<String> arrayList) {
        this.prepareField(field);
        // The list must be non-null despite the Nullable parameter. It is copied into an array
        // because the writer takes arrays, and an empty list gives a zero-length array.
        int n = Preconditions2.checkNotNull(arrayList).size();
        String[] stringArray = new String[n];
        for (int i = 0; i < n; ++i) {
            stringArray[i] = arrayList.get(i);
        }
        SafeParcelWriter.writeStringArray(this.parcel, field.getSafeParcelFieldId(), stringArray, true);
    }

    @Override
    public final void setStringMapField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable Map<String, String> map) {
        this.prepareField(field);
        // String maps are stored as a Bundle of string values, so toString later emits them in the
        // Bundle's key order.
        Bundle bundle = new Bundle();
        for (String string2 : Preconditions2.checkNotNull(map).keySet()) {
            bundle.putString(string2, map.get(string2));
        }
        SafeParcelWriter.writeBundle(this.parcel, field.getSafeParcelFieldId(), bundle, true);
    }

    @Override
    public final void setBigDecimalField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable BigDecimal bigDecimal) {
        this.prepareField(field);
        SafeParcelWriter.writeBigDecimal(this.parcel, field.getSafeParcelFieldId(), bigDecimal, true);
    }

    @Override
    public final void setBigDecimalListField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable ArrayList<BigDecimal> arrayList) {
        this.prepareField(field);
        int n = Preconditions2.checkNotNull(arrayList).size();
        BigDecimal[] bigDecimalArray = new BigDecimal[n];
        for (int i = 0; i < n; ++i) {
            bigDecimalArray[i] = arrayList.get(i);
        }
        SafeParcelWriter.writeBigDecimalArray(this.parcel, field.getSafeParcelFieldId(), bigDecimalArray, true);
    }

    @Override
    public final void setBigIntegerListField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable ArrayList<BigInteger> arrayList) {
        this.prepareField(field);
        int n = Preconditions2.checkNotNull(arrayList).size();
        BigInteger[] bigIntegerArray = new BigInteger[n];
        for (int i = 0; i < n; ++i) {
            bigIntegerArray[i] = arrayList.get(i);
        }
        SafeParcelWriter.writeBigIntegerArray(this.parcel, field.getSafeParcelFieldId(), bigIntegerArray, true);
    }

    @Override
    public final void setBigIntegerField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable BigInteger bigInteger) {
        this.prepareField(field);
        SafeParcelWriter.writeBigInteger(this.parcel, field.getSafeParcelFieldId(), bigInteger, true);
    }

    @Override
    public final void setBooleanListField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable ArrayList<Boolean> arrayList) {
        this.prepareField(field);
        int n = Preconditions2.checkNotNull(arrayList).size();
        boolean[] blArray = new boolean[n];
        for (int i = 0; i < n; ++i) {
            // Each element is unboxed, so every element of the list must be non-null.
            blArray[i] = arrayList.get(i);
        }
        SafeParcelWriter.writeBooleanArray(this.parcel, field.getSafeParcelFieldId(), blArray, true);
    }

    @Override
    public final void setDoubleField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, double d) {
        this.prepareField(field);
        SafeParcelWriter.writeDouble(this.parcel, field.getSafeParcelFieldId(), d);
    }

    @Override
    public final void setDoubleListField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable ArrayList<Double> arrayList) {
        this.prepareField(field);
        int n = Preconditions2.checkNotNull(arrayList).size();
        double[] dArray = new double[n];
        for (int i = 0; i < n; ++i) {
            dArray[i] = arrayList.get(i);
        }
        SafeParcelWriter.writeDoubleArray(this.parcel, field.getSafeParcelFieldId(), dArray, true);
    }

    @Override
    public final void setFloatField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, float f) {
        this.prepareField(field);
        SafeParcelWriter.writeFloat(this.parcel, field.getSafeParcelFieldId(), f);
    }

    @Override
    public final void setFloatListField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable ArrayList<Float> arrayList) {
        this.prepareField(field);
        int n = Preconditions2.checkNotNull(arrayList).size();
        float[] fArray = new float[n];
        for (int i = 0; i < n; ++i) {
            // Unboxed through floatValue, so a null element throws here as well.
            fArray[i] = arrayList.get(i).floatValue();
        }
        SafeParcelWriter.writeFloatArray(this.parcel, field.getSafeParcelFieldId(), fArray, true);
    }

    @Override
    public final void setIntegerListField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable ArrayList<Integer> arrayList) {
        this.prepareField(field);
        int n = Preconditions2.checkNotNull(arrayList).size();
        int[] nArray = new int[n];
        for (int i = 0; i < n; ++i) {
            nArray[i] = arrayList.get(i);
        }
        SafeParcelWriter.writeIntArray(this.parcel, field.getSafeParcelFieldId(), nArray, true);
    }

    @Override
    public final void setLongListField(@NonNull FastJsonResponse.Field<?, ?> field, @NonNull String string, @Nullable ArrayList<Long> arrayList) {
        this.prepareField(field);
        int n = Preconditions2.checkNotNull(arrayList).size();
        long[] lArray = new long[n];
        for (int i = 0; i < n; ++i) {
            lArray[i] = arrayList.get(i);
        }
        SafeParcelWriter.writeLongArray(this.parcel, field.getSafeParcelFieldId(), lArray, true);
    }

    @Override
    public final <T extends FastJsonResponse> void addConcreteTypeArray(@NonNull FastJsonResponse.Field field, @NonNull String string, @Nullable ArrayList<T> arrayList) {
        this.prepareField(field);
        ArrayList<Parcel> arrayList2 = new ArrayList<Parcel>();
        int n = Preconditions2.checkNotNull(arrayList).size();
        for (int i = 0; i < n; ++i) {
            arrayList2.add(((SafeParcelResponse)arrayList.get(i)).finishParcel());
        }
        SafeParcelWriter.writeParcelList(this.parcel, field.getSafeParcelFieldId(), arrayList2, true);
    }

    @Override
    public final <T extends FastJsonResponse> void addConcreteType(@NonNull FastJsonResponse.Field field, @NonNull String string, @NonNull T t) {
        this.prepareField(field);
        // Finishing the child closes its header; any later setter call on the child throws.
        Parcel parcel = ((SafeParcelResponse)t).finishParcel();
        SafeParcelWriter.writeParcel(this.parcel, field.getSafeParcelFieldId(), parcel, true);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int n) {
        int n2 = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeParcel(parcel, 2, this.finishParcel(), false);
        // Mode 0 passes null in place of the dictionary; modes 1 and 2 pass the stored one.
        switch (this.storeMode) {
            case 0: {
                FieldMappingDictionary fieldMappingDictionary = null;
                SafeParcelWriter.writeParcelable(parcel, 3, fieldMappingDictionary, n, false);
                break;
            }
            case 1: {
                FieldMappingDictionary fieldMappingDictionary = this.fieldMappings;
                SafeParcelWriter.writeParcelable(parcel, 3, fieldMappingDictionary, n, false);
                break;
            }
            case 2: {
                FieldMappingDictionary fieldMappingDictionary = this.fieldMappings;
                SafeParcelWriter.writeParcelable(parcel, 3, fieldMappingDictionary, n, false);
            }
        }
        SafeParcelWriter.finishObjectHeader(parcel, n2);
    }

    @Override
    @NonNull
    public final String toString() {
        // Rendering needs the dictionary, so a response without one fails here with this message.
        Preconditions2.checkNotNull(this.fieldMappings, "Cannot convert to JSON on client side.");
        Parcel parcel = this.finishParcel();
        // Reading has to start at offset 0, where the object header was written, whatever position
        // earlier writes left behind.
        parcel.setDataPosition(0);
        StringBuilder stringBuilder = new StringBuilder(100);
        this.appendParcelFields(stringBuilder, Preconditions2.checkNotNull(this.fieldMappings.getFieldMap(Preconditions2.checkNotNull(this.className))), parcel);
        return stringBuilder.toString();
    }

    /**
     * Reads one object header at the parcel's current position and emits a JSON object, matching
     * each field header to a mapping entry by safe parcel id. Fields with no entry are skipped, so
     * the output holds only mapped fields, in parcel order rather than map order. Nested concrete
     * types recurse with their own field map and their own parcel.
     */
    public final void appendParcelFields(StringBuilder stringBuilder, Map<String, FastJsonResponse.Field<?, ?>> map, Parcel parcel) {
        SparseArray<Map.Entry<String, FastJsonResponse.Field<?, ?>>> sparseArray = new SparseArray<Map.Entry<String, FastJsonResponse.Field<?, ?>>>();
        for (Map.Entry<String, FastJsonResponse.Field<?, ?>> entry : map.entrySet()) {
            // Indexed by safe parcel id; if two entries share an id, the one iterated later
            // replaces the earlier.
            sparseArray.put(entry.getValue().getSafeParcelFieldId(), entry);
        }
        stringBuilder.append('{');
        // The header gives the end offset of this object, so the loop never reads past its own
        // object into trailing data.
        int n = SafeParcelReader.readHeader(parcel);
        // Becomes true after the first emitted field, so commas go only between fields and never
        // before the first one.
        boolean bl = false;
        while (parcel.dataPosition() < n) {
            int n2 = parcel.readInt();
            // the field id is the low 16 bits of the field header
            Map.Entry<String, FastJsonResponse.Field<?, ?>> entry = sparseArray.get((char) n2);
            if (entry == null) {
                SafeParcelReader.skipUnknownField(parcel, n2);
                continue;
            }
            if (bl) {
                stringBuilder.append(",");
            }
            String string = entry.getKey();
            FastJsonResponse.Field<?, ?> field = entry.getValue();
            stringBuilder.append("\"");
            // Keys are appended without escaping, so they must already be valid inside a JSON
            // string.
            stringBuilder.append(string);
            stringBuilder.append("\":");
            // With a converter, the raw value is read according to typeOut, mapped back through
            // convertIfNeeded, and printed according to typeIn. For example, an int stored under
            // typeOut 0 whose converter yields a String with typeIn 7 is printed quoted and
            // escaped.
            if (field.hasConverter()) {
                switch (field.typeOut) {
                    case 0: {
                        SafeParcelResponse.appendFieldValue(stringBuilder, field, FastJsonResponse.convertIfNeeded(field, SafeParcelReader.readInt(parcel, n2)));
                        break;
                    }
                    case 1: {
                        SafeParcelResponse.appendFieldValue(stringBuilder, field, FastJsonResponse.convertIfNeeded(field, SafeParcelReader.readBigDecimal(parcel, n2)));
                        break;
                    }
                    case 2: {
                        SafeParcelResponse.appendFieldValue(stringBuilder, field, FastJsonResponse.convertIfNeeded(field, SafeParcelReader.readBigInteger(parcel, n2)));
                        break;
                    }
                    case 3: {
                        SafeParcelResponse.appendFieldValue(stringBuilder, field, FastJsonResponse.convertIfNeeded(field, SafeParcelReader.readFloat(parcel, n2)));
                        break;
                    }
                    case 4: {
                        SafeParcelResponse.appendFieldValue(stringBuilder, field, FastJsonResponse.convertIfNeeded(field, SafeParcelReader.readDouble(parcel, n2)));
                        break;
                    }
                    case 5: {
                        SafeParcelResponse.appendFieldValue(stringBuilder, field, FastJsonResponse.convertIfNeeded(field, SafeParcelReader.readLong(parcel, n2)));
                        break;
                    }
                    case 6: {
                        SafeParcelResponse.appendFieldValue(stringBuilder, field, FastJsonResponse.convertIfNeeded(field, SafeParcelReader.readBoolean(parcel, n2)));
                        break;
                    }
                    case 7: {
                        SafeParcelResponse.appendFieldValue(stringBuilder, field, FastJsonResponse.convertIfNeeded(field, SafeParcelReader.readString(parcel, n2)));
                        break;
                    }
                    // Both base64 output types are stored as raw bytes, so both read a byte array.
                    case 9:
                    case 8: {
                        SafeParcelResponse.appendFieldValue(stringBuilder, field, FastJsonResponse.convertIfNeeded(field, SafeParcelReader.readByteArray(parcel, n2)));
                        break;
                    }
                    // Bundle entries are copied into a HashMap of strings; a key whose string
                    // value is missing fails the non-null check.
                    case 10: {
                        Bundle bundle = SafeParcelReader.readBundle(parcel, n2);
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        for (String string2 : bundle.keySet()) {
                            hashMap.put(string2, Preconditions2.checkNotNull(bundle.getString(string2)));
                        }
                        SafeParcelResponse.appendFieldValue(stringBuilder, field, FastJsonResponse.convertIfNeeded(field, hashMap));
                        break;
                    }
                    case 11: {
                        throw new IllegalArgumentException("Method does not accept concrete type.");
                    }
                    default: {
                        throw new IllegalArgumentException(new StringBuilder(36).append("Unknown field out type = ").append(field.typeOut).toString());
                    }
                }
            } else if (field.typeOutArray) {
                // The brackets are written here, around whatever the element writer for the
                // typeOut case emits.
                stringBuilder.append("[");
                switch (field.typeOut) {
                    case 0: {
                        JsonListWriter.writeInts(stringBuilder, SafeParcelReader.readIntArray(parcel, n2));
                        break;
                    }
                    case 1: {
                        JsonListWriter.writeBigDecimals(stringBuilder, SafeParcelReader.readBigDecimalArray(parcel, n2));
                        break;
                    }
                    case 2: {
                        JsonListWriter.writeBigIntegers(stringBuilder, SafeParcelReader.readBigIntegerArray(parcel, n2));
                        break;
                    }
                    case 3: {
                        JsonListWriter.writeFloats(stringBuilder, SafeParcelReader.readFloatArray(parcel, n2));
                        break;
                    }
                    case 4: {
                        JsonListWriter.writeDoubles(stringBuilder, SafeParcelReader.readDoubleArray(parcel, n2));
                        break;
                    }
                    case 5: {
                        JsonListWriter.writeLongs(stringBuilder, SafeParcelReader.readLongArray(parcel, n2));
                        break;
                    }
                    case 6: {
                        JsonListWriter.writeBooleans(stringBuilder, SafeParcelReader.readBooleanArray(parcel, n2));
                        break;
                    }
                    case 7: {
                        JsonListWriter.writeStrings(stringBuilder, SafeParcelReader.readStringArray(parcel, n2));
                        break;
                    }
                    // Arrays of base64 byte values or string maps are rejected, in both of these
                    // branches.
                    case 9:
                    case 10: {
                        throw new UnsupportedOperationException("List of type BASE64, BASE64_URL_SAFE, or STRING_MAP is not supported");
                    }
                    case 8: {
                        throw new UnsupportedOperationException("List of type BASE64, BASE64_URL_SAFE, or STRING_MAP is not supported");
                    }
                    case 11: {
                        // Each element is its own nested parcel; it is rewound and rendered as an
                        // object with the concrete type's field map, so two elements give
                        // [{...},{...}].
                        Parcel[] parcelArray = SafeParcelReader.readParcelArray(parcel, n2);
                        int n3 = parcelArray.length;
                        for (int i = 0; i < n3; ++i) {
                            if (i > 0) {
                                stringBuilder.append(",");
                            }
                            parcelArray[i].setDataPosition(0);
                            this.appendParcelFields(stringBuilder, field.getConcreteTypeFieldMappings(), parcelArray[i]);
                        }
                        break;
                    }
                    default: {
                        throw new IllegalStateException("Unknown field type out.");
                    }
                }
                stringBuilder.append("]");
            } else {
                switch (field.typeOut) {
                    case 0: {
                        // Plain values: numbers and booleans use StringBuilder's Java text form.
                        stringBuilder.append(SafeParcelReader.readInt(parcel, n2));
                        break;
                    }
                    case 1: {
                        stringBuilder.append(SafeParcelReader.readBigDecimal(parcel, n2));
                        break;
                    }
                    case 2: {
                        stringBuilder.append(SafeParcelReader.readBigInteger(parcel, n2));
                        break;
                    }
                    case 3: {
                        stringBuilder.append(SafeParcelReader.readFloat(parcel, n2));
                        break;
                    }
                    case 4: {
                        stringBuilder.append(SafeParcelReader.readDouble(parcel, n2));
                        break;
                    }
                    case 5: {
                        stringBuilder.append(SafeParcelReader.readLong(parcel, n2));
                        break;
                    }
                    case 6: {
                        stringBuilder.append(SafeParcelReader.readBoolean(parcel, n2));
                        break;
                    }
                    case 7: {
                        // Strings are escaped and wrapped in quotes.
                        String string3 = SafeParcelReader.readString(parcel, n2);
                        stringBuilder.append("\"");
                        stringBuilder.append(StringEscaper.escape(string3));
                        stringBuilder.append("\"");
                        break;
                    }
                    case 8: {
                        // Type 8 uses standard base64 and type 9 the URL-safe alphabet; both are
                        // quoted.
                        byte[] byArray = SafeParcelReader.readByteArray(parcel, n2);
                        stringBuilder.append("\"");
                        stringBuilder.append(Base64Codec.encode(byArray));
                        stringBuilder.append("\"");
                        break;
                    }
                    case 9: {
                        byte[] byArray = SafeParcelReader.readByteArray(parcel, n2);
                        stringBuilder.append("\"");
                        stringBuilder.append(Base64Codec.encodeUrlSafe(byArray));
                        stringBuilder.append("\"");
                        break;
                    }
                    case 10: {
                        Bundle bundle = SafeParcelReader.readBundle(parcel, n2);
                        // Map output follows the Bundle's key order; keys are written unescaped,
                        // values escaped.
                        Set<String> set = bundle.keySet();
                        stringBuilder.append("{");
                        // True until the first entry is written, so commas appear only between
                        // entries.
                        boolean bl2 = true;
                        for (String string4 : set) {
                            if (!bl2) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append("\"").append(string4).append("\"");
                            stringBuilder.append(":");
                            stringBuilder.append("\"").append(StringEscaper.escape(bundle.getString(string4))).append("\"");
                            bl2 = false;
                        }
                        stringBuilder.append("}");
                        break;
                    }
                    case 11: {
                        // The nested object has its own parcel, rewound so its own header is read
                        // from offset 0. The outer position advances only past the nested field
                        // itself.
                        Parcel parcel2 = SafeParcelReader.readParcel(parcel, n2);
                        parcel2.setDataPosition(0);
                        this.appendParcelFields(stringBuilder, field.getConcreteTypeFieldMappings(), parcel2);
                        break;
                    }
                    default: {
                        throw new IllegalStateException("Unknown field type out");
                    }
                }
            }
            // Set after any emitted field; skipped fields reach the continue above and leave it
            // unchanged.
            bl = true;
        }
        // The loop must end exactly on the object's end offset. If a read overshoots, for example
        // with the end at 48 and the position at 52, ParcelOverreadException is thrown instead of
        // returning partial JSON.
        if (parcel.dataPosition() != n) {
            throw new SafeParcelReader.ParcelOverreadException(new StringBuilder(37).append("Overread allowed size end=").append(n).toString(), parcel);
        }
        stringBuilder.append('}');
    }

    // Opens the object header on the first write; rejects writes once the parcel is finished.
    public final void prepareField(FastJsonResponse.Field<?, ?> field) {
        // -1 means the field has no safe parcel id and cannot be written.
        if (field.safeParcelFieldId == -1) {
            throw new IllegalStateException("Field does not have a valid safe parcelable field id.");
        }
        if (this.parcel == null) {
            throw new IllegalStateException("Internal Parcel object is null.");
        }
        // State 0 opens the header and moves to 1, state 1 lets writes append to the open header,
        // and state 2 throws. A mode-0 response moves from 0 to 1 on its first setter call and to
        // 2 in finishParcel.
        switch (this.writeState) {
            case 0: {
                this.headerPosition = SafeParcelWriter.beginObjectHeader(this.parcel, 20293);
                this.writeState = 1;
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                throw new IllegalStateException("Attempted to parse JSON with a SafeParcelResponse object that is already filled with data.");
            }
        }
    }

    // Closes the object header if still open and returns the backing parcel.
    @NonNull
    public final Parcel finishParcel() {
        switch (this.writeState) {
            // No field was written, but an empty object header is still written and closed so the
            // parcel reads as an empty object.
            case 0: {
                this.headerPosition = SafeParcelWriter.beginObjectHeader(this.parcel, 20293);
                SafeParcelWriter.finishObjectHeader(this.parcel, this.headerPosition);
                this.writeState = 2;
                break;
            }
            case 1: {
                // Closing uses the position saved when prepareField opened the header.
                SafeParcelWriter.finishObjectHeader(this.parcel, this.headerPosition);
                this.writeState = 2;
                break;
            }
        }
        // In state 2 neither case runs, so repeated calls return the same parcel without adding
        // headers.
        return this.parcel;
    }

    /**
     * For an array input type the converted value must be an ArrayList, and each element is
     * printed with appendValue between brackets. A list of 1 and 2 with typeIn 0, for example,
     * prints [1,2], and an empty list prints [].
     */
    public static final void appendFieldValue(StringBuilder stringBuilder, FastJsonResponse.Field<?, ?> field, Object object) {
        if (field.typeInArray) {
            ArrayList arrayList = (ArrayList)object;
            stringBuilder.append("[");
            int n = arrayList.size();
            for (int i = 0; i < n; ++i) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                SafeParcelResponse.appendValue(stringBuilder, field.typeIn, arrayList.get(i));
            }
            stringBuilder.append("]");
            return;
        }
        SafeParcelResponse.appendValue(stringBuilder, field.typeIn, object);
    }

    /**
     * Types 0 to 6 use StringBuilder.append, so values print in Java's text form and a null prints
     * as null. Type 7 escapes and quotes a non-null value, 8 and 9 base64-encode a byte array, and
     * 10 writes a HashMap. Type 11 and any other number throw IllegalArgumentException.
     */
    public static final void appendValue(StringBuilder stringBuilder, int n, @Nullable Object object) {
        switch (n) {
            case 0: 
            case 1: 
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 6: {
                stringBuilder.append(object);
                return;
            }
            case 7: {
                stringBuilder.append("\"");
                // A null string value fails the non-null check before escaping.
                stringBuilder.append(StringEscaper.escape(Preconditions2.checkNotNull(object).toString()));
                stringBuilder.append("\"");
                return;
            }
            case 8: {
                stringBuilder.append("\"");
                stringBuilder.append(Base64Codec.encode((byte[])object));
                stringBuilder.append("\"");
                return;
            }
            case 9: {
                stringBuilder.append("\"");
                stringBuilder.append(Base64Codec.encodeUrlSafe((byte[])object));
                stringBuilder.append("\"");
                return;
            }
            case 10: {
                // The value must be a non-null HashMap, as case 10 of appendParcelFields builds
                // it.
                JsonMapWriter.write(stringBuilder, (HashMap)Preconditions2.checkNotNull(object));
                return;
            }
            case 11: {
                throw new IllegalArgumentException("Method does not accept concrete type.");
            }
        }
        throw new IllegalArgumentException(new StringBuilder(26).append("Unknown type = ").append(n).toString());
    }
}
