/*
 * Keeps one app-private SharedPreferences in a static field and offers static helpers that read
 * and write strings, ints and booleans by key. init must run first to open the file named after
 * the package, isInitialised reports whether it has, and getInstance hands out the same object.
 * The three-argument savers either commit synchronously and return the result, or apply in the
 * background and return null; the other writers apply.
 */
package com.nortarix.global_module.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferncesManager {

    /**
     * Shared by every method and null until init runs.
     */
    private static SharedPreferences sSharedPrefs;

    public static final String KEY_GAID = "key_gaid";
    public static final String KEY_CLEARED_NOTIFICATIONS = "key_cn";

    /**
     * Must run before any other method, which otherwise fail on a null field; only the first
     * context's preferences are kept.
     */
    public static void init(Context context) {
        if (sSharedPrefs == null)
            sSharedPrefs = context.getSharedPreferences(getSharedPreferncesFileName(context), Context.MODE_PRIVATE);
    }

    /**
     * Package x.y gives the file x.y.shared_preferences.
     */
    private static String getSharedPreferncesFileName(Context context) {
        return context.getPackageName() + ".shared_preferences";
    }

    /**
     * Returns the commit result only when isCommit is true; with apply the write is asynchronous
     * and null is returned, so unboxing the result then throws.
     */
    public static Boolean saveString(String key, String value, boolean isCommit) {
        if (isCommit) {
            return sSharedPrefs.edit().putString(key, value).commit();
        } else {
            sSharedPrefs.edit().putString(key, value).apply();
        }

        return null;
    }

    /**
     * Null when the key is absent.
     */
    public static String getString(String key) {
        return sSharedPrefs.getString(key, null);
    }


    /**
     * Gives false for an absent key, the same as getBool(key, false).
     */
    public static boolean getBoolean(String key) {
        return sSharedPrefs.getBoolean(key, false);
    }


    /**
     * Written with apply, so it behaves like the two-argument setBool.
     */
    public static void setBoolean(String key, boolean bool) {
        sSharedPrefs.edit().putBoolean(key, bool).apply();
    }

    /**
     * Follows saveString's rule: only isCommit true gives a non-null result.
     */
    public static Boolean saveInt(String key, int value, boolean isCommit) {
        if (isCommit) {
            return sSharedPrefs.edit().putInt(key, value).commit();
        } else {
            sSharedPrefs.edit().putInt(key, value).apply();
        }

        return null;
    }

    public static int getInt(String key, int default_value) {
        return sSharedPrefs.getInt(key, default_value);
    }

    /**
     * With apply, the removal shows at once in later reads through this same instance, while the
     * disk write happens later.
     */
    public static void removeKey(String key) {
        SharedPreferences.Editor editor = sSharedPrefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Tells an absent key apart from a stored value that equals the default passed to getInt or
     * getBool.
     */
    public static boolean containsKey(String key) {
        return sSharedPrefs.contains(key);
    }

    public static boolean isInitialised() {
        return sSharedPrefs != null;
    }

    public static boolean getBool(String key, boolean defaultValue) {
        return sSharedPrefs.getBoolean(key, defaultValue);
    }

    public static void setBool(String key, boolean value) {
        sSharedPrefs.edit().putBoolean(key, value).apply();
    }

    /**
     * A null value fails when it is unboxed for putBoolean.
     */
    public static Boolean setBool(String key, Boolean value, boolean isCommit) {
        if (isCommit) {
            return sSharedPrefs.edit().putBoolean(key, value).commit();
        } else {
            sSharedPrefs.edit().putBoolean(key, value).apply();
        }

        return null;
    }

    /**
     * Null until init has run.
     */
    public static SharedPreferences getInstance() {
        return sSharedPrefs;
    }

}
