// Stand-in for Tencent's MMKV key-value store: a small working replacement that keeps its values in one file, since the real one needs Android native libraries.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Properties;

/**
 * The app's one key-value store. Values live in memory and are written through to the file
 * {@code <filesDir>/mmkv/default} at every put, so they outlive a restart of the app. Parcelables
 * are kept as their {@link Parcel#marshall()} bytes in Base64.
 */
public final class MMKV {
    private static final MMKV DEFAULT = new MMKV();

    private final Properties values = new Properties();
    private File file;

    private MMKV() {
    }

    /**
     * Points the store at {@code <filesDir>/mmkv} and loads what is saved there (nothing, in a new
     * folder). The instance from {@link #defaultMMKV()} stays the same, so callers that cached it
     * see the new contents.
     *
     * @return the root folder's path
     */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        DEFAULT.load(new File(root, "default"));
        return root.getAbsolutePath();
    }

    /** The one store, the same object before and after every {@link #initialize(Context)}. */
    public static MMKV defaultMMKV() {
        // Returns the store even before initialize(), unlike MMKV, which throws
        // IllegalStateException until initialize() has been called.
        return DEFAULT;
    }

    private synchronized void load(File newFile) {
        file = newFile;
        values.clear();
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Sets one value and writes the whole store to its file; false when the file could not be written. */
    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public boolean putBoolean(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public synchronized long getLong(String key, long defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public boolean putLong(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, Base64.getEncoder().encodeToString(parcel.marshall()));
        } finally {
            parcel.recycle();
        }
    }

    /** Rebuilds the stored value with the class's static {@code CREATOR}; defaultValue when the key is not set. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        String value;
        synchronized (this) {
            value = values.getProperty(key);
        }
        if (value == null) {
            return defaultValue;
        }
        byte[] bytes = Base64.getDecoder().decode(value);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass.getName() + " has no public static CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }
}
