/*
 * Checks whether Google Play services is usable on the device and, when it is not, shows the
 * problem to the user as a dialog, a notification or a resolution flow. Version and availability
 * checks are passed to the parent class. Error dialogs come from createErrorDialog, whose positive
 * button starts a resolution intent from an activity, fragment or lifecycle fragment, and
 * showDialogFragment then shows them. postErrorNotification builds notifications using the channel
 * id that setNotificationChannelId stores under the static lock. checkApis puts the requested APIs
 * into one list and passes it on, and the two checkApiAvailability methods chain a continuation
 * onto the task that comes back.
 */
package app.accountpicker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.GuardedBy;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.base.R;
import com.google.android.gms.common.OooO0O0_2;
import com.google.android.gms.common.SupportErrorDialogFragment;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.OooOOOO_2;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.api.internal.zabx;
import com.google.android.gms.common.internal.HideFirstParty;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import api.client.ApiKey;
import api.client.AvailabilityHelper;
import api.client.BaseTask;
import api.client.LifecycleFragment;

import app.packageutil.InstantAppChecker;

import app.callback.Tasks;

import common.internal.ErrorDialogClickListener;
import common.internal.ErrorMessages;
import common.internal.Preconditions2;
import common.internal.StartActivityRequest;
import common.internal.StartFragmentRequest;

import compat.PendingIntentFlags;

import platform.FeatureChecker;
import platform.PlatformVersion;

public class GoogleApiAvailability extends PlayServicesAvailability {

    @NonNull
    public static final String GMS_PACKAGE_NAME = "com.google.android.gms";

    public static final int GOOGLE_PLAY_SERVICES_VERSION = PlayServicesAvailability.CLIENT_VERSION;

    /**
     * Shared instance returned by getInstance3; the int constructor ignores its argument and
     * behaves like the no-arg one.
     */
    public static final GoogleApiAvailability INSTANCE2 = new GoogleApiAvailability(0);

    /**
     * Custom channel for error notifications; null means postErrorNotification falls back to its
     * default channel. Within this class it is only written and read while holding lock.
     */
    @GuardedBy("mLock")
    public String notificationChannelId;
    /**
     * Static, so channel-id access is serialized across every instance, not just per object.
     */
    public static final Object lock = new Object();

    public GoogleApiAvailability() {
        super(0);
    }

    public GoogleApiAvailability(int i) {
        super(0);
    }

    @NonNull
    public static GoogleApiAvailability getInstance3() {
        return INSTANCE2;
    }

    @NonNull
    public static final Task<Map<ApiKey<?>, String>> checkApis(@NonNull HasApiKey<?> api, @NonNull HasApiKey<?>... apis) {
        Preconditions2.checkNotNull(api, "Requested API must not be null.");
        for (HasApiKey<?> requestedApi : apis) {
            Preconditions2.checkNotNull(requestedApi, "Requested API must not be null.");
        }
        // Capacity is apis.length + 1 so the leading api fits without the list having to grow.
        List<HasApiKey<?>> requestedApis = new ArrayList<>(apis.length + 1);
        requestedApis.add(api);
        requestedApis.addAll(Arrays.asList(apis));
        // The task returned here comes from the singleton given by OooO0o_2.OooOoO0(); this method
        // adds no handling of its own.
        return OooO0o_2.OooOoO0().OooOoo0(requestedApis);
    }

    @Override
    @KeepForSdk
    @ShowFirstParty
    public int getApkVersion(@NonNull Context context) {
        return OooO0O0_2.OooO0o0(context);
    }

    @Override
    @Nullable
    public PendingIntent getErrorPendingIntent(@NonNull Context context, int errorCode, int requestCode) {
        // Passes no tag, unlike showErrorNotification2, which passes "n".
        return buildErrorPendingIntent(context, errorCode, requestCode, null);
    }

    @Override
    @Nullable
    @KeepForSdk
    @ShowFirstParty
    public Intent buildErrorIntent(@Nullable Context context, int errorCode, @Nullable String action) {
        return super.buildErrorIntent(context, errorCode, action);
    }

