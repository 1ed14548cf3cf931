/*
 * Declares an empty public class with no fields or methods.
 */
package com.galderen.movie.entity.home;

public class Tddd {
}
