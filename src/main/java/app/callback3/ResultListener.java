/*
 * Callback with separate success and failure notifications carrying no data.
 */
package app.callback3;

public interface ResultListener {
    void onSuccess();
    void onFailure();
}
