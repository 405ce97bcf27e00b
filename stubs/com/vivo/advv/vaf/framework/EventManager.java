// Stand-in for the template engine (a VirtualView fork, package com.vivo.advv) that the ad SDK ships; only the members the code calls.
package com.vivo.advv.vaf.framework;

import android.util.SparseArray;

import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;

import java.util.ArrayList;
import java.util.List;

/** Hands template events (0 = click) to the processors registered for their type. */
public class EventManager {
    private final SparseArray<List<IEventProcessor>> processors = new SparseArray<>();

    public void register(int type, IEventProcessor processor) {
        List<IEventProcessor> list = processors.get(type);
        if (list == null) {
            list = new ArrayList<>();
            processors.put(type, list);
        }
        if (!list.contains(processor)) {
            list.add(processor);
        }
    }

    /** Gives the event to each processor of its type until one consumes it. */
    public boolean emitter(int type, EventData data) {
        List<IEventProcessor> list = processors.get(type);
        if (list != null) {
            for (IEventProcessor p : list) {
                if (p.process(data)) {
                    return true;
                }
            }
        }
        return false;
    }
}
