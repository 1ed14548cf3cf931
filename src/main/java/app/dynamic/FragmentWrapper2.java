/*
 * Defines a binder contract that exposes a fragment's state and a few of its actions to callers in
 * other processes. The nested Stub receives transactions, maps each numeric code to one interface
 * method, and writes that method's result into the reply parcel. asInterface gives callers either
 * the local object or a proxy over the binder. Getters return plain values or wrapped objects, and
 * related fragments come back as further FragmentWrapper2 instances, so a caller can walk to the
 * parent or target fragment through the same contract.
 */
package app.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.common.Oooo000_2;
import com.google.android.gms.internal.common.Oooo0_2;

public interface FragmentWrapper2 extends IInterface {
    /**
     * Receiving side of the contract. The descriptor passed to the superclass must equal the one
     * asInterface queries, or local lookups would never match and every call would go through a
     * proxy.
     */
    abstract class Stub extends Oooo000_2 implements FragmentWrapper2 {
        public Stub() {
            super("com.google.android.gms.dynamic.IFragmentWrapper");
        }

        @NonNull
        public static FragmentWrapper2 asInterface(@NonNull IBinder ibinder) {
            // A null binder yields null, so callers that may pass null must check the result.
            if (ibinder == null) {
                return null;
            }
            // When the binder lives in this process, queryLocalInterface returns the stub itself
            // and calls skip parcel marshalling; for a remote binder it returns null and the code
            // falls through to the proxy.
            IInterface queryLocalInterface = ibinder.queryLocalInterface("com.google.android.gms.dynamic.IFragmentWrapper");
            if (queryLocalInterface instanceof FragmentWrapper2) {
                return (FragmentWrapper2) queryLocalInterface;
            }
            return new FragmentWrapperProxy(ibinder);
        }

