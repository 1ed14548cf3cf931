/*
 * A LockedRunnable that computes a value with o000oOoO_2.OooOoO0 and stores it at
 * apiManager.OooO00o.OooOOoo.OooOOoo. It then calls OooO0oo on each key in the list, passing
 * OooOOOO together with that stored value.
 */
package api.client;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.internal.o000oOoO_2;

/**
 * Stores a value computed from the connecting state and passes it on to each client in the list.
 */
public final class NotifyListenersTask extends LockedRunnable {
  public final o000oOoO_2 apiManager;

  public final java.util.ArrayList<OooO00o_2.OooOO0_2> listeners;

  public NotifyListenersTask(o000oOoO_2 apiManager, java.util.ArrayList<OooO00o_2.OooOO0_2> list) {
    super(apiManager, null);
    this.apiManager = apiManager;
    this.listeners = list;
  }

  @WorkerThread
  @Override
  public final void execute() {
    o000oOoO_2 apiManager = this.apiManager;
    // This must run before the loop, because the loop reads the value back from this same field
    // for every key.
    apiManager.OooO00o.OooOOoo.OooOOoo = o000oOoO_2.OooOoO0(apiManager);
    java.util.List<OooO00o_2.OooOO0_2> keys = this.listeners;
    // The size is read once, so keys appended to the list during the loop are not visited.
    int size = keys.size();
    int i = 0;
    while (i < size) {
      OooO00o_2.OooOO0_2 key = keys.get(i);
      ++i;
      o000oOoO_2 apiManager2 = this.apiManager;
      key.OooO0oo(apiManager2.OooOOOO, apiManager2.OooO00o.OooOOoo.OooOOoo);
    }
  }
}
