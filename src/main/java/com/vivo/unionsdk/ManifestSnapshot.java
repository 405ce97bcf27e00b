/*
 * Holds the app's installed manifest for the self-check to compare against: activities, receivers
 * and services keyed by class name, an ordered list of components, and the application meta-data
 * bundle. A second entry with the same name replaces the first in its map. The getters return the
 * live maps rather than copies, so a caller's changes show up here.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.check.ActivityComponent;
import com.vivo.unionsdk.check.ComponentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's installed manifest as the self-check reads it: components by name, and meta-data. */
public class ManifestSnapshot {
    private final Map<String, ActivityComponent> activities = new HashMap<String, ActivityComponent>();
    private final Map<String, ActivityComponent> activityAliases = new HashMap<String, ActivityComponent>();
    private final Map<String, ComponentInfo> receivers = new HashMap<String, ComponentInfo>();
    private final Map<String, ComponentInfo> services = new HashMap<String, ComponentInfo>();
    private final List<ComponentInfo> components = new ArrayList<ComponentInfo>();
    /**
     * Null until setMetaData runs; getMetaData returns it unchanged.
     */
    private Bundle metaData;

    public void addActivity(ActivityComponent activity) {
        activities.put(activity.getName(), activity);
    }

    /**
     * Takes an ActivityComponent but stores it in the ComponentInfo-valued receivers map, keyed by
     * getName.
     */
    public void addReceiver(ActivityComponent receiver) {
        receivers.put(receiver.getName(), receiver);
    }

    public void addService(ComponentInfo service) {
        services.put(service.getName(), service);
    }

    /**
     * Appended rather than keyed, so duplicates are kept in the order they came.
     */
    public void addComponent(ComponentInfo component) {
        components.add(component);
    }

    public void setMetaData(Bundle metaData) {
        this.metaData = metaData;
    }

    public Map<String, ActivityComponent> getActivities() {
        return activities;
    }

    public Map<String, ActivityComponent> getActivityAliases() {
        return activityAliases;
    }

    public Map<String, ComponentInfo> getReceivers() {
        return receivers;
    }

    public Map<String, ComponentInfo> getServices() {
        return services;
    }

    public Bundle getMetaData() {
        return metaData;
    }
}