        // Dispatches an incoming binder transaction to the matching wrapper method.
        @Override
        public final boolean OooOO0(int code, @NonNull Parcel data, @NonNull Parcel reply, int flags)
                throws RemoteException {
            // Codes 2 through 19 are getters and 20 through 27 are actions. There is no case 1, so
            // code 1 and any code above 27 reach default and return false, which tells the binder
            // framework the transaction was not handled. The numbering must stay aligned with the
            // sending side, because the code alone picks the method.
            switch (code) {
                case 2:
                    {
                        ObjectWrapper activity = getActivity();
                        // Each getter writes the exception header before its value, so the caller
                        // reads the status first and then the result in the same order. For
                        // example, code 4 calls getId, writes the no-exception marker, then writes
                        // the id as an int.
                        reply.writeNoException();
                        // Wrapped objects and fragments are handed to Oooo0_2.OooO0o0 together
                        // with the reply instead of being written directly, unlike the int and
                        // String results.
                        Oooo0_2.OooO0o0(reply, activity);
                        break;
                    }
                case 3:
                    {
                        Bundle arguments = getArguments();
                        reply.writeNoException();
                        Oooo0_2.OooO0Oo(reply, arguments);
                        break;
                    }
                case 4:
                    {
                        int id = getId();
                        reply.writeNoException();
                        reply.writeInt(id);
                        break;
                    }
                case 5:
                    {
                        FragmentWrapper2 parentFragment = getParentFragment();
                        reply.writeNoException();
                        Oooo0_2.OooO0o0(reply, parentFragment);
                        break;
                    }
                case 6:
                    {
                        ObjectWrapper resources = getResources();
                        reply.writeNoException();
                        Oooo0_2.OooO0o0(reply, resources);
                        break;
                    }
                case 7:
                    {
                        boolean retainInstance = getRetainInstance();
                        reply.writeNoException();
                        // Every boolean getter (codes 7, 11 and 13 to 19) writes its result
                        // through the same Oooo0_2.OooO0O0 call.
                        Oooo0_2.OooO0O0(reply, retainInstance);
                        break;
                    }
                case 8:
                    {
                        String tag = getTag();
                        reply.writeNoException();
                        // getTag may return null, and Parcel.writeString accepts null, so the
                        // caller must be ready to read a null tag.
                        reply.writeString(tag);
                        break;
                    }
                case 9:
                    {
                        FragmentWrapper2 targetFragment = getTargetFragment();
                        reply.writeNoException();
                        Oooo0_2.OooO0o0(reply, targetFragment);
                        break;
                    }
                case 10:
                    {
                        int requestCode = getRequestCode();
                        reply.writeNoException();
                        reply.writeInt(requestCode);
                        break;
                    }
                case 11:
                    {
                        boolean userVisibleHint = getUserVisibleHint();
                        reply.writeNoException();
                        Oooo0_2.OooO0O0(reply, userVisibleHint);
                        break;
                    }
                case 12:
                    {
                        ObjectWrapper view = getView();
                        reply.writeNoException();
                        Oooo0_2.OooO0o0(reply, view);
                        break;
                    }
                case 13:
                    {
                        boolean added = isAdded();
                        reply.writeNoException();
                        Oooo0_2.OooO0O0(reply, added);
                        break;
                    }
                case 14:
                    {
                        boolean detached = isDetached();
                        reply.writeNoException();
                        Oooo0_2.OooO0O0(reply, detached);
                        break;
                    }
                case 15:
                    {
                        boolean hidden = isHidden();
                        reply.writeNoException();
                        Oooo0_2.OooO0O0(reply, hidden);
                        break;
                    }
                case 16:
                    {
                        boolean inLayout = isInLayout();
                        reply.writeNoException();
                        Oooo0_2.OooO0O0(reply, inLayout);
                        break;
                    }
                case 17:
                    {
                        boolean removing = isRemoving();
                        reply.writeNoException();
                        Oooo0_2.OooO0O0(reply, removing);
                        break;
                    }
                case 18:
                    {
                        boolean resumed = isResumed();
                        reply.writeNoException();
                        Oooo0_2.OooO0O0(reply, resumed);
                        break;
                    }
                case 19:
                    {
                        boolean visible = isVisible();
                        reply.writeNoException();
                        Oooo0_2.OooO0O0(reply, visible);
                        break;
                    }
                case 20:
                    // Action codes only read arguments from data and write the exception header,
                    // because these methods return nothing. The incoming binder is turned into an
                    // ObjectWrapper with asInterface before it is passed on.
                    registerForContextMenu(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case 21:
                    // Codes 21 to 24 each read a single boolean through the same Oooo0_2.OooO0o
                    // call and pass it to the matching setter.
                    setHasOptionsMenu(Oooo0_2.OooO0o(data));
                    reply.writeNoException();
                    break;
                case 22:
                    setMenuVisibility(Oooo0_2.OooO0o(data));
                    reply.writeNoException();
                    break;
                case 23:
                    setRetainInstance(Oooo0_2.OooO0o(data));
                    reply.writeNoException();
                    break;
                case 24:
                    setUserVisibleHint(Oooo0_2.OooO0o(data));
                    reply.writeNoException();
                    break;
                case 25:
                    startActivity(Oooo0_2.OooO00o(data, Intent.CREATOR));
                    reply.writeNoException();
                    break;
                case 26:
                    // The Intent is read before the request code, so the sender must write them in
                    // that order; swapping them would misread the parcel.
                    startActivityForResult(Oooo0_2.OooO00o(data, Intent.CREATOR), data.readInt());
                    reply.writeNoException();
                    break;
                case 27:
                    unregisterForContextMenu(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    int getId() throws RemoteException;

    /**
     * In FragmentWrapperImpl this is the fragment's target request code, not a code given to
     * startActivityForResult.
     */
    int getRequestCode() throws RemoteException;

    boolean getRetainInstance() throws RemoteException;

    @Nullable
    String getTag() throws RemoteException;

    @Nullable
    FragmentWrapper2 getTargetFragment() throws RemoteException;

    boolean getUserVisibleHint() throws RemoteException;

    boolean isAdded() throws RemoteException;

    boolean isDetached() throws RemoteException;

    boolean isHidden() throws RemoteException;

    boolean isInLayout() throws RemoteException;

    boolean isRemoving() throws RemoteException;

    boolean isResumed() throws RemoteException;

    boolean isVisible() throws RemoteException;

    /**
     * The wrapped object must be a View, because the implementation casts it before registering.
     */
    void registerForContextMenu(@NonNull ObjectWrapper objectWrapper) throws RemoteException;

    void setHasOptionsMenu(boolean z) throws RemoteException;

    void setMenuVisibility(boolean z) throws RemoteException;

    void setRetainInstance(boolean z) throws RemoteException;

    void setUserVisibleHint(boolean z) throws RemoteException;

    void startActivity(@NonNull Intent intent) throws RemoteException;

    void startActivityForResult(@NonNull Intent intent, int i) throws RemoteException;

    void unregisterForContextMenu(@NonNull ObjectWrapper objectWrapper) throws RemoteException;

    @Nullable
    Bundle getArguments() throws RemoteException;

    /**
     * The activity, resources and view travel as ObjectWrapper handles rather than as the objects
     * themselves, since these objects cannot be written to a parcel directly.
     */
    @NonNull
    ObjectWrapper getActivity() throws RemoteException;

    @NonNull
    ObjectWrapper getResources() throws RemoteException;

    @NonNull
    ObjectWrapper getView() throws RemoteException;

    @Nullable
    FragmentWrapper2 getParentFragment() throws RemoteException;
}
