/*
 * Exposes a platform android.app.Fragment through the FragmentWrapper2 binder stub by forwarding
 * each call to the wrapped fragment. The activity, resources and view are returned boxed in
 * ObjectWrapperImpl, and fragment-valued results are rewrapped with wrap. Views that come in as
 * ObjectWrapper are unboxed with ObjectWrapperImpl.unwrap before use. The fragment reference is
 * the only state.
 */
package app.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import common.internal.Preconditions2;

@SuppressLint("NewApi")
@KeepForSdk
public final class FragmentWrapper extends FragmentWrapper2.Stub {

    /**
     * Every method dereferences this without a null check, so it must be set before any call.
     */
    public Fragment fragment;

    public FragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null in gives null out, so getTargetFragment and getParentFragment return null when the
     * fragment has no target or parent.
     */
    @Nullable
    @KeepForSdk
    public static FragmentWrapper wrap(@Nullable Fragment fragment) {
        if (fragment != null) {
            return new FragmentWrapper(fragment);
        }
        return null;
    }

    @Override
    public final int getRequestCode() {
        // This is the request code stored with the target fragment, not one passed to
        // startActivityForResult.
        return fragment.getTargetRequestCode();
    }

    @Override
    @NonNull
    public final ObjectWrapper getActivity() {
        // The activity is null while the fragment is detached; it goes to ObjectWrapperImpl as is.
        Activity activity = fragment.getActivity();
        return new ObjectWrapperImpl<>(activity);
    }

    @Override
    @Nullable
    public final Bundle getArguments() {
        return fragment.getArguments();
    }

    @Override
    public final int getId() {
        return fragment.getId();
    }

    @Override
    public final boolean isRemoving() {
        return fragment.isRemoving();
    }

    @Override
    @NonNull
    public final ObjectWrapper getResources() {
        Resources resources = fragment.getResources();
        return new ObjectWrapperImpl<>(resources);
    }

    @Override
    public final boolean isResumed() {
        return fragment.isResumed();
    }

    @Override
    @NonNull
    public final ObjectWrapper getView() {
        // The view is null before onCreateView and after the view is destroyed; it is wrapped
        // without a check.
        View view = fragment.getView();
        return new ObjectWrapperImpl<>(view);
    }

    @Override
    public final boolean isHidden() {
        return fragment.isHidden();
    }

    @Override
    @Nullable
    public final FragmentWrapper2 getTargetFragment() {
        return wrap(fragment.getTargetFragment());
    }

    @Override
    public final boolean isInLayout() {
        return fragment.isInLayout();
    }

    @Override
    public final void registerForContextMenu(@NonNull ObjectWrapper view) {
        // The cast throws ClassCastException if the unwrapped object is not a View, and the null
        // check runs before the fragment is touched.
        View unwrapped = (View) ObjectWrapperImpl.unwrap(view);
        Fragment target = fragment;
        Preconditions2.checkNotNull(unwrapped);
        target.registerForContextMenu(unwrapped);
    }

    @Override
    @Nullable
    public final String getTag() {
        return fragment.getTag();
    }

    @Override
    public final void setHasOptionsMenu(boolean hasOptionsMenu) {
        fragment.setHasOptionsMenu(hasOptionsMenu);
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        fragment.setMenuVisibility(menuVisible);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        fragment.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final boolean getUserVisibleHint() {
        return fragment.getUserVisibleHint();
    }

    @Override
    public final boolean isVisible() {
        return fragment.isVisible();
    }

    @Override
    public final boolean getRetainInstance() {
        return fragment.getRetainInstance();
    }

    @Override
    public final void startActivity(@NonNull Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public final void startActivityForResult(@NonNull Intent intent, int requestCode) {
        // The result comes back to this fragment's onActivityResult with the same request code.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    @Nullable
    public final FragmentWrapper2 getParentFragment() {
        return wrap(fragment.getParentFragment());
    }

    @Override
    public final boolean isAdded() {
        return fragment.isAdded();
    }

    @Override
    public final void unregisterForContextMenu(@NonNull ObjectWrapper view) {
        // Same unwrap, cast and null check as registerForContextMenu.
        View unwrapped = (View) ObjectWrapperImpl.unwrap(view);
        Fragment target = fragment;
        Preconditions2.checkNotNull(unwrapped);
        target.unregisterForContextMenu(unwrapped);
    }

    @Override
    public final boolean isDetached() {
        return fragment.isDetached();
    }

    @Override
    public final void setRetainInstance(boolean isRetainInstance) {
        // A retained fragment instance is kept across its activity's configuration change.
        fragment.setRetainInstance(isRetainInstance);
    }
}
