package com.galderen.movie.common.util;

import java.util.UUID;

/**
 * Random UUID strings for new subscriptions and video sources.
 */
public final class UuidUtils {

    private UuidUtils() {
    }

    public static String newUuid() {
        return UUID.randomUUID().toString();
    }

    public static String generate() {
        return newUuid();
    }
}
