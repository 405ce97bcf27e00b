/*
 * Collects what the SDK's manifest template demands, as lists the self-check compares with the
 * app's manifest. Add methods append without dropping duplicates. Getters return the live lists
 * rather than copies, so a caller's edits change this config. Which list an add method fills
 * follows from its body rather than its name, as the field comments below show.
 */
package com.vivo.unionsdk.check;

import java.util.ArrayList;

/**
 * What the SDK's manifest template asks of the app: activities it needs, activities and
 * receivers it must not have, services it needs, meta-data values, and resource names the app
 * must leave to the SDK.
 */
public class ComponentConfig {
    private final ArrayList<ActivityComponent> activities = new ArrayList<ActivityComponent>();
    /**
     * Filled by addActivityAlias and read through getForbiddenActivities.
     */
    private final ArrayList<ActivityComponent> forbiddenActivities = new ArrayList<ActivityComponent>();
    private final ArrayList<ActivityComponent> excludedActivities = new ArrayList<ActivityComponent>();
    /**
     * Filled by addReceiver, which takes an ActivityComponent and stores it as a ComponentInfo.
     */
    private final ArrayList<ComponentInfo> excludedReceivers = new ArrayList<ComponentInfo>();
    /**
     * Filled by addComponent and read through getRequiredServices.
     */
    private final ArrayList<ComponentInfo> requiredServices = new ArrayList<ComponentInfo>();
    private final ArrayList<ComponentInfo> providers = new ArrayList<ComponentInfo>();
    /**
     * Filled by addConfig; each entry pairs a meta-data key with its expected value.
     */
    private final ArrayList<ConfigEntry> bundleEntries = new ArrayList<ConfigEntry>();
    /**
     * Filled by addPermission and read through getResourceNames.
     */
    private final ArrayList<String> resourceNames = new ArrayList<String>();
    /**
     * Filled by addLibrary and read through getExtraResourceNames.
     */
    private final ArrayList<String> extraResourceNames = new ArrayList<String>();
    /**
     * Filled by addMetaData and read through getOtherResourceNames.
     */
    private final ArrayList<String> otherResourceNames = new ArrayList<String>();

    public void addActivity(ActivityComponent activity) {
        activities.add(activity);
    }

    public void addActivityAlias(ActivityComponent activity) {
        forbiddenActivities.add(activity);
    }

    public void addReceiver(ActivityComponent receiver) {
        excludedReceivers.add(receiver);
    }

    public void addComponent(ComponentInfo service) {
        requiredServices.add(service);
    }

    public void addProvider(ComponentInfo provider) {
        providers.add(provider);
    }

    public void addConfig(ConfigEntry entry) {
        bundleEntries.add(entry);
    }

    public void addPermission(String name) {
        resourceNames.add(name);
    }

    public void addLibrary(String name) {
        extraResourceNames.add(name);
    }

    public void addMetaData(String name) {
        otherResourceNames.add(name);
    }

    public ArrayList<ActivityComponent> getActivities() {
        return activities;
    }

    public ArrayList<ActivityComponent> getForbiddenActivities() {
        return forbiddenActivities;
    }

    public ArrayList<ActivityComponent> getExcludedActivities() {
        return excludedActivities;
    }

    public ArrayList<ComponentInfo> getExcludedReceivers() {
        return excludedReceivers;
    }

    public ArrayList<ComponentInfo> getRequiredServices() {
        return requiredServices;
    }

    public ArrayList<ConfigEntry> getBundleEntries() {
        return bundleEntries;
    }

    public ArrayList<String> getResourceNames() {
        return resourceNames;
    }

    public ArrayList<String> getExtraResourceNames() {
        return extraResourceNames;
    }

    public ArrayList<String> getOtherResourceNames() {
        return otherResourceNames;
    }
}
