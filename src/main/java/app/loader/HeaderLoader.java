/*
 * Contract for producing an insertion-ordered header map from a category Filter and an existing
 * header map.
 */
package app.loader;

import com.galderen.movie.common.model.category.Filter;

import java.util.HashMap;
import java.util.LinkedHashMap;

public interface HeaderLoader {

    LinkedHashMap<String, String> load(
            Filter filter,
            HashMap<String, String> headers
    );
}
