// Stand-in for Fresco's fbcore (com.facebook.fresco:fbcore) ImmutableMap: a map that can't be changed after it
// is made.
package com.facebook.common.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImmutableMap {

    public static <K, V> Map<K, V> of(K k1, V v1) {
        Map<K, V> map = new HashMap<>();
        map.put(k1, v1);
        return Collections.unmodifiableMap(map);
    }
}
