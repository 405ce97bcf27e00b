/*
 * Verifies that the host app's installed manifest and resources match an expected component layout
 * read from an asset file. doTask reads that asset fully, parses it into a ComponentConfig and
 * reads a ManifestSnapshot of the installed package. It then runs a fixed series of checks, each
 * appending messages to the shared errors list. The finally block always closes the asset stream
 * and calls reportErrors, which logs the result and throws IllegalArgumentException when any
 * message was collected.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.ManifestSnapshot;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import guard.runtime.support.strings.codec.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as a SafetyTask. The errors list is only ever appended to in this class, never cleared, so
 * it accumulates across every check of a run.
 */
public class ManifestChecker extends SafetyTask {
    private Context context;
    private ArrayList<String> errors = new ArrayList<>();

    public ManifestChecker(Context context) {
        // Holding the application context keeps the task tied to the process-wide context rather
        // than to whatever component created it.
        this.context = context.getApplicationContext();
    }

    @Override // com.vivo.unionsdk.utils.SafetyTask
    public void doTask() {
        InputStream inputStream = null;
        try {
            try {
                // The asset name comes from a decoded string. If open throws, the exception is
                // logged and inputStream stays null, which the next check turns into an error.
                inputStream = this.context.getAssets().open(StringDecoder.decode(new byte[0], 38));
            } catch (IOException e) {
                LOG.e(StringDecoder.decode(new byte[0], 212), StringDecoder.decode(new byte[0], 136), e);
            }
            // Returning here still passes through the finally block, so the single collected error
            // is reported and causes the throw.
            if (inputStream == null) {
                this.errors.add(ResourceStringDecoder.decode(new byte[0], 97));
                return;
            }
            byte[] bytes = null;
            try {
                // The whole asset is copied into memory so the parser gets a fresh in-memory
                // stream independent of the asset stream.
                bytes = readStream(inputStream);
            } catch (IOException e2) {
                LOG.e(StringDecoder.decode(new byte[0], 40), ResourceStringDecoder.decode(new byte[0], 53), e2);
            }
            if (bytes == null) {
                LOG.e(StringDecoder.decode(new byte[0], 93), ResourceStringDecoder.decode(new byte[0], 135));
                return;
            }
            // A null result means the expected layout could not be built. Every later check needs
            // it, so the run stops with one error.
            ComponentConfig parseManifest = ManifestParser.parseManifest(this.context, new ByteArrayInputStream(bytes));
            if (parseManifest == null) {
                this.errors.add(StringDecoder.decode(new byte[0], 176));
                return;
            }
            // The snapshot describes what the installed package actually declares. The checks
            // below compare it against the parsed expectations.
            ManifestSnapshot readPackageMeta = PackageInfoReader.readPackageMeta(this.context);
            if (readPackageMeta == null) {
                this.errors.add(ResourceStringDecoder.decode(new byte[0], 215));
                return;
            }
            // The checks are independent and all run in turn. A failing check adds messages but
            // does not stop the later ones. Only checkOutwardConfig reads neither argument, and
            // checkResources uses only the parsed config.
            checkComponents(parseManifest, readPackageMeta);
            checkExcludedItems(parseManifest, readPackageMeta);
            checkForbiddenActivities(parseManifest, readPackageMeta);
            checkRequiredItems(parseManifest, readPackageMeta);
            checkBundleValues(parseManifest, readPackageMeta);
            checkOutwardConfig();
            checkResources(parseManifest);
        } finally {
            // closeQuietly is reached even when opening failed and inputStream is null.
            // reportErrors runs on every exit path, including each early return above.
            FileUtils.closeQuietly(inputStream);
            reportErrors();
        }
    }

    /**
     * Each receiver listed as excluded must be absent from the installed manifest. The lookup is
     * by exact name in the snapshot's receiver map. For example, if an excluded receiver "a.B" is
     * declared, one message ending in "a.B" is added.
     */
    private void checkExcludedItems(ComponentConfig componentConfig, ManifestSnapshot manifestSnapshot) {
        Map<String, ComponentInfo> receivers = manifestSnapshot.getReceivers();
        Iterator<ComponentInfo> it = componentConfig.getExcludedReceivers().iterator();
        while (it.hasNext()) {
            String name = it.next().getName();
            if (receivers.get(name) != null) {
                this.errors.add(StringDecoder.decode(new byte[0], 149) + name);
            }
        }
    }

