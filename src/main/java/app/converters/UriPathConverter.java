/*
 * Converts a URI to a Path through Paths.get, which picks the file system provider by the URI
 * scheme.
 */
package app.converters;

import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class UriPathConverter {

    public static Path uriToPath(URI uri) {
        return Paths.get(uri);
    }

}
