/*
 * Stores a first-launch flag in a private SharedPreferences file; the flag reads as true until it
 * is set otherwise.
 */
package com.draronor.apps.restorephotos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    /**
     * One editor is created here and reused; the lint warning is silenced because edit() has no
     * matching commit in the constructor.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefManager(Context context){

        preferences = context.getSharedPreferences("androidhive-welcome", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public boolean isFirstTimeLaunch() {
        return preferences.getBoolean("IsFirstTimeLaunch", true);
    }

    public void setFirstTimeLaunch(boolean firstTimeLaunch) {
        editor.putBoolean("IsFirstTimeLaunch", firstTimeLaunch);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
}
