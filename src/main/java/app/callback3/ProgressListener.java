/*
 * Callback reporting sizes and percentage as work progresses, then its completion.
 */
package app.callback3;

public interface ProgressListener {
    void onProgress(int currentSize, int totalSize, int percentage);

    void onComplete();

}
