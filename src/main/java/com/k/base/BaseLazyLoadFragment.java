package com.k.base;

/**
 * BaseFragment that loads its data once, the first time it is resumed while shown (the pager
 * adapters here resume only the current page), through lazyLoad().
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    public boolean isLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!isLoaded) {
                isLoaded = true;
                lazyLoad();
            }
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads again.
        isLoaded = false;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    /**
     * Called each time the fragment is resumed while shown, after the first lazyLoad.
     */
    public void onVisible() {
    }

    /**
     * Resumed and not hidden.
     */
    public boolean isVisibleToUser() {
        return isResumed() && !isHidden();
    }

    public abstract void lazyLoad();
}
