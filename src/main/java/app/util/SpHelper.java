/*
 * Stores and reads single values in one SharedPreferences file, sp_data by default, choosing the
 * typed call from the runtime type of the value or default. getValue picks the getter from the
 * default's class, so callers must pass a default of the stored type. putValue picks the putter
 * from the value's class and removes the key when the value is null. Every write ends with
 * commit(), which writes synchronously on the calling thread before returning.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    public static String spFileName = "sp_data";

    private static SharedPreferences getPrefs(Context context, String spName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static Object getValue(Context context, String name, Object defValue) {
        return getValueFrom(context, spFileName, name, defValue);
    }

    private static Object getValueFrom(Context context, String spName, String name, Object defValue) {
        SharedPreferences preferences = getPrefs(context, spName);
        // A default of any other type, including null, yields null without reading a value.
        if (defValue instanceof String) {
            return preferences.getString(name, (String) defValue);
        } else if (defValue instanceof Integer) {
            return preferences.getInt(name, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return preferences.getBoolean(name, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return preferences.getFloat(name, (Float) defValue);
        } else if (defValue instanceof Long) {
            return preferences.getLong(name, (Long) defValue);
        } else {
            return null;
        }
    }

    private static void removeFrom(Context context, String spName, String name) {
        SharedPreferences.Editor editor = getPrefs(context, spName).edit();
        editor.remove(name);
        // commit() writes the change to disk before returning.
        editor.commit();
    }


    public static void remove(Context context, String name) {
        removeFrom(context, spFileName, name);
    }

    public static void putValue(Context context, String name, Object value) {
        if (value == null) {
            remove(context, name);
        } else {
            putValueTo(context, spFileName, name, value);
        }
    }

    /**
     * A value of an unsupported type stores nothing, though commit() still runs.
     */
    private static void putValueTo(Context context, String spName, String name, Object value) {
        SharedPreferences.Editor editor = getPrefs(context, spName).edit();
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        }
        editor.commit();
    }
}
