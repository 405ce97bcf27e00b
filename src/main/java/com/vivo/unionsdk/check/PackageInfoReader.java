/*
 * Builds a ManifestSnapshot of the running app by parsing its own installed APK with a framework
 * package parser reached only through reflection. readPackageMeta finds the APK path, creates the
 * parser, and picks the constructor and parse signature by platform level. It then reads the
 * parsed package's component lists and meta-data bundle through field lookups, and hands each to a
 * helper that copies the entries into the snapshot. Any failure along the way is logged and yields
 * null, never a partial snapshot.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.ManifestSnapshot;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class PackageInfoReader {
    public static ManifestSnapshot readPackageMeta(Context context) {
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Without the app's own ApplicationInfo there is no source path to parse, so null is
        // returned before any reflection runs.
        if (ai == null) {
            return null;
        }
        try {
            ManifestSnapshot packageMeta = new ManifestSnapshot();
            // Older platforms need the constructor argument and the longer parse signature
            boolean parseVivoPkg = false;
            // For example, on SDK_INT 19 the parser is built with ai.sourceDir, and parsing passes
            // the file, the path, default metrics and flags 0. On SDK_INT 23 both arrays become
            // null, so createInstance uses the no-argument constructor and the two-argument parse
            // runs.
            if (Build.VERSION.SDK_INT < 21) {
                parseVivoPkg = true;
            }
            Class[] cArr = {String.class};
            Object[] objArr = {ai.sourceDir};
            if (!parseVivoPkg) {
                cArr = null;
                objArr = null;
            }
            // The installed APK is parsed through a framework parser reached by reflection
            Object packageParser = createInstance(StringDecryptor.decryptString(new byte[]{}, 7), cArr, objArr);
            Method paresePkgMth = !parseVivoPkg ? findMethod(packageParser, StringDecryptor.decryptString(new byte[]{}, 82), new Class[]{File.class, Integer.TYPE}) : findMethod(packageParser, StringDecoder.decode(new byte[]{}, 11), new Class[]{File.class, String.class, DisplayMetrics.class, Integer.TYPE});
            // The metrics are used only by the four-argument parse, and they hold platform
            // defaults rather than the device's real screen values.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setToDefaults();
            Object packageToken = parseVivoPkg ? paresePkgMth.invoke(packageParser, new Object[]{new File(ai.sourceDir), ai.sourceDir, displayMetrics, 0}) : paresePkgMth.invoke(packageParser, new Object[]{new File(ai.sourceDir), 0});
            // One helper serves both activities and receivers: false sends entries to addActivity,
            // and the next call passes true to send them to addReceiver.
            addActivities(packageMeta, findField(packageToken, StringDecryptor.decryptString(new byte[]{}, 1)).get(packageToken), false);
            addActivities(packageMeta, findField(packageToken, StringDecoder.decode(new byte[]{}, 168)).get(packageToken), true);
            addServices(packageMeta, findField(packageToken, StringDecryptor.decryptString(new byte[]{}, 175)).get(packageToken));
            addComponentNames(packageMeta, (ArrayList) findField(packageToken, StringDecryptor.decryptString(new byte[]{}, 36)).get(packageToken));
            setMetaData(packageMeta, (Bundle) findField(packageToken, StringDecryptor.decryptString(new byte[]{}, 135)).get(packageToken));
            return packageMeta;
        } catch (Exception e2) {
            // Catching Exception covers missing classes, methods and fields, failed invocations
            // and bad casts alike, so callers get null without knowing which step failed.
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 89), e2);
            return null;
        }
    }

    private static Field findPublicField(Object obj, String fieldName) throws NoSuchFieldException {
        Field field = obj.getClass().getField(fieldName);
        field.setAccessible(true);
        return field;
    }

    /**
     * Every item must hold an ActivityInfo in a field reachable by findField and a public
     * IntentFilter list; a null filter list leaves the component without filters. it and it2
     * always refer to the same iterator, so each item is visited once.
     */
    private static void addActivities(ManifestSnapshot pkgMeta, Object fieldGet, Boolean isReceiver) throws IllegalAccessException, NoSuchFieldException {
        Iterator<Object> it;
        ArrayList<Object> list = (ArrayList) fieldGet;
        if (list == null) {
            return;
        }
        Iterator<Object> it2 = list.iterator();
        while (it2.hasNext()) {
            Object item = it2.next();
            ActivityInfo info = (ActivityInfo) findField(item, StringDecryptor.decryptString(new byte[]{}, 89)).get(item);
            ActivityComponent componentInfo = new ActivityComponent(info.name);
            componentInfo.setTheme(info.theme);
            ArrayList<IntentFilter> intentfilters = (ArrayList) findPublicField(item, StringDecoder.decode(new byte[]{}, 43)).get(item);
            if (intentfilters == null) {
                it = it2;
            } else {
                Iterator<IntentFilter> it3 = intentfilters.iterator();
                while (it3.hasNext()) {
                    componentInfo.addIntentFilter(it3.next());
                }
                it = it2;
            }
            if (isReceiver.booleanValue()) {
                pkgMeta.addReceiver(componentInfo);
            } else {
                pkgMeta.addActivity(componentInfo);
            }
            it2 = it;
        }
    }

    private static void addServices(ManifestSnapshot pkgMeta, Object fieldGet) throws IllegalAccessException, NoSuchFieldException {
        ArrayList<Object> list = (ArrayList) fieldGet;
        if (list == null) {
            return;
        }
        for (Object service : list) {
            // Only the name from each item's ServiceInfo is kept, stored as a plain ComponentInfo.
            ComponentInfo componentInfo = new ComponentInfo(((ServiceInfo) findField(service, StringDecoder.decode(new byte[]{}, 14)).get(service)).name);
            pkgMeta.addService(componentInfo);
        }
    }

    private static void addComponentNames(ManifestSnapshot pkgMeta, ArrayList<String> componentNames) {
        if (componentNames == null) {
            return;
        }
        Iterator<String> it = componentNames.iterator();
        while (it.hasNext()) {
            pkgMeta.addComponent(new ComponentInfo(it.next()));
        }
    }

    private static void setMetaData(ManifestSnapshot pkgMeta, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        pkgMeta.setMetaData(bundle);
    }

    /**
     * A null parameterTypes selects the declared no-argument constructor, and a null args calls it
     * with no arguments. The constructor is not made accessible, so it must already be callable
     * from here.
     */
    private static Object createInstance(String className, Class<?>[] parameterTypes, Object[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class classType = Class.forName(className);
        Constructor<?> ctor = parameterTypes == null ? classType.getDeclaredConstructor(new Class[0]) : classType.getDeclaredConstructor(parameterTypes);
        if (args == null) {
            return ctor.newInstance(new Object[0]);
        }
        return ctor.newInstance(args);
    }

    /**
     * getDeclaredMethod sees only methods declared on the object's own class, not inherited ones,
     * while setAccessible allows calling non-public ones.
     */
    private static Method findMethod(Object obj, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method = obj.getClass().getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * Looks first for a field of any visibility declared on the object's own class, then for a
     * public field of the class or its supertypes. When both lookups fail, the
     * NoSuchFieldException from getField propagates.
     */
    private static Field findField(Object obj, String fieldName) throws NoSuchFieldException {
        Field field;
        try {
            field = obj.getClass().getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            field = obj.getClass().getField(fieldName);
        }
        field.setAccessible(true);
        return field;
    }
}
