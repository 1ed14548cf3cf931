/*
 * Contract for a running job that callers can halt through stop().
 */
package com.galderen.movie.netdiagnosis;

public interface Task {

    void stop();
}