    @Override
    @NonNull
    public final String getErrorString(int errorCode) {
        return OooO0O0_2.OooO0oO(errorCode);
    }

    @Override
    @HideFirstParty
    public int isGooglePlayServicesAvailable(@NonNull Context context) {
        // Checks against this library's own CLIENT_VERSION, the same value exposed as
        // GOOGLE_PLAY_SERVICES_VERSION.
        return checkAvailability(context, PlayServicesAvailability.CLIENT_VERSION);
    }

    @Override
    @KeepForSdk
    @ShowFirstParty
    public int checkAvailability(@NonNull Context context, int clientVersion) {
        return super.checkAvailability(context, clientVersion);
    }

    @Override
    public final boolean isErrorRecoverable(int errorCode) {
        return OooO0O0_2.OooOOoo(errorCode);
    }

    @NonNull
    public Task<Void> checkApiAvailability(@NonNull HasApiKey<?> api, @NonNull HasApiKey<?>... apis) {
        Task<Map<ApiKey<?>, String>> task = checkApis(api, apis);
        return task.OooOo(NullResultContinuation.INSTANCE);
    }

    @NonNull
    public Task<Void> checkApiAvailabilityForClients(@NonNull OooOOOO_2<?> client, @NonNull OooOOOO_2<?>... clients) {
        Task<Map<ApiKey<?>, String>> task = checkApis(client, clients);
        // TaskResultMapper drops the per-API map and completes with null, so the returned task
        // carries no result value.
        return task.OooOo(TaskResultMapper.INSTANCE);
    }

    @Nullable
    public Dialog getErrorDialog(@NonNull Activity activity, int errorCode, int requestCode) {
        return getErrorDialogForActivity(activity, errorCode, requestCode, null);
    }

    @Nullable
    public Dialog getErrorDialogForFragment(@NonNull Fragment fragment, int errorCode, int requestCode) {
        return getErrorDialogForFragment(fragment, errorCode, requestCode, null);
    }

    @Nullable
    public Dialog getErrorDialogForActivity(@NonNull Activity activity, int errorCode, int requestCode, @Nullable DialogInterface.OnCancelListener listener) {
        ErrorDialogClickListener bridgeFragment;
        // All three dialog paths pass the "d" tag when building the intent, while the notification
        // paths pass "n" or a ready PendingIntent.
        Intent confirmConnectIntent = buildErrorIntent(activity, errorCode, "d");
        // This listener becomes the dialog's positive-button handler and starts the intent from
        // the activity with the caller's requestCode.
        bridgeFragment = new StartActivityRequest(confirmConnectIntent, activity, requestCode);
        return createErrorDialog(activity, errorCode, bridgeFragment, listener);
    }

    @Nullable
    public Dialog getErrorDialogForFragment(@NonNull Fragment fragment, int errorCode, int requestCode, @Nullable DialogInterface.OnCancelListener listener) {
        ErrorDialogClickListener bridgeFragment;
        // requireContext throws if the fragment is not attached, so this must be called while it
        // is attached.
        Intent confirmConnectIntent = buildErrorIntent(fragment.requireContext(), errorCode, "d");
        bridgeFragment = new StartFragmentRequest(confirmConnectIntent, fragment, requestCode);
        return createErrorDialog(fragment.requireContext(), errorCode, bridgeFragment, listener);
    }

    @Nullable
    public PendingIntent getResolutionPendingIntent(@NonNull Context context, @NonNull ConnectionStatus status) {
        // Uses the status's own resolution when it has one; otherwise one is built from the error
        // code with request code 0.
        if (status.hasResolution()) {
            return status.resolution;
        }
        return getErrorPendingIntent(context, status.errorCode, 0);
    }

    @TargetApi(26)
    public void setNotificationChannelId(@NonNull Context context, @NonNull String channelId) {
        // From Android O on, the channel looked up by id is passed through checkNotNull, so it
        // must be created before this call. On older versions the id is only stored.
        if (PlatformVersion.isAtLeastO()) {
            Preconditions2.checkNotNull(NotificationChannels.getNotificationChannel((NotificationManager) Preconditions2.checkNotNull(context.getSystemService("notification")), channelId));
        }
        synchronized (lock) {
            this.notificationChannelId = channelId;
        }
    }

