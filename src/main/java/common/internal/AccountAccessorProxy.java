/*
 * Client-side binder proxy that fetches an Account from a remote object registered under the
 * IAccountAccessor descriptor, making one transaction per call.
 */
package common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzc;

/**
 * Proxy implementation of the {@link AccountAccessor} interface.
 */
public final class AccountAccessorProxy extends com.google.android.gms.internal.common.zza implements AccountAccessor {
    public AccountAccessorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel data = zza();
        // Transaction code 2 selects the account request, and the reply is recycled only after the
        // Account has been read from it with Account.CREATOR.
        Parcel reply = zzB(2, data);
        Account result = (Account) zzc.zza(reply, Account.CREATOR);
        reply.recycle();
        return result;
    }
}
