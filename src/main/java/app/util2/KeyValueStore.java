/*
 * Persists string key-value pairs in a Properties file. The constructor loads the file once, the
 * getters read the in-memory copy, and every put or remove rewrites the whole file through save.
 * All public accessors are synchronized on the store, so a write and its save finish before
 * another thread reads or writes. Numbers and booleans are stored as text and parsed on read.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * File-backed key-value store of the SDK (dir/name), used where SharedPreferences or the content
 * provider are not. Every write is saved at once.
 */
public class KeyValueStore {

    /** Reads a value of one type from its stored bytes. */
    public interface Codec<T> {
        String tag();

        T deserialize(byte[] data, int offset, int length);
    }

    /** Where the store reports errors and information. */
    public interface Logger {
        void onError(String message, Exception e);

        void i(String key, String value);

        void onFailure(String message, Exception e);
    }

    public static final class Builder {
        public final String dir;
        public final String name;

        public Builder(String dir, String name) {
            this.dir = dir;
            this.name = name;
        }

        public KeyValueStore build() {
            // The file need not exist yet, because the first save creates it and its directories.
            return new KeyValueStore(new File(dir, name));
        }
    }

    public final File file;
    public final Properties values = new Properties();

    public KeyValueStore(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (Exception e) {
                // A failed or partial load is only logged. The store keeps whatever was read,
                // possibly nothing, and the next save writes that content to the file.
                ThreadPools.logger.onError("load " + file, e);
            }
        }
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized String getString(String key, String defValue) {
        return values.getProperty(key, defValue);
    }

    public synchronized int getInt(String key, int defValue) {
        String value = values.getProperty(key);
        try {
            // Text such as "12a", or a value beyond int range, fails parsing and yields defValue,
            // not an exception.
            return value == null ? defValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public synchronized long getLong(String key, long defValue) {
        String value = values.getProperty(key);
        try {
            return value == null ? defValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        String value = values.getProperty(key);
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other stored
        // text reads as false, not as defValue.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public synchronized void putString(String key, String value) {
        // Properties rejects null values, so a null string is stored as a removal and contains
        // then reports false.
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        save();
    }

    public synchronized void putInt(String key, int value) {
        values.setProperty(key, String.valueOf(value));
        save();
    }

    public synchronized void putLong(String key, long value) {
        values.setProperty(key, String.valueOf(value));
        save();
    }

    public synchronized void putBoolean(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
        save();
    }

    public synchronized void remove(String key) {
        values.remove(key);
        save();
    }

    private void save() {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Only the parent directories are created here; FileOutputStream then creates or
            // truncates the file itself.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (Exception e) {
            ThreadPools.logger.onError("save " + file, e);
        }
    }
}
