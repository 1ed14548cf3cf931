package app.error;

/**
 * Reported to task listeners when the task's work was interrupted before it finished.
 */
public class TaskCancelledException extends Exception {

    public TaskCancelledException() {
        super("Task cancelled");
    }
}
