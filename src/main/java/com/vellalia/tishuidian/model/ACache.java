package com.vellalia.tishuidian.model;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * String cache in files under the app's cache dir: the expiry time (ms), a newline, the value.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // Keys with equal hashes share one file: "Aa" and "BB" both give 2112, and the later put
        // wins.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * Keeps value under key for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        // 1000L keeps the product long: 3,000,000 s is 3,000,000,000 ms, past int range. A put at
        // t with 60 expires at t + 60000.
        String s = (System.currentTimeMillis() + saveTime * 1000L) + "\n" + value;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(s.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored under key or its time has passed.
     */
    public String getAsString(String key) {
        File f = file(key);
        byte[] bytes = new byte[(int) f.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            in.readFully(bytes);
        } catch (IOException e) {
            // A key never put has no file; FileNotFoundException is an IOException, so this gives
            // null.
            return null;
        }
        String s = new String(bytes, StandardCharsets.UTF_8);
        int n = s.indexOf('\n');
        // Only the first newline splits, so values may hold newlines. An expired file is not
        // deleted, only read as null.
        return System.currentTimeMillis() > Long.parseLong(s.substring(0, n)) ? null : s.substring(n + 1);
    }

    public void remove(String key) {
        file(key).delete();
    }
}
