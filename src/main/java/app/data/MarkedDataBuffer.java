/*
 * Groups consecutive DataHolder rows that share a marker column value into single items. The first
 * get or getCount scans all rows once under a lock and records where each run starts. get then
 * measures the run's row span and passes the start row and child count to createItem.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

import common.internal.Preconditions2;

@KeepForSdk
public abstract class MarkedDataBuffer<T> extends AbstractDataBuffer<T>
{
  /**
   * Start rows of each run in ascending order; null until ensureMarkersComputed runs, which
   * getMarkerStart relies on.
   */
  public ArrayList<Integer> markerPositions;
  public boolean markersComputed = false;

  @KeepForSdk
  public MarkedDataBuffer(@NonNull DataHolder paramDataHolder)
  {
    super(paramDataHolder);
  }

  @NonNull
  @KeepForSdk
  public abstract String getMarkerColumn();

  @KeepForSdk
  @Nullable
  public String getOptionalMarkerColumn()
  {
    return null;
  }

  public final int getMarkerStart(int paramInt)
  {
    // The position is an item index, from 0 to the number of runs minus one, not a row number.
    if ((paramInt < 0) || (paramInt >= markerPositions.size()))
    {
      throw new IllegalArgumentException("Position " + paramInt + " is out of bounds for this buffer");
    }
    return ((Integer)markerPositions.get(paramInt)).intValue();
  }

  // Records the first row of every run of rows sharing the same marker column value.
  public final void ensureMarkersComputed()
  {
    synchronized (this)
    {
      if (!markersComputed)
      {
        int rowCount = Preconditions2.checkNotNull(dataHolder).o0O0O00;
        ArrayList<Integer> localPositions = markerPositions = new ArrayList<>();
        if (rowCount > 0)
        {
          // Row 0 always opens the first run when the holder has any rows.
          localPositions.add(Integer.valueOf(0));
          String markerColumn = getMarkerColumn();
          int firstWindow = dataHolder.getWindowIndex(0);
          String previousValue = dataHolder.getString(markerColumn, 0, firstWindow);
          for (int row = 1; row < rowCount; row++)
          {
            int window = dataHolder.getWindowIndex(row);
            String value = dataHolder.getString(markerColumn, row, window);
            if (value == null)
            {
              throw new NullPointerException("Missing value for markerColumn: " + markerColumn + ", at row: " + row + ", for window: " + window);
            }
            // Example: marker values A, A, B, B, B, C give start rows 0, 2 and 5.
            if (!value.equals(previousValue))
            {
              markerPositions.add(Integer.valueOf(row));
              previousValue = value;
            }
          }
        }
        // Set only after the list is complete, so a throw mid-scan leaves this false and the next
        // call rescans from scratch.
        markersComputed = true;
      }
    }
  }

  @Override
  @NonNull
  @KeepForSdk
  public final T get(int paramInt)
  {
    ensureMarkersComputed();
    int startRow = getMarkerStart(paramInt);
    int childCount = 0;
    if ((paramInt >= 0) && (paramInt != markerPositions.size()))
    {
      int endRow;
      int firstRow;
      // The last run ends at the holder's row count, the others at the next start row; with starts
      // 0, 2, 5 and 7 rows, item 1 spans rows 2 to 4 (3 rows) and item 2 spans 5 to 6 (2 rows).
      if (paramInt == markerPositions.size() - 1)
      {
        endRow = Preconditions2.checkNotNull(dataHolder).o0O0O00;
        firstRow = markerPositions.get(paramInt).intValue();
      }
      else
      {
        endRow = markerPositions.get(paramInt + 1).intValue();
        firstRow = markerPositions.get(paramInt).intValue();
      }
      int rowSpan = endRow - firstRow;
      if (rowSpan == 1)
      {
        // A single row only counts when the optional marker column has a value.
        int row = getMarkerStart(paramInt);
        int window = Preconditions2.checkNotNull(dataHolder).getWindowIndex(row);
        String optionalColumn = getOptionalMarkerColumn();
        // With no optional column a lone row counts as 1; otherwise it counts only when that
        // column is non-null, and createItem gets 0 children.
        if ((optionalColumn == null) || (dataHolder.getString(optionalColumn, row, window) != null))
          childCount = 1;
      }
      else
      {
        childCount = rowSpan;
      }
    }
    return createItem(startRow, childCount);
  }

  @NonNull
  @KeepForSdk
  public abstract T createItem(int paramInt1, int paramInt2);

  @Override
  @KeepForSdk
  public int getCount()
  {
    ensureMarkersComputed();
    return markerPositions.size();
  }
}
