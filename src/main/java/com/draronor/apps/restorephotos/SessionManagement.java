/*
 * Stores a path string and a checked flag in the "myPrefs" preferences of the given context. One
 * editor is made in the constructor and reused, each setter writes one key and commits
 * synchronously, and getPath returns "d_path" when no path was saved.
 */
package com.draronor.apps.restorephotos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagement {

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public SessionManagement(Context context) {
        prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getPath() {
        return prefs.getString("d_path", "d_path");
    }

    public boolean isChecked() {
        return prefs.getBoolean("isChecked", false);
    }

    public void setChecked(boolean isChecked) {
        editor.putBoolean("isChecked", isChecked);
        editor.commit();
    }

    public void setPath(String path) {
        editor.putString("d_path", path);
        editor.commit();
    }
}
