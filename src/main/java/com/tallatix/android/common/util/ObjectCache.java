/*
 * Saves and loads objects as Gson JSON, one file per key, inside a folder named by cache under
 * getFilesDir. Reads and writes run on the caller's thread.
 */
package com.tallatix.android.common.util;

import com.google.gson.Gson;
import com.tallatix.android.common.application.ApplicationData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Objects kept as Gson JSON, one file per key in a cache folder under the app's files dir.
 */
public class ObjectCache {

    private static final Gson GSON = new Gson();

    private static File file(String cache, String key) {
        // The folder sits directly under the files dir: cache USER_INFO_CACHE and key k give
        // files/user_info/k.
        return new File(new File(ApplicationData.instance.getFilesDir(), cache), key);
    }

    /**
     * Returns null when nothing is kept or the file cannot be read.
     */
    public static Object get(String cache, String key, Class<?> type) {
        File file = file(cache, key);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // The result comes back as Object; the caller casts it to type.
            return GSON.fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps object under key; null deletes it.
     */
    public static void put(Object object, String cache, String key) {
        File file = file(cache, key);
        if (object == null) {
            // Deleting a file that does not exist returns false, which is ignored here.
            file.delete();
            return;
        }
        // The cache folder is created on the first write.
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(object, writer);
        } catch (IOException e) {
            // A write error is only logged; the caller is not told.
            AppUtils.log("ObjectCache", "cannot write " + key + ": " + e);
        }
    }
}
