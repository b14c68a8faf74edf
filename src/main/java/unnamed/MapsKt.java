/*
 * Map helpers that build insertion-ordered maps from pairs. Results with more than one entry are
 * LinkedHashMaps sized by MapCapacity.mapCapacity. Empty results are the shared EmptyMap.INSTANCE,
 * and single-entry results come from singletonMap. Callers therefore must not assume a returned
 * map can be modified.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class MapsKt extends MapCapacity {
    public static Object getOrFail(Map map, Object key) {
        Object value = map.get(key);
        // A null value is returned only when the key is really present: with {"a"=null}, key "a"
        // gives null but key "b" throws.
        if (value != null || map.containsKey(key)) {
            return value;
        }
        throw new NoSuchElementException("Key " + key + " is missing in the map.");
    }

    public static Map mapOf(kotlin.Pair... pairs) {
        if (pairs.length > 0) {
            Map map = new LinkedHashMap(MapCapacity.mapCapacity(pairs.length));
            int length = pairs.length;
            for (int i = 0; i < length; i++) {
                kotlin.Pair keyValuePair = pairs[i];
                // A repeated key overwrites the earlier value but keeps the position where it was
                // first inserted.
                map.put(keyValuePair.getKey(), keyValuePair.getValue());
            }
            return map;
        }
        return EmptyMap.INSTANCE;
    }

    public static Map plus(Map map, kotlin.Pair keyValuePair) {
        // An empty map plus one pair yields a single-entry map instead of a copy.
        if (map.isEmpty()) {
            return MapCapacity.singletonMap(keyValuePair);
        }
        // Otherwise the input is copied, so the caller's map is left unchanged.
        Map mutableMap = new LinkedHashMap(map);
        mutableMap.put(keyValuePair.component1(), keyValuePair.component2());
        return mutableMap;
    }

    public static Map toMap(Iterable iterable) {
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            if (size != 0) {
                if (size != 1) {
                    LinkedHashMap map = new LinkedHashMap(MapCapacity.mapCapacity(collection.size()));
                    putAllPairs(iterable, map);
                    return map;
                }
                // A List gives its only element through get(0); other collections go through an
                // iterator.
                return MapCapacity.singletonMap((kotlin.Pair) (iterable instanceof List ? ((List) iterable).get(0) : collection.iterator().next()));
            }
        } else {
            // Without a known size, pairs are collected first and the 0- and 1-entry cases are
            // decided afterwards; two pairs with the same key, for example, collapse into a
            // singleton map.
            LinkedHashMap map2 = new LinkedHashMap();
            putAllPairs(iterable, map2);
            int size2 = map2.size();
            if (size2 != 0) {
                if (size2 != 1) {
                    return map2;
                }
                Map.Entry next = (Map.Entry) map2.entrySet().iterator().next();
                Map map3 = Collections.singletonMap(next.getKey(), next.getValue());
                return map3;
            }
        }
        return EmptyMap.INSTANCE;
    }

    public static Map copyToMap(LinkedHashMap linkedHashMap) {
        int size = linkedHashMap.size();
        if (size != 0) {
            if (size != 1) {
                // A copy is returned, so later changes to the argument do not show in the result.
                return new LinkedHashMap(linkedHashMap);
            }
            Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
            Map map = Collections.singletonMap(entry.getKey(), entry.getValue());
            return map;
        }
        return EmptyMap.INSTANCE;
    }

    public static final void putAllPairs(Iterable iterable, LinkedHashMap linkedHashMap) {
        for (kotlin.Pair keyValuePair : (Iterable<kotlin.Pair>) iterable) {
            linkedHashMap.put(keyValuePair.getKey(), keyValuePair.getValue());
        }
    }
}