    @MainThread
    @NonNull
    public Task<Void> makeGooglePlayServicesAvailable(@NonNull Activity activity) {
        int clientVersion = GOOGLE_PLAY_SERVICES_VERSION;
        Preconditions2.checkMainThread("makeGooglePlayServicesAvailable must be called from the main thread");
        int checkAvailability = checkAvailability(activity, clientVersion);
        // Zero means available, so an already-completed task is returned. Otherwise the status
        // goes to the activity's AvailabilityHelper, and the caller waits on that helper's task.
        if (checkAvailability == 0) {
            return Tasks.forResult(null);
        } else {
            AvailabilityHelper helper = AvailabilityHelper.getInstance(activity);
            helper.postFailure(new ConnectionStatus(checkAvailability, null), 0);
            return helper.taskSource.getTask();
        }
    }

    public boolean showErrorDialog(@NonNull Activity activity, int errorCode, int requestCode) {
        return showErrorDialogWithListener(activity, errorCode, requestCode, null);
    }

    public void showErrorNotification2(@NonNull Context context, int errorCode) {
        // Builds its intent with request code 0 and the notification tag "n".
        postErrorNotification(context, errorCode, null, buildErrorPendingIntent(context, errorCode, 0, "n"));
    }

    public boolean showErrorDialogWithListener(@NonNull Activity activity, int errorCode, int requestCode, @Nullable DialogInterface.OnCancelListener listener) {
        Dialog errorDialogForActivity = getErrorDialogForActivity(activity, errorCode, requestCode, listener);
        // createErrorDialog returns null only for error code 0, so false here means there was
        // nothing to report.
        if (errorDialogForActivity == null) {
            return false;
        } else {
            showDialogFragment(activity, errorDialogForActivity, "GooglePlayServicesErrorDialog", listener);
            return true;
        }
    }

    public void showConnectionErrorNotification(@NonNull Context context, @NonNull ConnectionStatus status) {
        PendingIntent resolutionPendingIntent = getResolutionPendingIntent(context, status);
        postErrorNotification(context, status.errorCode, null, resolutionPendingIntent);
    }

    @Nullable
    public final Dialog createErrorDialog(@NonNull Context context, int errorCode, ErrorDialogClickListener bridgeFragment, @Nullable DialogInterface.OnCancelListener cancelListener) {
        // Zero means no error, so no dialog is built.
        if (errorCode == 0) {
            return null;
        } else {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
            // A builder with theme 5 is used only when the current alertDialogTheme resource is
            // named "Theme.Dialog.Alert"; otherwise the plain builder below applies.
            AlertDialog.Builder builder = "Theme.Dialog.Alert".equals(context.getResources().getResourceEntryName(typedValue.resourceId)) ? new AlertDialog.Builder(context, 5) : null;
            if (builder == null) {
                builder = new AlertDialog.Builder(context);
            }
            builder.setMessage(ErrorMessages.getErrorMessage(context, errorCode));
            if (cancelListener != null) {
                builder.setOnCancelListener(cancelListener);
            }
            String buttonText = ErrorMessages.getErrorButtonText(context, errorCode);
            // Button and title are optional; a code for which ErrorMessages returns null gets a
            // dialog without that part.
            if (buttonText != null) {
                builder.setPositiveButton(buttonText, bridgeFragment);
            }
            String title = ErrorMessages.getErrorTitle(context, errorCode);
            if (title != null) {
                builder.setTitle(title);
            }
            // The IllegalArgumentException is never thrown; it only attaches the caller's stack
            // trace to the warning.
            Log.w("GoogleApiAvailability", String.format("Creating dialog for Google Play services availability issue. ConnectionResult=%s", errorCode), new IllegalArgumentException());
            return builder.create();
        }
    }

