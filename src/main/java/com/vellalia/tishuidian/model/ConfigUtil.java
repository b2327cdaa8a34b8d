/*
 * Keeps login state and user fields in one private SharedPreferences file, reached through a
 * single lazily created instance. Each getter reads one key and falls back to false or an empty
 * string when the key is absent. Each setter writes one key and commits synchronously, so the
 * value is on disk when the call returns.
 */
package com.vellalia.tishuidian.model;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigUtil {
    private static ConfigUtil configUtil;
    private SharedPreferences userConfig;

    private ConfigUtil(Context context) {
        init(context);
    }

    /**
     * Only the Context from the first call opens the file. Later calls return the same instance
     * and ignore their argument.
     */
    public static ConfigUtil getConfigUtil(Context context) {
        if (configUtil == null)
            configUtil = new ConfigUtil(context);
        return configUtil;
    }

    private void init(Context context) {
        userConfig = context.getSharedPreferences("com.tizs.ti.tishuidian", Context.MODE_PRIVATE);
    }

    public Boolean getLogined() {
        return userConfig.getBoolean("logined", false);
    }

    public void setLogined(Boolean value) {
        // commit() blocks until the write finishes, unlike apply().
        userConfig.edit().putBoolean("logined", value).commit();
    }

    public String getid() {
        return userConfig.getString("id", "");
    }

    public void setid(String value) {
        userConfig.edit().putString("id", value).commit();
    }

    public String getEmail() {
        return userConfig.getString("email", "");
    }

    public void setEmail(String value) {
        userConfig.edit().putString("email", value).commit();
    }

    public String getusername() {
        return userConfig.getString("username", "");
    }

    public void setusername(String value) {
        userConfig.edit().putString("username", value).commit();
    }

    public String getvi() {
        return userConfig.getString("vi", "");
    }

    public void setvi(String value) {
        userConfig.edit().putString("vi", value).commit();
    }
}
