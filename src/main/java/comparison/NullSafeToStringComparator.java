/*
 * Comparator that ranks non-null objects by the lexicographic order of their toString results.
 */
package comparison;

import java.io.Serializable;
import java.util.Comparator;

// Orders objects by their string form; nulls sort last.
public final class NullSafeToStringComparator implements Comparator<Object>, Serializable {
    /**
     * Shared instance; the class holds no instance fields.
     */
    public static final NullSafeToStringComparator INSTANCE = new NullSafeToStringComparator();
    private static final long serialVersionUID = 1;

    @Override // java.util.Comparator
    public int compare(Object first, Object second) {
        if (first == null && second == null) {
            return 0;
        }
        if (first == null) {
            return 1;
        }
        if (second == null) {
            return -1;
        }
        // toString may itself return null, so these strings get the same nulls-last handling.
        String firstText = first.toString();
        String secondText = second.toString();
        if (firstText == null && secondText == null) {
            return 0;
        }
        if (firstText == null) {
            return 1;
        }
        if (secondText == null) {
            return -1;
        }
        // Compares UTF-16 code units, so "10" sorts before "9" and "B" before "a".
        return firstText.compareTo(secondText);
    }
}
