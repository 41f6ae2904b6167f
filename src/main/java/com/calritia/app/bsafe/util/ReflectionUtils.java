package com.calritia.app.bsafe.util;

import java.lang.reflect.Method;

/**
 * Reaches hidden framework classes and methods by name. A lookup or call that fails (class or
 * method missing, access refused, the call throwing) gives null, or the default value the caller
 * names, instead of an exception.
 */
public final class ReflectionUtils {

    private static final String TAG = ReflectionUtils.class.getSimpleName();

    private ReflectionUtils() {
    }

    public static Class<?> getInnerClass(String outerClassName, String innerClassName) {
        try {
            return Class.forName(outerClassName + "$" + innerClassName);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "no class " + outerClassName + "$" + innerClassName);
            return null;
        }
    }

    public static Object invokeMethod(String className, Object target, String methodName, Class<?>[] parameterTypes,
                                      Object[] args, Object defaultValue) {
        try {
            return invokeMethod(Class.forName(className), target, methodName, parameterTypes, args, defaultValue);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "no class " + className);
            return defaultValue;
        }
    }

    /** A null target calls a static method; a null class gives the default value. */
    public static Object invokeMethod(Class<?> c, Object target, String methodName, Class<?>[] parameterTypes,
                                      Object[] args, Object defaultValue) {
        if (c == null) {
            return defaultValue;
        }
        try {
            Method method = c.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Exception e) {
            Log.e(TAG, "calling " + c.getName() + "." + methodName + " failed: " + e);
            return defaultValue;
        }
    }
}
