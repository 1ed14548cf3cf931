/*
 * Declares an empty interface with no methods or constants.
 */
package com.galderen.movie.pumpkincling;

public interface IProjectScreen {
}
