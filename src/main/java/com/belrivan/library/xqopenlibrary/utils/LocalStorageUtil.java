/*
 * Wraps one private SharedPreferences file, chosen by name at construction, with string and
 * boolean getters and setters.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储工具，一个实例对应一个文件（name）
 */
public class LocalStorageUtil {

    private SharedPreferences mPreferences;

    public LocalStorageUtil(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following getString already sees the value.
        mPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void clear() {
        // Removes every key of this file only; files opened under other names are untouched.
        mPreferences.edit().clear().apply();
    }
}
