package com.galderen.movie.utils;

/**
 * Fixed values of the older version's screens, as one shared instance.
 */
public final class Config {
    public static final Config INSTANCE = new Config();

    /**
     * The user_gender value of a man.
     */
    public final String MEN = "1";

    private Config() {
    }
}
