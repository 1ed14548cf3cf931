/*
 * Maps class names to tables of field name to Field2 descriptor, and moves those tables through a
 * Parcel. On the writing side each class entry becomes a FieldMappingEntry holding FieldMapPair
 * items; the parcel constructor flattens them back into nested maps and then links every
 * descriptor back to this dictionary. Code building one by hand starts from the class constructor,
 * adds tables with addFieldMap, and calls linkFieldDescriptors itself, since only the parcel
 * constructor does so.
 */
package app.fieldmap;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.fieldmap.FastJsonResponse.Field2;
import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;
import common.internal.Preconditions2;

@ShowFirstParty
@SafeParcelable.Class(creator = "FieldMappingDictionaryCreator")
public final class FieldMappingDictionary extends AbstractSafeParcelable {
    @SafeParcelable.Field(getter = "getRootClassName", id = 3)
    public final String rootClassName;
    @SafeParcelable.VersionField(id = 1)
    public final int version;
    /**
     * Outer key is a class canonical name; inner map goes from field name to descriptor.
     */
    public final HashMap<String, Map<String, Field2<?, ?>>> entries;

    /**
     * Called by the creator with parcel data; each entry's pairs become one inner map, and a
     * repeated field name within an entry keeps only the last pair, since HashMap.put replaces.
     */
    @SafeParcelable.Constructor
    public FieldMappingDictionary(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) ArrayList<FieldMappingEntry> entries, @SafeParcelable.Param(id = 3) String rootClassName) {
        this.version = version;
        HashMap<String, Map<String, Field2<?, ?>>> map = new HashMap<>();
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            FieldMappingEntry fieldMappingEntry = entries.get(i);
            String str = fieldMappingEntry.fieldName;
            HashMap<String, Field2<?, ?>> simpleHashMap = new HashMap<>();
            // The fields list goes through Preconditions2.checkNotNull before its size is read.
            int size2 = Preconditions2.checkNotNull(fieldMappingEntry.fields).size();
            for (int i2 = 0; i2 < size2; i2++) {
                FieldMapPair fieldMapPair = fieldMappingEntry.fields.get(i2);
                simpleHashMap.put(fieldMapPair.fieldName, fieldMapPair.descriptor);
            }
            map.put(str, simpleHashMap);
        }
        this.entries = map;
        this.rootClassName = Preconditions2.checkNotNull(rootClassName);
        // Runs after entries is assigned, because linking walks this.entries to set each
        // descriptor's back reference.
        linkFieldDescriptors();
    }

    public static final Parcelable.Creator<FieldMappingDictionary> CREATOR = new FieldMappingDictionaryCreator(0);
    /**
     * Returns null for a class name with no table.
     */
    @Nullable
    public final Map<String, Field2<?, ?>> getFieldMap(String rootClassName) {
        return this.entries.get(rootClassName);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Output order follows HashMap iteration, so it can differ between runs.
        for (String next : this.entries.keySet()) {
            sb.append(next).append(":\n");
            Map map = this.entries.get(next);
            for (String next2 : (Set<String>) map.keySet()) {
                sb.append("  ").append(next2).append(": ");
                sb.append(map.get(next2));
            }
        }
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // Rebuilds the entry list from the map on each write, one FieldMappingEntry per class
        // name, in HashMap iteration order.
        ArrayList arrayList = new ArrayList();
        for (String next : this.entries.keySet()) {
            arrayList.add(new FieldMappingEntry(next, this.entries.get(next)));
        }
        SafeParcelWriter.writeTypedList(parcel, 2, arrayList, false);
        SafeParcelWriter.writeString(parcel, 3, this.rootClassName, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Starts with no tables; getCanonicalName is null for anonymous and local classes, which the
     * check here receives.
     */
    public FieldMappingDictionary(Class<? extends FastJsonResponse> rootClass) {
        this.version = 1;
        this.entries = new HashMap<>();
        this.rootClassName = Preconditions2.checkNotNull(rootClass.getCanonicalName());
    }

    /**
     * Keyed by canonical name like hasFieldMap; a second call for the same class replaces the
     * earlier table, and the given map itself is stored.
     */
    public final void addFieldMap(Class<? extends FastJsonResponse> rootClass, Map<String, Field2<?, ?>> fieldNameToFieldDescriptorMap) {
        this.entries.put(Preconditions2.checkNotNull(rootClass.getCanonicalName()), fieldNameToFieldDescriptorMap);
    }

    /**
     * Replaces each inner map with a new HashMap of copy() results; putting onto an existing key
     * does not change the outer key set, so iteration continues normally.
     */
    public final void convertFieldDescriptors() {
        for (String next : this.entries.keySet()) {
            Map map = this.entries.get(next);
            HashMap hashMap = new HashMap();
            for (String next2 : (Set<String>) map.keySet()) {
                hashMap.put(next2, ((Field2) map.get(next2)).copy());
            }
            this.entries.put(next, hashMap);
        }
    }

    /**
     * Sets mappingDictionary on every descriptor in every table; call again after adding or
     * converting tables so new descriptors point here.
     */
    public final void linkFieldDescriptors() {
        for (String next : this.entries.keySet()) {
            Map map = this.entries.get(next);
            for (String next2 : (Set<String>) map.keySet()) {
                ((Field2) map.get(next2)).mappingDictionary = this;
            }
        }
    }

    /**
     * True only if addFieldMap or the parcel data stored a table under this class's canonical
     * name.
     */
    public final boolean hasFieldMap(Class<? extends FastJsonResponse> rootClass) {
        return this.entries.containsKey(Preconditions2.checkNotNull(rootClass.getCanonicalName()));
    }

    public final String getRootClassName() {
        return this.rootClassName;
    }
}
