/*
 * A HashMap that also records its keys in first-insertion order in list, so positions can be
 * mapped back to keys and values. put appends only new keys, and both remove overloads drop the
 * key from the list.
 */
package com.briletec.tax.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *   有顺序的 HashMap
 **/
public class OrderedHashMap<K, V> extends HashMap<K, V> {

    List<K> list = new ArrayList<K>();

    V get(int index) {
        return get(list.get(index));
    }

    /**
     * Any position outside 0 to size-1 gives null instead of throwing.
     */
    public K getKey(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                return list.get(position);
            }
        }
        return null;
    }

    @Override
    public V put( K key, V value ) {
        // A key that is put again keeps its first place in the order list.
        if (!containsKey(key)) {
            list.add(key);
        }
        return super.put(key, value);
    }

    public int getIndex( K key ) {
        return list.indexOf(key);
    }

    @Override
    public boolean remove( Object key, Object value ) {
        list.remove(key);
        return super.remove(key, value);
    }

    @Override
    public V remove( Object key ) {
        list.remove(key);
        return super.remove(key);
    }
}
