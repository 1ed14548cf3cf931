package app.task2;

/**
 * Task that clears the cached JSON in the host. The base class default triggers finish.
 */
public class ResetTask extends BackgroundTask {
    public ResetTask(Host host) {
        super(host);
    }

    @Override
    public String doInBackground(Object... params) {
        // The next ClickTask then compares its state against null.
        host.setPayload(null);
        return null;
    }
}
