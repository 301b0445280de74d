/*
 * Null-tolerant collection helpers: null counts as empty, joining null yields an empty string, and
 * searching null yields null.
 */
package jp.garrivan.papaikuji.utils;

import java.util.Collection;
import java.util.List;

/**
 * コレクションの判定・連結・検索。
 */
public class CollectionUtil {

    /** find の条件。 */
    public interface Matcher<T> {
        boolean match(T item);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** 要素を separator で連結する。null なら ""。 */
    public static String join(String separator, Collection<?> collection) {
        if (collection == null) return "";
        StringBuilder sb = new StringBuilder();
        for (Object item : collection) {
            // For example, [1, 2, 3] with "-" gives "1-2-3". Items are appended through their
            // string form, so a null item appears as "null".
            if (sb.length() > 0) sb.append(separator);
            sb.append(item);
        }
        return sb.toString();
    }

    /** 条件に合う最初の要素。なければ null。 */
    public static <T> T find(List<T> list, Matcher<T> matcher) {
        if (list == null) return null;
        for (T item : list) {
            // Returns the first match in list order. A matching null element cannot be told apart
            // from no match.
            if (matcher.match(item)) return item;
        }
        return null;
    }
}
