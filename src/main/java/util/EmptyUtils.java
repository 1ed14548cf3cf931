package util;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 *
 * <p>此工具类提供了一组方法来检查集合、Map、数组等对象是否为空或非空。
 * It provides methods to check if collections, maps, arrays, and objects are empty or not.</p>
 *
 */
public class EmptyUtils {

    /**
     * 判断对象是否不为空<br/>
     * Collection, Map, Object[]<br/>
     * Checks if an object is not empty.
     *
     * @param obj The object to check.
     * @return true if the object is not empty, false otherwise.
     */
    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        // An Object array counts as non-empty only if some element is non-empty, checked
        // recursively. For example, {null, emptyList} gives false.
        if (obj instanceof Object[]) {
            return isAnyNotEmpty((Object[]) obj);
        }
        if (obj instanceof Collection<?>) {
            return isCollectionNotEmpty((Collection<?>) obj);
        }

        if (obj instanceof Map<?, ?>) {
            return isMapNotEmpty((Map<?, ?>) obj);
        }
        // Any other non-null value counts as non-empty, including CharSequence and primitive
        // arrays such as int[], which are not Object[].
        return true;
    }

    /**
     * 判断 Collection 集合是否为非空<br/>
     * Checks if the collection is not empty.
     *
     * @param obj The collection to check.
     * @return true if the collection is not null and not empty, false otherwise.
     */
    public static boolean isCollectionNotEmpty(Collection<?> obj) {
        if (obj == null) {
            return false;
        }
        return !obj.isEmpty();
    }

    /**
     * 判断 Map 是否为非空<br/>
     * Checks if the map is not empty.
     *
     * @param obj The map to check.
     * @return true if the map is not null and not empty, false otherwise.
     */
    public static boolean isMapNotEmpty(Map<?, ?> obj) {
        if (obj == null) {
            return false;
        }
        return !obj.isEmpty();
    }

    /**
     * 判断是否任一对象不为空<br/>
     * Checks if at least one object in the array is not empty.
     *
     * @param values The array of objects to check.
     * @return true if any object in the array is not empty, false otherwise.
     */
    public static boolean isAnyNotEmpty(Object... values) {
        // A null array, such as one passed as a single null argument, gives false. So does a call
        // with no arguments.
        if (values == null || values.length <= 0) {
            return false;
        }
        for (Object x : values) {
            if (isNotEmpty(x)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任一 Map 是否非空<br/>
     * Checks if any Map in the array of Maps is not empty.
     *
     * @param obj The array of Maps to check.
     * @return true if any Map in the array is not empty, false otherwise.
     */
    public static boolean isAnyMapNotEmpty(Map<?, ?>... obj) {
        if (obj == null || obj.length == 0) {
            return false;
        }
        // Null maps in the array count as empty and are skipped.
        for (Map<?, ?> map : obj) {
            if (isMapNotEmpty(map)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任一 Collection 是否非空<br/>
     * Checks if any Collection in the array of Collections is not empty.
     *
     * @param obj The array of Collections to check.
     * @return true if any Collection in the array is not empty, false otherwise.
     */
    public static boolean isAnyCollectionNotEmpty(Collection<?>... obj) {
        if (obj == null || obj.length == 0) {
            return false;
        }
        // Null collections in the array count as empty and are skipped.
        for (Collection<?> collection : obj) {
            if (isCollectionNotEmpty(collection)) {
                return true;
            }
        }
        return false;
    }

}
