/*
 * Adapts an androidx Fragment to the FragmentWrapper2 contract, so transactions handled by the
 * inherited Stub end up as calls on that fragment. Every interface method forwards to the held
 * fragment. The activity, resources and view are wrapped in ObjectWrapperImpl before they are
 * returned, and target and parent fragments are wrapped again with wrap. View arguments go the
 * other way and are unwrapped before use.
 */
package app.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.annotation.KeepForSdk;

import common.internal.Preconditions2;

@KeepForSdk
public final class FragmentWrapperImpl extends FragmentWrapper2.Stub {
    /**
     * The field is read on every call, so replacing it redirects all later calls; a null value
     * makes every forwarding method throw a NullPointerException.
     */
    public Fragment fragment;

    public FragmentWrapperImpl(Fragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    @KeepForSdk
    public static FragmentWrapperImpl wrap(@Nullable Fragment fragment) {
        // Returning null for a null fragment lets getTargetFragment and getParentFragment report a
        // missing relation instead of wrapping nothing.
        if (fragment != null) {
            return new FragmentWrapperImpl(fragment);
        }
        return null;
    }

    @Override
    public final int getRequestCode() {
        // Returns the request code set along with the target fragment, so it has no link to the
        // code given to startActivityForResult.
        return this.fragment.getTargetRequestCode();
    }

    @Override
    @NonNull
    public final ObjectWrapper getActivity() {
        return new ObjectWrapperImpl<>(this.fragment.getActivity());
    }

    @Override
    @Nullable
    public final Bundle getArguments() {
        return this.fragment.getArguments();
    }

    @Override
    public final int getId() {
        return this.fragment.getId();
    }

    @Override
    public final boolean isRemoving() {
        return this.fragment.isRemoving();
    }

    @Override
    @NonNull
    public final ObjectWrapper getResources() {
        return new ObjectWrapperImpl<>(this.fragment.getResources());
    }

    @Override
    public final boolean isResumed() {
        return this.fragment.isResumed();
    }

    @Override
    @NonNull
    public final ObjectWrapper getView() {
        // getView is null before the fragment creates its view and after the view is destroyed.
        // The result is still placed in a new wrapper, so callers get a non-null handle whose
        // wrapped value may be null.
        return new ObjectWrapperImpl<>(this.fragment.getView());
    }

    @Override
    public final boolean isHidden() {
        return this.fragment.isHidden();
    }

    @Override
    @Nullable
    public final FragmentWrapper2 getTargetFragment() {
        return wrap(this.fragment.getTargetFragment());
    }

    @Override
    public final boolean isInLayout() {
        return this.fragment.isInLayout();
    }

    @Override
    public final void registerForContextMenu(@NonNull ObjectWrapper objectWrapper) {
        Fragment fragment = this.fragment;
        // The cast throws ClassCastException if the wrapper holds something other than a View. The
        // value then goes through Preconditions2.checkNotNull before the fragment registers it.
        View view = (View) ObjectWrapperImpl.unwrap(objectWrapper);
        Preconditions2.checkNotNull(view);
        fragment.registerForContextMenu(view);
    }

    @Override
    @Nullable
    public final String getTag() {
        return this.fragment.getTag();
    }

    @Override
    public final void setHasOptionsMenu(boolean z) {
        this.fragment.setHasOptionsMenu(z);
    }

    @Override
    public final void setMenuVisibility(boolean z) {
        this.fragment.setMenuVisibility(z);
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        this.fragment.setUserVisibleHint(z);
    }

    @Override
    public final boolean getUserVisibleHint() {
        return this.fragment.getUserVisibleHint();
    }

    @Override
    public final boolean isVisible() {
        return this.fragment.isVisible();
    }

    @Override
    public final boolean getRetainInstance() {
        return this.fragment.getRetainInstance();
    }

    @Override
    public final void startActivity(@NonNull Intent intent) {
        this.fragment.startActivity(intent);
    }

    @Override
    public final void startActivityForResult(@NonNull Intent intent, int i) {
        this.fragment.startActivityForResult(intent, i);
    }

    @Override
    @Nullable
    public final FragmentWrapper2 getParentFragment() {
        return wrap(this.fragment.getParentFragment());
    }

    @Override
    public final boolean isAdded() {
        return this.fragment.isAdded();
    }

    @Override
    public final void unregisterForContextMenu(@NonNull ObjectWrapper objectWrapper) {
        Fragment fragment = this.fragment;
        // Same unwrap, cast and check as in registerForContextMenu, so both methods accept exactly
        // the same kind of argument.
        View view = (View) ObjectWrapperImpl.unwrap(objectWrapper);
        Preconditions2.checkNotNull(view);
        fragment.unregisterForContextMenu(view);
    }

    @Override
    public final boolean isDetached() {
        return this.fragment.isDetached();
    }

    @Override
    public final void setRetainInstance(boolean z) {
        this.fragment.setRetainInstance(z);
    }
}
