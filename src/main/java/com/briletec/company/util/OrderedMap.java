package com.briletec.company.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义hashMap，按插入顺序记录key，可按下标取key和value
 *
 * @param <K>
 * @param <V>
 */
public class OrderedMap<K, V> extends HashMap<K, V> {
    /**
     * Keeps insertion order next to the HashMap. Putting a key again keeps its first place.
     */
    List<K> keys = new ArrayList<>();

    /**
     * Package-private positional lookup; throws IndexOutOfBoundsException for a bad index.
     */
    V get(int index) {
        return get(keys.get(index));
    }

    /**
     * Unlike get(int), an index out of range returns null instead of throwing.
     */
    public K getKey(int index) {
        K key = null;
        for (int i = 0; i < keys.size(); i++) {
            if (index == i) {
                key = keys.get(index);
                break;
            }
        }
        return key;
    }

    @Override
    public V put(K key, V value) {
        // Recorded before the map update, once per key.
        if (!containsKey(key)) {
            keys.add(key);
        }
        return super.put(key, value);
    }

    public int getIndex(K key) {
        // Gives the first insertion position, or -1 when the key was never put.
        return keys.indexOf(key);
    }

    @Override
    public boolean remove(Object key, Object value) {
        // Drops the first occurrence from the order list even if the map then refuses the removal
        // because the value differs.
        keys.remove(key);
        return super.remove(key, value);
    }

    @Override
    public V remove(Object key) {
        keys.remove(key);
        return super.remove(key);
    }

}
