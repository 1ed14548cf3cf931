/*
 * Callback delivering progress, current time and total time as three strings.
 */
package app.cast;

/**
 * 三个字符串参数的监听器。
 */
public interface StringTripleListener {
    void onInfo(String progress, String currentTime, String totalTime);
}
