/*
 * Empty final class with no members in the config package.
 */
package com.galderen.movie.config;

public final class ConfigMarker {
}
