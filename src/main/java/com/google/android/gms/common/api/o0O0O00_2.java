/*
 * Per-result callback of a batch: under the batch's lock it records each arriving status, and when
 * the count of outstanding results reaches zero it completes the batch.
 */
package com.google.android.gms.common.api;

public final class o0O0O00_2 implements Oooo0_2.OooO00o_2 {
    public final OooO0o_2 OooO00o;

    public o0O0O00_2(OooO0o_2 batchPendingResult){
        this.OooO00o = batchPendingResult;
    }

    // Counts down the pending results and completes the batch once the last one has arrived.
    @Override
    public final void OooO00o(Status status) {
        synchronized (OooO0o_2.OooOoO0(this.OooO00o)) {
            if (this.OooO00o.OooO0oO()) {
                return;
            }
            if (status.Oooo0o0()) {
                this.OooO00o.OooOo00 = true;
            } else if (!status.Oooo0oO()) {
                this.OooO00o.OooOOoo = true;
            }
            this.OooO00o.OooOOo--;
            if (this.OooO00o.OooOOo == 0) {
                if (this.OooO00o.OooOo00) {
                    OooO0o_2.OooOoo(this.OooO00o);
                } else {
                    // Example: with OooOOo at 2, the second status drops it to 0. If any status
                    // was neither Oooo0o0() nor Oooo0oO(), the batch completes with code 13;
                    // otherwise it completes with Status.o0OO00O.
                    this.OooO00o.OooO00o(new OooO_2(this.OooO00o.OooOOoo ? new Status(13, null) : Status.o0OO00O, this.OooO00o.OooOo0));
                }
            }
        }
    }
}
