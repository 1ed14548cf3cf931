/*
 * Casts an Object to Path, throwing ClassCastException for any other type and passing null
 * through.
 */
package app.paths;

import java.nio.file.Path;

public final class PathCaster {

    public static Path asPath(Object it) {
        return (Path) it;
    }

}
