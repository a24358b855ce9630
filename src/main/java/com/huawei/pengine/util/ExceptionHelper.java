package com.huawei.pengine.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Utility class to hide the specifics of exceptions thrown by the libraries.
 * For the exception types in the list below, neither the type name nor the message is returned.
 */
public final class ExceptionHelper {

    /**
     * Matched by simple class name only, so a same-named class from any package is hidden, and a
     * subclass with another name is not.
     */
    private static final Set<String> IGNORED_EXCEPTIONS = new HashSet<>();

    static {
        IGNORED_EXCEPTIONS.add("FileNotFoundException");
        IGNORED_EXCEPTIONS.add("JarException");
        IGNORED_EXCEPTIONS.add("MissingResourceException");
        IGNORED_EXCEPTIONS.add("NotOwnerException");
        IGNORED_EXCEPTIONS.add("ConcurrentModificationException");
        IGNORED_EXCEPTIONS.add("InsufficientResourcesException");
        IGNORED_EXCEPTIONS.add("BindException");
        IGNORED_EXCEPTIONS.add("OutOfMemoryError");
        IGNORED_EXCEPTIONS.add("SQLException");
    }

    private ExceptionHelper() {
    }

    /**
     * Return a safe message for an exception. 
     * @param t The throwable from which to take the message.
     * @return The message of the given exception or throwable, if it is not of the type which should be ignored.
     * If these are null or the throwable class is one with ignored message, they return the empty string. 
     */
    public static String getSafeMessage(Throwable t) {
        if (t == null || t.getClass() == null) {
            return "";
        } else {
            String className = t.getClass().getSimpleName();
            // Listed types give the empty string; any other type gives its own message unchanged,
            // which may be null.
            return IGNORED_EXCEPTIONS.contains(className) ? "" : t.getMessage();
        }
    }

    /**
     * Return a safe simple name for a given exception.
     * @param t The throwable from which to take the class name.
     * @return The class name, or empty string in case it is of a class to ignore.
     */
    public static String getSafeSimpleName(Throwable t) {
        String simpleName = "";
        if (t != null && t.getClass() != null) {
            String className = t.getClass().getSimpleName();
            // Listed types yield the empty string, as does a null throwable.
            simpleName = IGNORED_EXCEPTIONS.contains(className) ? "" : className;
        }
        return simpleName;
    }
}
