/*
 * Receives change notices, each given as int arguments, for ranges changed, inserted, moved or
 * removed, or for the whole data set being invalidated; ObserverRegistry is the matching add and
 * remove side.
 */
package app.data;

import androidx.annotation.NonNull;

public abstract interface DataObserver
{

  public abstract void onItemRangeChanged(int paramInt1, int paramInt2);

  public abstract void onItemRangeInserted(int paramInt1, int paramInt2);

  public abstract void onItemRangeMoved(int paramInt1, int paramInt2, int paramInt3);

  public abstract void onItemRangeRemoved(int paramInt1, int paramInt2);

  public abstract void onInvalidated();

  public static abstract interface ObserverRegistry
  {

    public abstract void registerObserver(@NonNull DataObserver paramDataObserver);

    public abstract void unregisterObserver(@NonNull DataObserver paramDataObserver);
  }
}
