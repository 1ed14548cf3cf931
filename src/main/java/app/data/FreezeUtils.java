/*
 * Builds a new ArrayList of frozen copies from a list, array or iterable of Freezable items,
 * keeping source order and calling freeze once per element.
 */
package app.data;

import androidx.annotation.NonNull;

import com.google.android.gms.common.data.Freezable;

import java.util.ArrayList;
import java.util.Iterator;

public final class FreezeUtils
{

  @NonNull
  public static <T, E extends Freezable<T>> ArrayList<T> freezeList(@NonNull ArrayList<E> paramArrayList)
  {
    // The list and array forms presize the result; the iterable form cannot, since its size is
    // unknown until it has been walked.
    ArrayList localArrayList = new ArrayList(paramArrayList.size());
    int i = paramArrayList.size();
    for (int j = 0; j < i; j++)
      localArrayList.add(((Freezable)paramArrayList.get(j)).freeze());
    return localArrayList;
  }

  @NonNull
  public static <T, E extends Freezable<T>> ArrayList<T> freezeArray(@NonNull E[] paramArrayOfE)
  {
    ArrayList localArrayList = new ArrayList(paramArrayOfE.length);
    for (int i = 0; i < paramArrayOfE.length; i++)
      localArrayList.add(paramArrayOfE[i].freeze());
    return localArrayList;
  }

  @NonNull
  public static <T, E extends Freezable<T>> ArrayList<T> freezeIterable(@NonNull Iterable<E> paramIterable)
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = paramIterable.iterator();
    while (localIterator.hasNext())
      localArrayList.add(((Freezable)localIterator.next()).freeze());
    return localArrayList;
  }
}