    /**
     * The excluded activity names from the config are looked up in the snapshot's activity-alias
     * map, not its activity map. Any match adds a message with that name.
     */
    private void checkForbiddenActivities(ComponentConfig componentConfig, ManifestSnapshot manifestSnapshot) {
        Map<String, ActivityComponent> activityAliases = manifestSnapshot.getActivityAliases();
        Iterator<ActivityComponent> it = componentConfig.getExcludedActivities().iterator();
        while (it.hasNext()) {
            String name = it.next().getName();
            if (activityAliases.get(name) != null) {
                this.errors.add(ResourceStringDecoder.decode(new byte[0], 189) + name);
            }
        }
    }

    /**
     * Each required service must be present in the snapshot's service map. A missing name produces
     * one message per service.
     */
    private void checkRequiredItems(ComponentConfig componentConfig, ManifestSnapshot manifestSnapshot) {
        Map<String, ComponentInfo> services = manifestSnapshot.getServices();
        Iterator<ComponentInfo> it = componentConfig.getRequiredServices().iterator();
        while (it.hasNext()) {
            String name = it.next().getName();
            if (services.get(name) == null) {
                this.errors.add(StringDecoder.decode(new byte[0], 174) + name);
            }
        }
    }

    /**
     * Each configured key must map to a non-empty String in the app's meta-data. Bundle.getString
     * returns null for absent keys and for non-String values, so a numeric meta-data value counts
     * as missing. When the config gives a non-empty value, the installed value must equal it
     * exactly. For example, config value "1" with installed "2" gives the mismatch message, while
     * an empty config value only requires presence.
     */
    private void checkBundleValues(ComponentConfig componentConfig, ManifestSnapshot manifestSnapshot) {
        ArrayList<ConfigEntry> bundleEntries = componentConfig.getBundleEntries();
        Bundle metaData = manifestSnapshot.getMetaData();
        if (bundleEntries.isEmpty()) {
            return;
        }
        // With no meta-data bundle at all, every configured key is reported as missing.
        if (metaData == null) {
            Iterator<ConfigEntry> it = bundleEntries.iterator();
            while (it.hasNext()) {
                this.errors.add(StringDecoder.decode(new byte[0], 118) + it.next().getKey());
            }
            return;
        }
        for (ConfigEntry configEntry : bundleEntries) {
            String key = configEntry.getKey();
            String value = configEntry.getValue();
            String string = metaData.getString(key);
            if (TextUtils.isEmpty(string)) {
                this.errors.add(StringDecoder.decode(new byte[0], 72) + key);
            } else if (!TextUtils.isEmpty(value) && !value.equals(string)) {
                this.errors.add(StringDecoder.decode(new byte[0], 57) + key);
            }
        }
    }

    /**
     * Runs only when MiitHelper.isOutward() is true. It reads a second asset as text, parses it as
     * JSON and walks three nested levels. Each level's value is itself a JSON string.
     */
    private void checkOutwardConfig() {
        if (!MiitHelper.isOutward()) {
            return;
        }
        InputStream inputStream = null;
        try {
            // AssetManager.open throws on a missing asset rather than returning null, so a missing
            // file normally reaches the IOException handler below.
            inputStream = this.context.getAssets().open(ResourceStringDecoder.decode(new byte[0], 138));
            if (inputStream == null) {
                this.errors.add(StringDecoder.decode(new byte[0], 64));
                return;
            }
            // Lines are concatenated without separators. This is harmless for JSON but would join
            // tokens that were split across lines.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            // Walks three nested JSON levels down to the value that must be present and valid
            String outer = JsonParser.getString(new JSONObject(sb.toString()),
                    ResourceStringDecoder.decode(new byte[0], 83));
            // An empty value at any of the three levels skips the early return and falls through
            // to the error added after the block.
            if (!TextUtils.isEmpty(outer)) {
                String middle = JsonParser.getString(new JSONObject(outer),
                        StringDecoder.decode(new byte[0], 76));
                if (!TextUtils.isEmpty(middle)) {
                    String inner = JsonParser.getString(new JSONObject(middle),
                            ResourceStringDecoder.decode(new byte[0], 202));
                    if (!TextUtils.isEmpty(inner)
                            && !inner.equals(StringDecoder.decode(new byte[0], 164))) {
                        // The check passes only when the innermost value is non-empty and differs
                        // from the decoded reference value.
                        return;
                    }
                }
            }
            this.errors.add(StringDecoder.decode(new byte[0], 235));
        } catch (IOException e) {
            LOG.e(StringDecoder.decode(new byte[0], 104), ResourceStringDecoder.decode(new byte[0], 132), e);
            // A null stream here means the open itself failed, which is recorded as an error. A
            // failure while reading an already-open stream is only logged.
            if (inputStream == null) {
                this.errors.add(ResourceStringDecoder.decode(new byte[0], 82));
            }
        } catch (JSONException e) {
            // Malformed JSON at any level is logged here, and no message is added to errors.
            LOG.e(StringDecoder.decode(new byte[0], 40), StringDecoder.decode(new byte[0], 147), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Each message is followed by a decoded separator. When there are no errors, a decoded
     * placeholder text is used instead. The wrapped summary is always logged at info level. Only a
     * non-empty errors list makes it throw, and the exception leaves doTask through its finally
     * block.
     */
    private void reportErrors() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = this.errors.iterator();
        while (it.hasNext()) {
            sb.append(it.next() + StringDecoder.decode(new byte[0], 198));
        }
        if (TextUtils.isEmpty(sb.toString())) {
            sb.append(ResourceStringDecoder.decode(new byte[0], 37));
        }
        String str = ResourceStringDecoder.decode(new byte[0], 0) + sb.toString() + ResourceStringDecoder.decode(new byte[0], 238);
        LOG.i(ResourceStringDecoder.decode(new byte[0], 156), str);
        if (!this.errors.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[0], 96) + sb.toString() + StringDecoder.decode(new byte[0], 156));
        }
    }

