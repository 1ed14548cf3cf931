/*
 * Tracks at most one pending connection failure and routes its outcome to the subclass hooks
 * onFailure or onClear. postFailure stores a holder only when none is pending, then posts an
 * ErrorResolutionRunnable to a main-looper handler. onActivityResult reads the result of request
 * code 1 or 2, and onCancel reports a cancelled dialog. Each of these ends either leaves the
 * holder pending or clears it through handleFailure or completeResolution. The pending holder is
 * written to a Bundle by OooOO0 and read back by OooO0oO, so it outlives recreation of the host.
 */
package api.client;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.concurrent.atomic.AtomicReference;

import app.accountpicker.ConnectionResult;
import app.accountpicker.GoogleApiAvailability;

import handlers.MainHandler;

public abstract class ConnectionErrorHandler extends LifecycleCallback implements DialogInterface.OnCancelListener 
{

    /**
     * Set true by OooOO0O and false by OooOO0o; volatile so a read on another thread sees the
     * latest write.
     */
    public volatile boolean started;
    /**
     * Null means no failure is pending; the holder's errorCode field carries the client id, not
     * the status, as OooOO0 shows.
     */
    public final AtomicReference<ConnectionResultHolder> resolutionState;

    /**
     * Built on the main looper, so posted resolution runnables run on the main thread whichever
     * thread called postFailure.
     */
    public final Handler handler;
    public final GoogleApiAvailability apiAvailability;

    @VisibleForTesting
    public ConnectionErrorHandler(LifecycleFragment lifecycleFragment, GoogleApiAvailability googleApiAvailability)
    {
        super(lifecycleFragment);
        this.resolutionState = new AtomicReference<ConnectionResultHolder>(null);
        this.handler = new MainHandler(Looper.getMainLooper(), 0);
        this.apiAvailability = googleApiAvailability;
    }

    // Entry points used by the posted resolution runnables.
    public static void dispatchFailure(ConnectionErrorHandler errorHandler, ConnectionResult connectionResult, int clientId)
    {
        errorHandler.handleFailure(connectionResult, clientId);
    }
    
    /**
     * Returns -1 when nothing is pending, the same default that OooO0oO reads back for a missing
     * failed_client_id.
     */
    public static final int getErrorCode(@Nullable ConnectionResultHolder connectionResultHolder)
    {
        if (connectionResultHolder == null)
        {
            return -1;
        }
        return connectionResultHolder.errorCode;
    }

    public static void dispatchResolution(ConnectionErrorHandler errorHandler)
    {
        errorHandler.completeResolution();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        ConnectionResultHolder holder = this.resolutionState.get();
        // Request code 1 is judged by resultCode; request code 2 re-checks availability; any other
        // code falls through to report the stored failure.
        if (requestCode != 1)
        {
            if (requestCode == 2)
            {
                // Zero means available, so the failure counts as resolved no matter what was
                // stored.
                int isGooglePlayServicesAvailable = this.apiAvailability.isGooglePlayServicesAvailable(OooO0O0());
                if (isGooglePlayServicesAvailable == 0)
                {
                    completeResolution();
                    return;
                }
                if (holder == null)
                {
                    return;
                }
                // When the stored status and the current availability are both 18, it returns
                // without reporting and the holder stays pending.
                if (holder.connectionResult.errorCode == 18
                        && isGooglePlayServicesAvailable == 18)
                {
                    return;
                }
            }
        }
        else
        {
            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED; any other resultCode falls
            // through to report the stored failure unchanged.
            if (resultCode == -1)
            {
                completeResolution();
                return;
            }
            if (resultCode == 0)
            {
                if (holder == null)
                {
                    return;
                }
                // Uses 13 when no Intent came back or it lacks the extra.
                int intExtra = data != null ? data.getIntExtra(
                        "<<ResolutionFailureErrorDetail>>", 13)
                        : 13;
                // The new result carries the original result's string form, but keeps the stored
                // client id.
                handleFailure(new ConnectionResult(1, intExtra, null,
                                holder.connectionResult.toString()), holder.errorCode);
                return;
            }
        }
        // Reached for unknown request codes, for code 2 when services are still unavailable, and
        // for other result codes on code 1.
        if (holder != null)
        {
            handleFailure(holder.connectionResult, holder.errorCode);
        }
    }

    @Override
    public final void OooO0oO(@Nullable Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            AtomicReference<ConnectionResultHolder> atomicReference = this.resolutionState;
            ConnectionResultHolder connectionResultHolder;
            // A false or absent resolving_error clears any pending holder instead of leaving the
            // old one.
            if (savedInstanceState.getBoolean("resolving_error", false))
            {
                ConnectionResult connectionResult = new ConnectionResult(
                        savedInstanceState.getInt("failed_status"),
                        (PendingIntent) savedInstanceState.getParcelable("failed_resolution"));
                connectionResultHolder = new ConnectionResultHolder(connectionResult,
                        savedInstanceState.getInt("failed_client_id", -1));
            }
            else
            {
                connectionResultHolder = null;
            }
            atomicReference.set(connectionResultHolder);
        }
    }

    @Override
    public final void OooOO0(Bundle outState)
    {
        ConnectionResultHolder holder = this.resolutionState.get();
        // With nothing pending no keys are written, so a later restore sees resolving_error as
        // false and stores null.
        if (holder == null)
        {
            return;
        }
        outState.putBoolean("resolving_error", true);
        outState.putInt("failed_client_id", holder.errorCode);
        outState.putInt("failed_status", holder.connectionResult.errorCode);
        outState.putParcelable("failed_resolution",
                holder.connectionResult.pendingIntent);
    }

    @Override
    public void OooOO0O()
    {
        started = true;
    }

    @Override
    public void OooOO0o()
    {
        started = false;
    }

    public final void handleFailure(ConnectionResult connectionResult, int id)
    {
        // State is cleared before the hook runs, so a postFailure made from inside onFailure can
        // store a new holder.
        this.resolutionState.set(null);
        onFailure(connectionResult, id);
    }

    public final void completeResolution()
    {
        this.resolutionState.set(null);
        onClear();
    }

    public abstract void onFailure(ConnectionResult connectionResult, int clientId);

    public final void postFailure(ConnectionResult connectionResult, int clientId)
    {
        ConnectionResultHolder connectionResultHolder = new ConnectionResultHolder(
                connectionResult, clientId);
        // compareAndSet from null drops any failure that arrives while another is pending; it is
        // not queued.
        if (this.resolutionState.compareAndSet(null, connectionResultHolder))
        {
            this.handler.post(new ErrorResolutionRunnable(this, connectionResultHolder));
        }
    }

    public abstract void onClear();

    @Override
    public final void onCancel(DialogInterface dialogInterface)
    {
        // A cancelled dialog is reported as status 13 with the pending client id, or -1 if nothing
        // was pending.
        handleFailure(new ConnectionResult(13, null),
                getErrorCode(this.resolutionState.get()));
    }
    
}
