/*
 * Mutable holder pairing two int values, both set by its only constructor.
 */
package com.galderen.movie.test;

public class Ceshi {
    public int first;
    public int second;

    public Ceshi(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
