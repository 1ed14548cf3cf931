/*
 * Buffers host lifecycle calls until an implementation object exists, then forwards them directly.
 * onAttach, onCreate, onCreateView, onStart and onResume go through runOrQueue. It dispatches at
 * once when delegate is set; otherwise it appends a numbered LifecycleStage to pendingStages,
 * merges any Bundle into savedState and calls the subclass's createDelegate with the shared
 * creator callback. Without a delegate, onPause, onStop and onDestroy remove queued stages at or
 * above a threshold from the tail. The static accessors let other classes in the package reach the
 * delegate, queue and saved state.
 */
package app.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.LinkedList;

import app.accountpicker.GoogleApiAvailability;

import common.internal.ErrorMessages;

@KeepForSdk
public abstract class LifecycleDelegate<T extends LifecycleDelegate2> {
    public T delegate;
    @Nullable
    public Bundle savedState;
    /**
     * Null until the first stage is queued. Stages sit in call order, so with the usual host
     * sequence the numbers rise toward the tail, which discardPendingStages depends on.
     */
    public LinkedList<LifecycleStage> pendingStages;
    /**
     * This one callback instance is passed to createDelegate on every queuing call.
     */
    public final DelegateCallback<T> creator = new LifecycleDispatcher(this);

    @KeepForSdk
    public LifecycleDelegate() {
    }

    @KeepForSdk
    public abstract void createDelegate(@NonNull DelegateCallback<T> callback);

    @KeepForSdk
    public void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        } else {
            // Threshold 1 keeps only CreateStage, so a queue of [0,1,2,4,5] becomes [0].
            discardPendingStages(1);
        }
    }

    @NonNull
    @KeepForSdk
    public T getDelegate() {
        return this.delegate;
    }

    @KeepForSdk
    public void showErrorView(@NonNull FrameLayout error) {
        LifecycleDelegate.buildErrorView(error);
    }

    @KeepForSdk
    public void onCreate(@Nullable Bundle savedState) {
        // The bundle is stored in the stage for replay and also merged into savedState for
        // onSaveInstanceState.
        runOrQueue(savedState, new BundleCreatedStage(this, savedState));
    }

    @NonNull
    @KeepForSdk
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        // The returned frame is the lasting container: ViewCreatedStage.dispatch later clears it
        // and inserts the delegate's view.
        runOrQueue(savedState, new ViewCreatedStage(this, frameLayout, inflater, container, savedState));
        // With no delegate after queuing, the frame shows the Play services error view until
        // ViewCreatedStage replaces its contents.
        if (delegate == null) {
            showErrorView(frameLayout);
        }
        return frameLayout;
    }

    @KeepForSdk
    public void onPause() {
        if (delegate != null) {
            delegate.onPause();
        } else {
            // Only ResumeStage is removed, so [0,1,2,4,5] becomes [0,1,2,4].
            discardPendingStages(5);
        }
    }

    @KeepForSdk
    public void onStop() {
        if (delegate != null) {
            delegate.onStop();
        } else {
            // ResumeStage and StartStage are removed from the tail, so [0,1,2,4,5] becomes
            // [0,1,2].
            discardPendingStages(4);
        }
    }

    @KeepForSdk
    public void onAttach(@NonNull Activity activity, @NonNull Bundle slotState, @Nullable Bundle extras) {
        // The extras bundle, not slotState, is merged into savedState; slotState travels only
        // inside the CreateStage.
        runOrQueue(extras, new CreateStage(this, activity, slotState, extras));
    }

    @KeepForSdk
    public void onLowMemory() {
        // With no delegate the call is dropped, and nothing is queued for it.
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    @KeepForSdk
    public void onResume() {
        // Passing no bundle leaves savedState untouched.
        runOrQueue(null, new ResumeStage(this));
    }

    @KeepForSdk
    public void onSaveInstanceState(@NonNull Bundle state) {
        if (delegate != null) {
            delegate.onSaveInstanceState(state);
        } else if (savedState != null) {
            state.putAll(savedState);
        }
    }

    @KeepForSdk
    public void onStart() {
        runOrQueue(null, new StartStage(this));
    }

    @KeepForSdk
    public void onStartAsync() {
        if (delegate != null) {
            delegate.onStop();
        } else {
            discardPendingStages(4);
        }
    }

    /**
     * Builds a vertical stack inside the frame. It holds a text with the message for the current
     * Play services status and, only when buildErrorIntent returns an intent, a button labelled
     * for that status whose listener holds the context and intent.
     */
    @KeepForSdk
    public static void buildErrorView(@NonNull FrameLayout error) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance3();
        Context context = error.getContext();
        int connectionStatusCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        String friendlyDescription = ErrorMessages.getErrorMessage(context, connectionStatusCode);
        String friendlyButtonText = ErrorMessages.getErrorButtonText(context, connectionStatusCode);
        LinearLayout mainText = new LinearLayout(error.getContext());
        // 1 is LinearLayout.VERTICAL, and -2 in these layout params is WRAP_CONTENT for both
        // dimensions.
        mainText.setOrientation(1);
        mainText.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        error.addView(mainText);
        TextView descriptionTextView = new TextView(error.getContext());
        descriptionTextView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        descriptionTextView.setText(friendlyDescription);
        mainText.addView(descriptionTextView);

        Intent errorResolutionIntent = googleApiAvailability.buildErrorIntent(context, connectionStatusCode, null);
        if (errorResolutionIntent != null) {
            Button resolveError = new Button(context);
            // The fixed platform id lets the button be found as android.R.id.button1.
            resolveError.setId(android.R.id.button1);

            resolveError.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            resolveError.setText(friendlyButtonText);
            mainText.addView(resolveError);
            resolveError.setOnClickListener(new ErrorResolveListener(context, errorResolutionIntent));
        }
    }

    /**
     * The stage classes read the delegate through this accessor in dispatch rather than using
     * their argument.
     */
    public static LifecycleDelegate2 getDelegateOf(LifecycleDelegate helper) {
        return helper.delegate;
    }

    public static LinkedList getPendingStages(LifecycleDelegate helper) {
        return helper.pendingStages;
    }

    /**
     * The bundle argument is ignored, and savedState is simply cleared.
     */
    public static void clearSavedState(LifecycleDelegate helper, Bundle bundle) {
        helper.savedState = null;
    }

    public static void setDelegate(LifecycleDelegate helper, LifecycleDelegate2 impl) {
        helper.delegate = impl;
    }

    // Drops queued stages from the end while they are at or past the given stage.
    public final void discardPendingStages(int i) {
        // Removal stops at the first tail entry below i: for a queue of [0,4,1],
        // discardPendingStages(4) removes nothing because 1 is last.
        while (!pendingStages.isEmpty() && pendingStages.getLast().getStage() >= i) {
            pendingStages.removeLast();
        }
    }

    // Runs the stage now if the delegate exists, otherwise queues it and requests the delegate.
    public final void runOrQueue(@Nullable Bundle savedState, LifecycleStage stage) {
        if (delegate != null) {
            stage.dispatch(delegate);
            return;
        }

        if (pendingStages == null) {
            pendingStages = new LinkedList<LifecycleStage>();
        }
        pendingStages.add(stage);
        if (savedState != null) {
            if (this.savedState == null) {
                // The first bundle is cloned, a shallow copy, so later putAll merges don't write
                // into the caller's bundle. On a key clash the newer value wins.
                this.savedState = (Bundle) savedState.clone();
            } else {
                this.savedState.putAll(savedState);
            }
        }
        // createDelegate is called for every queued stage, not only the first.
        createDelegate(creator);
    }
}
