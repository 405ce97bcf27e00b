// Stand-in for the template engine (a VirtualView fork, package com.vivo.advv) that the ad SDK ships; only the members the code calls.
package com.vivo.advv.vaf.virtualview.loader;

import java.util.HashMap;
import java.util.Map;

/** Ids of the attribute names; a name that no template loaded keeps its hash, as the built-in keys do. */
public class StringLoader {
    private final Map<String, Integer> ids = new HashMap<>();

    public void addString(String name, int id) {
        ids.put(name, id);
    }

    public int getStringId(String name, boolean create) {
        if (name == null) {
            return 0;
        }
        Integer id = ids.get(name);
        if (id != null) {
            return id;
        }
        int hash = name.hashCode();
        if (create) {
            ids.put(name, hash);
        }
        return hash;
    }
}
