/*
 * Holds the app's custom permission names as string constants, grouped in the nested permission
 * class.
 */
package com.galderen.movie;

public final class Manifest { 
  public static final class permission {
    public static final String C2D_MESSAGE = "com.galderen.movie.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.galderen.movie.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.galderen.movie.permission.MIPUSH_RECEIVE";
  }
}
