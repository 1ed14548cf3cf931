/*
 * Fans each DataObserver callback out to every registered observer. Because it is itself a
 * DataObserver, it can sit wherever one is expected and relay notices on. Observers live in a
 * HashSet, so registering the same observer twice keeps one entry, and delivery order is not
 * defined.
 */
package app.data;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Iterator;

public final class ObserverSet implements DataObserver, DataObserver.ObserverRegistry
{

  /**
   * Whether two observers count as duplicates depends on their own equals and hashCode.
   */
  public HashSet<DataObserver> observers = new HashSet();

  public final boolean hasObservers()
  {
    return !observers.isEmpty();
  }

  @Override
  public final void registerObserver(@NonNull DataObserver dataObserver)
  {
    observers.add(dataObserver);
  }

  @Override
  public final void onItemRangeChanged(int positionStart, int itemCount)
  {
    Iterator localIterator = observers.iterator();
    // The set is iterated directly, so observers must not register or unregister from inside a
    // callback, or the HashSet iterator throws ConcurrentModificationException.
    while (localIterator.hasNext())
      ((DataObserver)localIterator.next()).onItemRangeChanged(positionStart, itemCount);
  }

  @Override
  public final void onItemRangeInserted(int positionStart, int itemCount)
  {
    Iterator localIterator = observers.iterator();
    while (localIterator.hasNext())
      ((DataObserver)localIterator.next()).onItemRangeInserted(positionStart, itemCount);
  }

  @Override
  public final void onItemRangeMoved(int i, int j, int k)
  {
    Iterator localIterator = observers.iterator();
    while (localIterator.hasNext())
      ((DataObserver)localIterator.next()).onItemRangeMoved(i, j, k);
  }

  @Override
  public final void unregisterObserver(@NonNull DataObserver dataObserver)
  {
    observers.remove(dataObserver);
  }

  @Override
  public final void onItemRangeRemoved(int positionStart, int itemCount)
  {
    Iterator localIterator = observers.iterator();
    while (localIterator.hasNext())
      ((DataObserver)localIterator.next()).onItemRangeRemoved(positionStart, itemCount);
  }

  @Override
  public final void onInvalidated()
  {
    Iterator localIterator = observers.iterator();
    while (localIterator.hasNext())
      ((DataObserver)localIterator.next()).onInvalidated();
  }

  public final void clearObservers()
  {
    // Drops every observer, so later notices reach no one until new ones register.
    observers.clear();
  }
}
