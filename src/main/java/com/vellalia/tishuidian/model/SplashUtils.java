/*
 * Static helpers that read, write or remove single keys in the private preferences file named
 * "splash". Each call fetches the file again from the Context it is given, so no state is kept
 * between calls. Boolean reads default to false and string reads default to an empty string. Every
 * write and every removal commits synchronously.
 */
package com.vellalia.tishuidian.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SplashUtils {

    public static boolean getBoolean(Context mContext, String key) {
        SharedPreferences myPreference = mContext.getSharedPreferences("splash",
                Context.MODE_PRIVATE);
        return myPreference.getBoolean(key, false);
    }

    public static void putBoolean(Context mContext, String key, boolean value) {
        SharedPreferences mPre = mContext.getSharedPreferences("splash",
                Context.MODE_PRIVATE);
        mPre.edit().putBoolean(key, value).commit();
    }

    /**
     * Reads a boolean from the same file with the same default as getBoolean, so both return the
     * same value for one key.
     */
    public static boolean getEmail(Context mContext, String key) {
        SharedPreferences mPre = mContext.getSharedPreferences("splash", Context.MODE_PRIVATE);
        return mPre.getBoolean(key, false);
    }

    /**
     * Writes exactly as putBoolean does, so a value stored here can be read back through
     * getBoolean.
     */
    public static void putEmail(Context mContext, String key, boolean value) {
        SharedPreferences mPre = mContext.getSharedPreferences("splash",
                Context.MODE_PRIVATE);
        mPre.edit().putBoolean(key, value).commit();
    }

    public static void putString(Context mContext, String key, String value) {
        SharedPreferences mPre = mContext.getSharedPreferences("splash",
                Context.MODE_PRIVATE);
        mPre.edit().putString(key, value).commit();
    }

    public static String getString(Context mContext, String key) {
        SharedPreferences mPre = mContext.getSharedPreferences("splash", Context.MODE_PRIVATE);
        return mPre.getString(key, "");
    }

    /**
     * Removes only the given key and leaves the other keys in the file untouched. A missing key
     * leaves the file unchanged.
     */
    public static void clear(Context mContext, String key) {
        SharedPreferences mPre = mContext.getSharedPreferences("splash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPre.edit();
        editor.remove(key);
        editor.commit();
    }
}
