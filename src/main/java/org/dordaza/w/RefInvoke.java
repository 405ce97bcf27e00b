/*
 * Two reflection calls by name; lookup and access errors reach the caller, and a failure inside
 * the called method comes wrapped in InvocationTargetException.
 */
package org.dordaza.w;

import java.lang.reflect.Method;

/**
 * Reflection calls by name, for classes that may be missing from the build.
 */
public class RefInvoke {

    /** Calls the public static no-argument method of the named class and returns its result. */
    public static Object iSM(String className, String methodName) throws Exception {
        // Class.forName loads and initializes the class; getMethod finds public methods only,
        // inherited ones included.
        Method method = Class.forName(className).getMethod(methodName);
        return method.invoke(null);
    }

    /** Calls the public method of the object with the given parameter types and returns its result. */
    public static Object iM(Object target, String methodName, Class[] types, Object[] args) throws Exception {
        // The lookup uses the object's runtime class, so a null target throws; types must match
        // the declared parameter types exactly.
        Method method = target.getClass().getMethod(methodName, types);
        return method.invoke(target, args);
    }
}
