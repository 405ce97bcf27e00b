/*
 * Reads a manifest-style XML stream with a pull parser and fills a ComponentConfig with the
 * components, intent filters, key-value entries and name lists it finds. Tag and attribute names
 * are compared against strings returned by the ooO0_2 and O0o0oO0 helpers. Only start-tag events
 * are acted on. The loop keeps the last component and the last intent filter as shared state, so
 * filter, action, category and data tags attach to whatever came before them in document order.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.O0o0oO0.O0o0oO0;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.O0o0oO0.ooO0_2;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {
    /**
     * Returns null only for a null stream. Otherwise it returns the config even when parsing stops
     * partway, holding whatever was added before the failure, and the stream is closed in every
     * case, so the caller must not reuse it.
     */
    public static ComponentConfig parseManifest(Context context, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ComponentConfig configInfo = new ComponentConfig();
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // The second argument is the encoding name the parser uses to decode the stream.
            xmlPullParser.setInput(inputStream, ooO0_2.O0o0oO0(new byte[]{}, 214));
            // The first event is normally START_DOCUMENT, which falls to the default branch and is
            // skipped.
            int eventType = xmlPullParser.getEventType();
            // Both variables live across loop iterations and are never cleared when a tag ends, so
            // a nested tag always uses the last component or filter set, even one from an earlier
            // element.
            ComponentInfo componentInfo = null;
            IntentFilter intentFilter = null;
            while (true) {
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (ooO0_2.O0o0oO0(new byte[]{}, 165).equals(nodeName)) {
                            String nameValue = xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 233));
                            if (!TextUtils.isEmpty(nameValue)) {
                                // substitute the package placeholder with the host package name
                                nameValue = nameValue.replace(O0o0oO0.O0o0oO0(new byte[]{}, 76), context.getPackageName());
                            }
                            // The component is created before its flag is checked, so later filter
                            // tags attach to it even when it is added to neither list.
                            componentInfo = new ActivityComponent(nameValue);

                            String flagValue = xmlPullParser.getAttributeValue(null, O0o0oO0.O0o0oO0(new byte[]{}, 131));
                            // A flag that stringToBoolean maps to false (the default argument is
                            // true) files the component as an alias with no theme; any other
                            // result files it as an activity and resolves a theme id.
                            if (!Helpers.stringToBoolean(flagValue, true)) {
                                configInfo.addActivityAlias((ActivityComponent) componentInfo);
                            } else {
                                configInfo.addActivity((ActivityComponent) componentInfo);
                                String themeName = xmlPullParser.getAttributeValue(null, O0o0oO0.O0o0oO0(new byte[]{}, 181));
                                int theme = 0;
                                if (!TextUtils.isEmpty(themeName)) {
                                    // Keeps only the text after the last separator; when the
                                    // separator is absent, lastIndexOf gives -1, so the start
                                    // index is 0 and the whole name is kept.
                                    themeName = themeName.substring(themeName.lastIndexOf(ooO0_2.O0o0oO0(new byte[]{}, 83)) + 1, themeName.length());
                                    if (!TextUtils.isEmpty(themeName)) {
                                        // getIdentifier returns 0 when no resource matches, the
                                        // same value as a missing attribute, so setTheme receives
                                        // either a resolved id or 0.
                                        theme = context.getResources().getIdentifier(themeName, ooO0_2.O0o0oO0(new byte[]{}, 175), O0o0oO0.O0o0oO0(new byte[]{}, 162));
                                    }
                                }
                                ((ActivityComponent) componentInfo).setTheme(theme);
                            }
                        } else if (ooO0_2.O0o0oO0(new byte[]{}, 188).equals(nodeName)) {
                            String nameValue = xmlPullParser.getAttributeValue(null, O0o0oO0.O0o0oO0(new byte[]{}, 15));
                            // Built as an ActivityComponent rather than a plain ComponentInfo so
                            // that following filter tags can cast it and attach their filters.
                            componentInfo = new ActivityComponent(nameValue);

                            String flagValue = xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 242));
                            // Added only when the flag converts to false; in either case it
                            // becomes the current component.
                            if (!Helpers.stringToBoolean(flagValue, true)) {
                                configInfo.addReceiver((ActivityComponent) componentInfo);
                            }
                        } else if (O0o0oO0.O0o0oO0(new byte[]{}, 195).equals(nodeName)) {
                            String nameValue = xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 58));
                            componentInfo = new ComponentInfo(nameValue);

                            String flagValue = xmlPullParser.getAttributeValue(null, O0o0oO0.O0o0oO0(new byte[]{}, 154));
                            if (!Helpers.stringToBoolean(flagValue, true)) {
                                configInfo.addComponent(componentInfo);
                            }
                        } else if (ooO0_2.O0o0oO0(new byte[]{}, 216).equals(nodeName)) {
                            // The filter is attached at once and then filled in place by the
                            // action, category and data tags that follow, through the shared
                            // intentFilter reference.
                            intentFilter = new IntentFilter();
                            ((ActivityComponent) componentInfo).addIntentFilter(intentFilter);
                        } else if (O0o0oO0.O0o0oO0(new byte[]{}, 94).equals(nodeName)) {
                            String actionValue = xmlPullParser.getAttributeValue(null, O0o0oO0.O0o0oO0(new byte[]{}, 204));
                            // Adds to the most recently opened filter, which may belong to an
                            // earlier component if no filter tag came between.
                            intentFilter.addAction(actionValue);
                        } else if (ooO0_2.O0o0oO0(new byte[]{}, 73).equals(nodeName)) {
                            String actionValue = xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 12));
                            intentFilter.addCategory(actionValue);
                        } else if (ooO0_2.O0o0oO0(new byte[]{}, 81).equals(nodeName)) {
                            String scheme = xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 121));
                            // Each data attribute is optional and added only when non-empty; the
                            // scheme gets the same package-name substitution as activity names.
                            if (!TextUtils.isEmpty(scheme)) {
                                scheme = scheme.replace(O0o0oO0.O0o0oO0(new byte[]{}, 180), context.getPackageName());
                                intentFilter.addDataScheme(scheme);
                            }

                            String host = xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 3));
                            if (!TextUtils.isEmpty(host)) {
                                // A null port makes the authority match this host on any port.
                                intentFilter.addDataAuthority(host, null);
                            }

                            String path = xmlPullParser.getAttributeValue(null, O0o0oO0.O0o0oO0(new byte[]{}, 35));
                            if (!TextUtils.isEmpty(path)) {
                                // PATTERN_LITERAL means the path must match exactly, with no
                                // wildcard handling.
                                intentFilter.addDataPath(path, android.os.PatternMatcher.PATTERN_LITERAL);
                            }
                        } else if (O0o0oO0.O0o0oO0(new byte[]{}, 181).equals(nodeName)) {
                            String nameValue = xmlPullParser.getAttributeValue(null, O0o0oO0.O0o0oO0(new byte[]{}, 171));
                            componentInfo = new ComponentInfo(nameValue);
                            // Unlike the other component kinds, this one is added without checking
                            // a flag attribute.
                            configInfo.addProvider(componentInfo);
                        } else if (O0o0oO0.O0o0oO0(new byte[]{}, 30).equals(nodeName)) {
                            String key = xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 156));
                            String value = xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 96));

                            // one specific key always gets a fixed value
                            if (ooO0_2.O0o0oO0(new byte[]{}, 64).equals(key)) {
                                value = O0o0oO0.O0o0oO0(new byte[]{}, 248);
                            }

                            ConfigEntry configEntry = new ConfigEntry(key, value);
                            configInfo.addConfig(configEntry);
                            // The entry becomes the current component, so any filter tag after it
                            // refers to this entry, not to the component before it.
                            componentInfo = configEntry;
                        } else if (ooO0_2.O0o0oO0(new byte[]{}, 66).equals(nodeName)) {
                            String flagValue = xmlPullParser.getAttributeValue(null, O0o0oO0.O0o0oO0(new byte[]{}, 160));
                            if (!Helpers.stringToBoolean(flagValue, true)) {
                                // The name attribute is read only when the flag converts to false.
                                configInfo.addPermission(xmlPullParser.getAttributeValue(null, O0o0oO0.O0o0oO0(new byte[]{}, 111)));
                            }
                        } else if (O0o0oO0.O0o0oO0(new byte[]{}, 17).equals(nodeName)) {
                            String flagValue = xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 1));
                            if (!Helpers.stringToBoolean(flagValue, true)) {
                                configInfo.addLibrary(xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 130)));
                            }
                        } else if (O0o0oO0.O0o0oO0(new byte[]{}, 131).equals(nodeName)) {
                            String flagValue = xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 177));
                            if (!Helpers.stringToBoolean(flagValue, true)) {
                                configInfo.addMetaData(xmlPullParser.getAttributeValue(null, ooO0_2.O0o0oO0(new byte[]{}, 193)));
                            }
                        }
                        break;
                    default:
                        break;
                }

                // I/O or XML errors raised while advancing land in the catch below, which ends the
                // loop.
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // The failure is only logged; control then goes on to return the partly filled config.
            LOG.d(ooO0_2.O0o0oO0(new byte[]{}, 255), ooO0_2.O0o0oO0(new byte[]{}, 235), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                    // ignored
                }
            }
        }

        // Holds everything added up to END_DOCUMENT or up to the first exception.
        return configInfo;
    }
}
