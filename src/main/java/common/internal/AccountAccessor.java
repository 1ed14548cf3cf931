/*
 * Exposes one account over Binder. A caller turns an IBinder into an AccountAccessor with
 * Stub.asInterface, which returns the local object when the binder is in the same process and a
 * proxy otherwise. The service side extends Stub, implements getAccount, and answers incoming
 * transactions through zza.
 */
package common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

public interface AccountAccessor extends IInterface {
    @NonNull
    Account getAccount() throws RemoteException;

    public static abstract class Stub extends zzb implements AccountAccessor {
        @NonNull
        public static AccountAccessor asInterface(@NonNull IBinder iBinder) {
            // A null binder yields null despite the NonNull annotation, so callers still have to
            // check the result.
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (iInterfaceQueryLocalInterface instanceof AccountAccessor) {
                return (AccountAccessor) iInterfaceQueryLocalInterface;
            }
            return new AccountAccessorProxy(iBinder);
        }

        public Stub() {
            // This is the same descriptor string that asInterface passes to queryLocalInterface,
            // and the two must stay identical.
            super("com.google.android.gms.common.internal.IAccountAccessor");
        }

        // Transaction code 2 returns the account
        @Override
        public final boolean zza(int code, @NonNull Parcel data, @NonNull Parcel reply, int flags) throws RemoteException {
            // Any code other than 2 returns false, so the transaction counts as unhandled. For
            // code 2 the no-exception marker is written before the account.
            if (code != 2) {
                return false;
            }
            Account account = getAccount();
            reply.writeNoException();
            zzc.zzd(reply, account);
            return true;
        }
    }
}
