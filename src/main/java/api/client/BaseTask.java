/*
 * Base for a unit of work that subclasses supply in execute; both constructors do nothing.
 */
package api.client;

public abstract class BaseTask {
    public BaseTask() {
    }

    public abstract void execute();

    public BaseTask(int i) {
    }
}
