/*
 * Maps each key to a list of weak references and hands out only the values still alive.
 */
package app.image.decode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 泛型多值弱引用 Map（key -> WeakReference<V>）
 */
public class WeakValueMultiMap<K, V> {

    public Map<K, List<WeakReference<V>>> entries = new HashMap<K, List<WeakReference<V>>>();

    public Collection<V> getLiveValues(K key) {
        // Locks on this map instance, so pruning and reading cannot interleave across threads.
        synchronized (this) {
            List<WeakReference<V>> refs = entries.get(key);
            if (refs == null || refs.isEmpty()) {
                // An absent or empty list gives an immutable empty list, and an empty list is not
                // removed from the map.
                return Collections.emptyList();
            }
            Iterator<WeakReference<V>> it = refs.iterator();
            List<V> liveValues = new ArrayList<V>();
            while (it.hasNext()) {
                V value = it.next().get();
                if (value == null) {
                    // Cleared references are pruned during the read. For example, [a, cleared, b]
                    // returns [a, b] and keeps two entries.
                    it.remove();
                } else {
                    liveValues.add(value);
                }
            }
            if (liveValues.isEmpty()) {
                // The key is dropped once every reference has been cleared.
                entries.remove(key);
            }
            // A new list: later changes to the map do not affect it.
            return liveValues;
        }
    }
}
