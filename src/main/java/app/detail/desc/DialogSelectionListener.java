/*
 * Refreshes the popup parser list on the UI thread whenever the section reports a clear while the
 * menu is open.
 */
package app.detail.desc;

public class DialogSelectionListener implements ParserSelector.OnClearListener {
    public final MenuLifecycleCallback lifecycleCallback;

    public DialogSelectionListener(MenuLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void onClear() {
        // Posting defers the refresh to the list's message queue instead of running it inside the
        // clear callback.
        lifecycleCallback.recyclerView.post(new NotifyAndScrollRunnable(this));
    }
}
