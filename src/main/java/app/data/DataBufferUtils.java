/*
 * Helpers over DataBuffer. freezeAll copies every item out through freeze and then closes the
 * buffer. The page checks look for a non-null string under a page-token key in the buffer's
 * metadata.
 */
package app.data;

import android.os.BaseBundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.ArrayList;

public final class DataBufferUtils
{

  @NonNull
  @KeepForSdk
  public static final String NEXT_PAGE_TOKEN = "next_page_token";

  @NonNull
  @KeepForSdk
  public static final String PREV_PAGE_TOKEN = "prev_page_token";

  @NonNull
  public static <T, E extends Freezable<T>> ArrayList<T> freezeAll(@NonNull DataBuffer<E> paramDataBuffer)
  {
    ArrayList<T> localArrayList = new ArrayList<>(paramDataBuffer.getCount());
    try
    {
      for (E localFreezable : paramDataBuffer)
        localArrayList.add(localFreezable.freeze());
    }
    finally
    {
      // The buffer is closed even if a freeze call throws, so callers must not use it after this
      // returns.
      paramDataBuffer.close();
    }
    return localArrayList;
  }

  public static boolean hasData(@NonNull DataBuffer<?> paramDataBuffer)
  {
    return (paramDataBuffer != null) && (paramDataBuffer.getCount() > 0);
  }

  public static boolean hasNextPage(@NonNull DataBuffer<?> paramDataBuffer)
  {
    BaseBundle localBundle = paramDataBuffer.getMetadata();
    // A missing metadata bundle counts as having no next page.
    return (localBundle != null) && (localBundle.getString("next_page_token") != null);
  }

  public static boolean hasPrevPage(@NonNull DataBuffer<?> paramDataBuffer)
  {
    BaseBundle localBundle = paramDataBuffer.getMetadata();
    return (localBundle != null) && (localBundle.getString("prev_page_token") != null);
  }
}
