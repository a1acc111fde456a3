package com.garvotor.epassbase.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the SDK's values, all strings, in one SharedPreferences file.
 */
public class SPUtils {

    private static final String FILE_NAME = "epass_sp";

    public static void put(Context context, String key, Object object) {
        // Every value is stored as its String.valueOf form, so null is stored as "null".
        preferences(context).edit().putString(key, String.valueOf(object)).apply();
    }

    /**
     * Returns the stored value, or defaultObject when there is none.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // A stored empty string is returned as it is, not replaced by the default. Callers cast
        // the result to String.
        Object mValue = preferences(context).getAll().get(key);
        return mValue != null ? mValue : defaultObject;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
