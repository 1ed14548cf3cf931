/*
 * Raw Comparator that casts both arguments to SortEntry and delegates to SortEntry.compare; other
 * types throw ClassCastException.
 */
package sort;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator
{
    public ComparatorAdapter()
    {
    }

    @Override
    public final int compare(Object obj1, Object obj2)
    {
        return SortEntry.compare((SortEntry) obj1, (SortEntry) obj2);
    }

    public ComparatorAdapter(int i)
    {
    }
}
