package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The token for the result of an asynchronous batch operation.
 */
public final class OooO0o_2 extends BasePendingResult<OooO_2> {

  public boolean OooOOoo;
  /**
   * The contained pending results.
   */
  public final Oooo0_2<?>[] OooOo0;
  public final Object OooOo0O = new Object();
  public int OooOOo;
  public boolean OooOo00;

  /**
   * Creates a batch wrapping the given pending results.
   * @param pendingResults A collection of PendingResults to wrap.
   * @param apiClient The client passed on to the base result.
   * @param marker Not used.
   */
  public OooO0o_2(List pendingResults, OooOo00_2 apiClient, o000OOo_2 marker) {
    super(apiClient);
    // The array and the pending count OooOOo both start at the list size, so three pending results
    // give an array of length 3 and a count of 3.
    OooOo0 = new Oooo0_2[(OooOOo = pendingResults.size())];
    if (!pendingResults.isEmpty()) {
      for (int i = 0; i < pendingResults.size(); i++) {
        Oooo0_2 pendingResult = (Oooo0_2) pendingResults.get(i);
        // Elements are copied into the array here, so calls added to a builder's list after the
        // batch is built are not part of it.
        this.OooOo0[i] = pendingResult;
        // Each contained result is handed an o0O0O00_2 built on this batch through OooO0OO.
        pendingResult.OooO0OO(new o0O0O00_2(this));
      }
    } else {
      // With an empty list there is nothing to wait for, so the batch gets its result at once from
      // Status.o0OO00O and the empty array.
      OooO00o(new OooO_2(Status.o0OO00O, this.OooOo0));
    }
  }

  @Override
  @NonNull
  public OooO_2 OooOO0O(@NonNull Status status) {
    // A result made for any status still carries every contained pending result.
    return new OooO_2(status, OooOo0);
  }

  /**
   * Cancels this batch and every contained pending result.
   */
  @Override
  public void OooO0o() {
    // The batch itself is cancelled first, then each contained result in array order.
    super.OooO0o();
    for (Oooo0_2<?> pendingResult : OooOo0) {
      pendingResult.OooO0o();
    }
  }

  /**
   * A Builder for {@link OooO0o_2}.
   */
  public static final class OooO00o_2 {

    public List<Oooo0_2<?>> OooO00o = new ArrayList<>();
    public OooOo00_2 OooO0O0;

    /**
     * Constructor for a {@link OooO00o_2}.
     *
     * @param googleApiClient A client to use when running the batched results.
     */
    public OooO00o_2(@NonNull OooOo00_2 googleApiClient) {
      this.OooO0O0 = googleApiClient;
    }

    /**
     * Adds a pending result to the batched call.
     *
     * @param callFinishedTask A call to be added to the batch.
     * @return A {@link BatchResultToken} holding the index of the added call.
     */
    @NonNull
    public <R extends Result> BatchResultToken<R> OooO00o(@NonNull Oooo0_2<R> callFinishedTask) {
      // The index is the list size before adding, so the first call gets 0 and the third gets 2,
      // matching its position in the built batch.
      BatchResultToken<R> callResultIndex = new BatchResultToken<>(OooO00o.size());
      OooO00o.add(callFinishedTask);
      return callResultIndex;
    }

    /**
     * Builds the {@link OooO0o_2}.
     *
     * @return The batch of the added calls.
     */
    @NonNull
    public OooO0o_2 OooO0O0() {
      return new OooO0o_2(OooO00o, OooO0O0, null);
    }
  }

  public static int OooOo(OooO0o_2 batch) {
    return batch.OooOOo;
  }

  public static void OooOoO(OooO0o_2 batch, boolean value) {
    // Always sets the flag to true; the boolean argument is not read.
    batch.OooOOoo = true;
  }

  public static Object OooOoO0(OooO0o_2 batch) {
    return batch.OooOo0O;
  }

  public static void OooOoOO(OooO0o_2 batch, boolean value) {
    // Always sets the flag to true; the boolean argument is not read.
    batch.OooOo00 = true;
  }

  /**
   * Cancels the batch itself without cancelling the contained results.
   */
  public static void OooOoo(OooO0o_2 batch) {
    // Goes through the private helper because a static method cannot call super.OooO0o() on the
    // batch.
    batch.super$OooO0o();
  }

  public static void OooOoo0(OooO0o_2 batch, int pendingCount) {
    batch.OooOOo = pendingCount;
  }

  public static boolean OooOooO(OooO0o_2 batch) {
    return batch.OooOOoo;
  }

  public static boolean OooOooo(OooO0o_2 batch) {
    return batch.OooOo00;
  }

  public static Oooo0_2[] Oooo000(OooO0o_2 batch) {
    return batch.OooOo0;
  }

  private void super$OooO0o() {
    super.OooO0o();
  }
}