    /**
     * Every expected activity must be declared in the installed manifest. A declared activity must
     * also have a theme equal under != to the expected one. Only when both hold are its intent
     * filters compared. Each forbidden activity found in the same activity map adds its own
     * message.
     */
    private void checkComponents(ComponentConfig componentConfig, ManifestSnapshot manifestSnapshot) {
        ArrayList<ActivityComponent> activities = componentConfig.getActivities();
        ArrayList<ActivityComponent> forbiddenActivities = componentConfig.getForbiddenActivities();
        Map<String, ActivityComponent> manifestActivities = manifestSnapshot.getActivities();
        for (ActivityComponent activityComponent : activities) {
            String name = activityComponent.getName();
            ActivityComponent declared = manifestActivities.get(name);
            if (declared == null) {
                this.errors.add(ResourceStringDecoder.decode(new byte[0], 163) + name);
            } else if (activityComponent.getTheme() != declared.getTheme()) {
                this.errors.add(StringDecoder.decode(new byte[0], 141) + name);
            } else {
                compareFilterLists(activityComponent.getIntentFilters(), declared.getIntentFilters(), name);
            }
        }
        for (ActivityComponent forbidden : forbiddenActivities) {
            String forbiddenName = forbidden.getName();
            if (manifestActivities.get(forbiddenName) != null) {
                this.errors.add(ResourceStringDecoder.decode(new byte[0], 30) + forbiddenName);
            }
        }
    }

