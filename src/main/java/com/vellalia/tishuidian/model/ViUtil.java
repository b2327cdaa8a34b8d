/*
 * Lazily created single instance over a private preferences file, separate from the one ConfigUtil
 * uses. It stores a boolean under "Lo" and strings under "vi" and "email". Reads default to false
 * or an empty string, and writes commit synchronously. Because the two files differ, a value set
 * here is not seen by ConfigUtil's getters of the same name.
 */
package com.vellalia.tishuidian.model;

import android.content.Context;
import android.content.SharedPreferences;

public class ViUtil {
    private static ViUtil instance;
    private SharedPreferences userConfig;

    private ViUtil(Context context) {
        init(context);
    }

    /**
     * Returns a ViUtil. Only the first caller's Context is used to open the file.
     */
    public static ViUtil getConfigUtil(Context context) {
        if (instance == null)
            instance = new ViUtil(context);
        return instance;
    }

    private void init(Context context) {
        userConfig = context.getSharedPreferences("com.tizs.tishuidian", Context.MODE_PRIVATE);
    }

    public Boolean getLo() {
        return userConfig.getBoolean("Lo", false);
    }

    public void setLo(Boolean value) {
        userConfig.edit().putBoolean("Lo", value).commit();
    }

    public String getvi() {
        return userConfig.getString("vi", "");
    }

    public void setvi(String value) {
        userConfig.edit().putString("vi", value).commit();
    }

    public String getEmail() {
        return userConfig.getString("email","");
    }

    public void setEmail(String value) {
        userConfig.edit().putString("email", value).commit();
    }
}