    @TargetApi(20)
    public final void postErrorNotification(Context context, int errorCode, @Nullable String tag, @Nullable PendingIntent contentIntent) {
        Notification build;
        Log.w("GoogleApiAvailability", String.format("GMS core API Availability. ConnectionResult=%s, tag=%s", errorCode, null), new IllegalArgumentException());
        // Code 18 posts nothing now; sendDelayedMessage schedules message 1 to run 120000 ms, that
        // is two minutes, later.
        if (errorCode == 18) {
            sendDelayedMessage(context);
        } else if (contentIntent == null) {
            if (errorCode == 6) {
                Log.w("GoogleApiAvailability", "Missing resolution for ConnectionResult.RESOLUTION_REQUIRED. Call GoogleApiAvailability#showErrorNotification(Context, ConnectionResult) instead.");
            }
        } else {
            String errorDescription = ErrorMessages.getNotificationTitle(context, errorCode);
            String notificationText = ErrorMessages.getNotificationText(context, errorCode);
            Resources resources = context.getResources();
            NotificationManager notificationManager = (NotificationManager) Preconditions2.checkNotNull(context.getSystemService("notification"));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setLocalOnly(true).setAutoCancel(true).setContentTitle(errorDescription).setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));
            // On a wearable the notification uses the app icon. If the open-on-phone feature is
            // supported, the intent goes on an "open on phone" action instead of the tap target.
            if (FeatureChecker.isWearable(context)) {
                Preconditions2.checkState(true);
                builder.setSmallIcon(context.getApplicationInfo().icon).setPriority(2);
                if (FeatureChecker.supportsOpenOnPhone(context)) {
                    builder.addAction(R.drawable.common_full_open_on_phone, resources.getString(R.string.common_open_on_phone), contentIntent);
                } else {
                    builder.setContentIntent(contentIntent);
                }
            } else {
                builder.setSmallIcon(android.R.drawable.stat_sys_warning).setTicker(resources.getString(R.string.common_google_play_services_notification_ticker)).setWhen(System.currentTimeMillis()).setContentIntent(contentIntent).setContentText(notificationText);
            }
            // From Android O on, a notification needs a channel, so a default one is prepared
            // whenever no custom id has been set.
            if (PlatformVersion.isAtLeastO()) {
                Preconditions2.checkState(PlatformVersion.isAtLeastO());
                String channelId;
                // Read under lock because setNotificationChannelId may write the field from
                // another thread.
                synchronized (lock) {
                    channelId = notificationChannelId;
                }
                if (channelId == null) {
                    channelId = "com.google.android.gms.availability";
                    NotificationChannel existingChannel = NotificationChannels.getNotificationChannel(notificationManager, "com.google.android.gms.availability");
                    String channelName = ErrorMessages.getDefaultChannelName(context);
                    // Creates the default channel if it is missing. If it exists but its name
                    // differs from the current localized name, it is renamed and registered again
                    // so the name is updated.
                    if (existingChannel == null) {
                        notificationManager.createNotificationChannel(new NotificationChannel("com.google.android.gms.availability", channelName, 4));
                    } else if (!channelName.contentEquals(NotificationChannelNames.getChannelName(existingChannel))) {
                        existingChannel.setName(channelName);
                        notificationManager.createNotificationChannel(existingChannel);
                    }
                }
                builder.setChannelId(channelId);
            }
            build = builder.build();
            int notificationId;
            // Codes 1, 2 and 3 share notification id 10436, and every other code uses 39789.
            // Because a notify call with the same id replaces the earlier one, code 2 replaces a
            // code 1 notice, while code 9 would sit beside it. The first group also clears the
            // OooO0O0_2.OooO0oO flag.
            if (errorCode == 1 || errorCode == 2 || errorCode == 3) {
                OooO0O0_2.OooO0oO.set(false);
                notificationId = 10436;
            } else {
                notificationId = 39789;
            }
            notificationManager.notify(notificationId, build);
        }
    }

    @NonNull
    public final Dialog createUpdatingDialog(@NonNull Activity activity, @NonNull DialogInterface.OnCancelListener cancelListener) {
        // Large indeterminate spinner shown as the dialog body, with the message for code 18 below
        // it.
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(progressBar);
        builder.setMessage(ErrorMessages.getErrorMessage(activity, 18));
        builder.setPositiveButton("", null);
        AlertDialog dialog = builder.create();
        // The dialog is shown here already; the returned reference lets the caller dismiss it
        // later.
        showDialogFragment(activity, dialog, "GooglePlayServicesUpdatingDialog", cancelListener);
        return dialog;
    }

    @Nullable
    public final zabx registerPackageReceiver(Context context, BaseTask baseTask) {
        // The "package" data scheme is needed because package broadcasts carry a package: URI, and
        // a filter without a scheme would not match them.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme("package");
        zabx receiver = new zabx(baseTask);
        // The receiver is registered before the install check, so an install that lands between
        // the two steps still reaches it.
        context.registerReceiver(receiver, intentFilter);
        receiver.OooO00o = context;
        // If the package is not installed, the task runs at once, receiver.OooO0O0() is called and
        // null is returned. Otherwise the caller keeps the registered receiver.
        if (!isPackageInstalled(context, "com.google.android.gms")) {
            baseTask.execute();
            receiver.OooO0O0();
            return null;
        }
        return receiver;
    }

    public final void showDialogFragment(Activity activity, Dialog dialog, String tag, @Nullable DialogInterface.OnCancelListener listener) {
        boolean isFragmentActivity;
        try {
            isFragmentActivity = activity instanceof FragmentActivity;
        } catch (NoClassDefFoundError e) {
            // The AndroidX fragment classes are missing; fall back to the framework fragment manager.
            isFragmentActivity = false;
        }
        // The AndroidX path wraps the dialog in SupportErrorDialogFragment, and the framework path
        // uses DialogWrapperFragment. Both carry the cancel listener and are shown under the given
        // tag.
        if (isFragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            SupportErrorDialogFragment errorFragment = SupportErrorDialogFragment.o00oO0O(dialog, listener);
            errorFragment.show(supportFragmentManager, tag);
            return;
        }
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        DialogWrapperFragment bridgeDialogFragment = DialogWrapperFragment.newInstanceWithListener(dialog, listener);
        bridgeDialogFragment.show(fragmentManager, tag);
    }

    public final void sendDelayedMessage(Context context) {
        // Message 1 is delivered 120000 ms, that is two minutes, after the call.
        new Observable(this, context).sendEmptyMessageDelayed(1, 120000L);
    }

    public final boolean showErrorDialogForApi(@NonNull Activity activity, @NonNull LifecycleFragment lifecycleFragment, int errorCode, int requestCode, @Nullable DialogInterface.OnCancelListener cancelListener) {
        Intent errorIntent = buildErrorIntent(activity, errorCode, "d");
        // The listener from forLifecycleFragment starts errorIntent through the lifecycle fragment
        // with request code 2.
        Dialog createErrorDialog = createErrorDialog(activity, errorCode, ErrorDialogClickListener.forLifecycleFragment(lifecycleFragment, errorIntent, 2), cancelListener);
        if (createErrorDialog == null) {
            return false;
        } else {
            showDialogFragment(activity, createErrorDialog, "GooglePlayServicesErrorDialog", cancelListener);
            return true;
        }
    }

    public final boolean startResolution(@NonNull Context context, @NonNull ConnectionStatus status, int availabilityException) {
        // Instant apps get no resolution notification, and the method reports false.
        if (InstantAppChecker.isInstantApp(context)) {
            return false;
        } else {
            PendingIntent resolutionPendingIntent = getResolutionPendingIntent(context, status);
            if (resolutionPendingIntent != null) {
                // The resolution is wrapped in a GoogleApiActivity intent that carries
                // availabilityException, then placed in an immutable PendingIntent with request
                // code 0, which becomes the notification's content intent.
                postErrorNotification(context, status.errorCode, null, PendingIntent.getActivity(context, 0, GoogleApiActivity.OooO00o(context, resolutionPendingIntent, availabilityException, true), PendingIntentFlags.IMMUTABLE | 0x8000000));
                return true;
            }
            return false;
        }
    }
}
