/*
 * Copies a string map into a TreeMap ordered by key, so iteration follows a fixed key order
 * regardless of the source map's type.
 */
package com.cyvoto.doctor.common.layout;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class SortedMapUtil {

    /**
     * 覆制并对key进行排序, 参数为null或空时返回null
     */
    public static Map<String, String> sortedCopy(Map<String, String> params) {
        Map<String, String> sortedMap = null;
        if (params != null && !params.isEmpty()) {
            sortedMap = new TreeMap<>(new KeyComparator());
            sortedMap.putAll(params);
        }
        return sortedMap;
    }

    public static class KeyComparator implements Comparator<Object> {
        @Override
        public int compare(Object lhs, Object rhs) {
            // The casts mean only String keys can be compared.
            String lhsKey = (String) lhs;
            String rhsKey = (String) rhs;
            return compareKeys(lhsKey, rhsKey);
        }

        public int compareKeys(String key1, String key2) {
            // Natural String order compares UTF-16 code units, so uppercase sorts before
            // lowercase, e.g. "Z" before "a".
            return key1.compareTo(key2);
        }
    }
}
