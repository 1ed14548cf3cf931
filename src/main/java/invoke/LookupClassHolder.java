package invoke;

import java.lang.invoke.MethodHandles.Lookup;

public final class LookupClassHolder {
    public static Class lookupClass() {
        // Returns the nested Lookup class object, not a lookup instance.
        return Lookup.class;
    }
}
