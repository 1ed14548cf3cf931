/*
 * A queued lifecycle call: getStage ranks it for discarding, and dispatch replays it.
 */
package app.dynamic;

public interface LifecycleStage {
    int getStage();

    void dispatch(LifecycleDelegate2 impl);
}
