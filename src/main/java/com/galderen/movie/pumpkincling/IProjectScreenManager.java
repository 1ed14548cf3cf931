/*
 * Declares an empty interface; implementing it requires no methods.
 */
package com.galderen.movie.pumpkincling;

public interface IProjectScreenManager {
}
