/*
 * Reads and writes a path under "d_path" and a flag under "isChecked" in the private "myPrefs"
 * SharedPreferences file.
 */
package com.draronor.apps.restorephotos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class PreferenceStore {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;


    public PreferenceStore(Context context) {

        prefs = context.getSharedPreferences("myPrefs",
                Context.MODE_PRIVATE);
        // One editor is created here and reused, and each setter commits synchronously on the
        // calling thread.
        editor = prefs.edit();
    }

    public String getPath() {
        // When no path has been saved, the key name itself is returned as the default.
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
