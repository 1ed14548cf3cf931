package app.category.douban;

import java.util.ArrayList;
import java.util.List;

/**
 * Dependency list of the genre (style) filter of the sogou wap category: its values are reloaded whenever one of the named filters changes.
 */
public class StyleDependencies {

    public static List<String> dependsOn(String... keys) {
        List<String> list = new ArrayList<>();
        for (String key : keys) {
            list.add(key);
        }
        return list;
    }
}
