package api.client;

import com.google.android.gms.common.api.internal.o000oOoO_2;

/** Passes a value held by the connecting state on to that state's handler. */
public final class CallbackRunnable implements Runnable {
  public final o000oOoO_2 task;

  public CallbackRunnable(o000oOoO_2 underlyingRecordStoreTask) {
    this.task = underlyingRecordStoreTask;
  }

  @Override
  public final void run() {
    // The field is read once into a local, so both accesses use the same state object.
    o000oOoO_2 task2 = this.task;
    task2.OooO0Oo.OooO00o(task2.OooO0OO);
  }
}
