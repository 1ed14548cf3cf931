package common.internal;

import com.google.android.gms.common.api.Result;

/** Converter that maps every result to {@code null}. */
public final class NullResultMapper implements TaskApiCalls.ResultConverter {

  public NullResultMapper() {
  }

  @Override
  public final Object convert(Result result) {
    // The result is ignored, so every task completes with null.
    return null;
  }

  public NullResultMapper(int ignored) {
  }
}
