/*
 * Stand-in for the maker's local cache library (data.cache.local), which no registry serves:
 * a small disk cache of Serializable objects, one file per key under the app's cache dir
 * ("ACache"). Called members only (put by the app, getAsObject for the app's readers and RxCache).
 */
package data.cache.local.store;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Cache {
    private static final Map<String, Cache> INSTANCES = new HashMap<>();

    private final File dir;

    private Cache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static Cache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (INSTANCES) {
            Cache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new Cache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /** Stores value under key (a null value removes the key). */
    public synchronized void put(String key, Serializable value) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            file.delete();
        }
    }

    /** The value stored under key, or null when there is none or it cannot be read. */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    private File fileOf(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
