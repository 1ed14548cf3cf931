/*
 * Runs a worker's parse on a pool thread, and if the parse throws, prints the trace and reports
 * completion through the worker.
 */
package com.galderen.movie.common.parse;

public class ParseRunnable implements Runnable {
    private final ParseWorker worker;

    public ParseRunnable(ParseWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        try {
            worker.doParse();
        } catch (Throwable e) {
            e.printStackTrace();
            worker.onComplete();
        }
    }
}