    // part: 0 actions, 1 categories, 2 data schemes, 3 data authorities, 4 data paths
    private boolean matchFilterPart(IntentFilter intentFilter, IntentFilter otherFilter, int part) {
        // The part number selects which IntentFilter counter to use. Any other number yields 0 on
        // both sides, so the loop below is skipped and the method returns true.
        int count = part == 0 ? intentFilter.countActions() : part == 1 ? intentFilter.countCategories() : part == 2 ? intentFilter.countDataSchemes() : part == 3 ? intentFilter.countDataAuthorities() : part == 4 ? intentFilter.countDataPaths() : 0;
        int otherCount = part == 0 ? otherFilter.countActions() : part == 1 ? otherFilter.countCategories() : part == 2 ? otherFilter.countDataSchemes() : part == 3 ? otherFilter.countDataAuthorities() : part == 4 ? otherFilter.countDataPaths() : 0;
        // Differing counts fail at once. For example, two actions against three fails without
        // comparing any values.
        if (count != otherCount) {
            return false;
        }
        // Each value of the first filter must equal some value in the other filter. Together with
        // the equal counts, this approximates equality of the two sets.
        for (int i = 0; i < count; i++) {
            boolean found = false;
            for (int j = 0; j < otherCount; j++) {
                String value;
                String otherValue;
                if (part == 0) {
                    value = intentFilter.getAction(i);
                    otherValue = otherFilter.getAction(j);
                } else if (part == 1) {
                    value = intentFilter.getCategory(i);
                    otherValue = otherFilter.getCategory(j);
                } else if (part == 2) {
                    value = intentFilter.getDataScheme(i);
                    otherValue = otherFilter.getDataScheme(j);
                } else if (part == 3) {
                    // Authorities are compared by host only, so ports are ignored. Paths are
                    // compared by their path string only, so the pattern type is ignored.
                    value = intentFilter.getDataAuthority(i).getHost();
                    otherValue = otherFilter.getDataAuthority(j).getHost();
                } else if (part == 4) {
                    value = intentFilter.getDataPath(i).getPath();
                    otherValue = otherFilter.getDataPath(j).getPath();
                } else {
                    value = null;
                    otherValue = null;
                }
                if (value.equals(otherValue)) {
                    found = true;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * The parts are compared in order: actions, categories, schemes, authorities, then paths. The
     * method stops at the first part that differs.
     */
    private boolean filtersMatch(IntentFilter intentFilter, IntentFilter otherFilter) {
        if (!matchFilterPart(intentFilter, otherFilter, 0)) {
            return false;
        }
        if (!matchFilterPart(intentFilter, otherFilter, 1)) {
            return false;
        }
        if (!matchFilterPart(intentFilter, otherFilter, 2)) {
            return false;
        }
        if (!matchFilterPart(intentFilter, otherFilter, 3)) {
            return false;
        }
        return matchFilterPart(intentFilter, otherFilter, 4);
    }

    /**
     * Both lists start out fully unmatched. Each expected filter removes every installed filter it
     * matches, and it removes itself if it matched at least one. Anything left on either side
     * yields one message naming the activity. For example, expected [A] and installed [A', B],
     * where A matches A', leaves B unmatched and gives an error. Two empty lists give no error,
     * and an empty expected list with any installed filter gives one.
     */
    private void compareFilterLists(ArrayList<IntentFilter> expected, ArrayList<IntentFilter> actual, String name) {
        ArrayList unmatchedActual = new ArrayList();
        ArrayList unmatchedExpected = new ArrayList();
        int size = expected.size();
        int actualSize = actual.size();
        if (size == 0) {
            unmatchedActual.addAll(actual);
        } else if (actualSize == 0) {
            unmatchedExpected.addAll(expected);
        } else {
            unmatchedExpected.addAll(expected);
            unmatchedActual.addAll(actual);
            for (int i = 0; i < size; i++) {
                IntentFilter intentFilter = expected.get(i);
                boolean matched = false;
                for (int j = 0; j < actualSize; j++) {
                    IntentFilter actualFilter = actual.get(j);
                    if (filtersMatch(intentFilter, actualFilter)) {
                        matched = true;
                        unmatchedActual.remove(actualFilter);
                    }
                }
                if (matched) {
                    unmatchedExpected.remove(intentFilter);
                }
            }
        }
        if (unmatchedActual.size() > 0 || unmatchedExpected.size() > 0) {
            this.errors.add(ResourceStringDecoder.decode(new byte[0], 41) + name);
        }
    }

    /**
     * Reads in 4096-byte chunks until read returns -1. The stream is not closed here; doTask
     * closes it in its finally block.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return outputStream.toByteArray();
            }
            outputStream.write(buffer, 0, read);
        }
    }

    /**
     * Every name in the three config lists must not exist as a resource in the app's own package.
     * Each list uses its own decoded resource type. getIdentifier returns 0 when nothing is found,
     * so any positive id means the resource is present and adds a message with that name.
     */
    private void checkResources(ComponentConfig componentConfig) {
        ArrayList<String> resourceNames = componentConfig.getResourceNames();
        ArrayList<String> extraResourceNames = componentConfig.getExtraResourceNames();
        ArrayList<String> otherResourceNames = componentConfig.getOtherResourceNames();
        for (String resourceName : resourceNames) {
            Resources resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            if (resources.getIdentifier(resourceName, StringDecoder.decode(new byte[0], 234), packageName) > 0) {
                this.errors.add(StringDecoder.decode(new byte[0], 122) + resourceName);
            }
        }
        for (String extraName : extraResourceNames) {
            Resources resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            if (resources.getIdentifier(extraName, ResourceStringDecoder.decode(new byte[0], 66), packageName) > 0) {
                this.errors.add(ResourceStringDecoder.decode(new byte[0], 135) + extraName);
            }
        }
        for (String otherName : otherResourceNames) {
            Resources resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            if (resources.getIdentifier(otherName, StringDecoder.decode(new byte[0], 49), packageName) > 0) {
                this.errors.add(ResourceStringDecoder.decode(new byte[0], 32) + otherName);
            }
        }
    }
}
