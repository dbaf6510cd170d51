/*
 * Activity that pages through images full screen in a ViewPager. onCreate reads a JSON list of
 * image path strings from the default SharedPreferences under the key Arraylist_imagespath and
 * gives it to FullscreenImagePagerAdapter. onStart then moves the pager to the page given by the
 * intent's position extra.
 */
package com.draronor.apps.restorephotos;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Fullscreen_ImageSlider extends Activity {


    ViewPager imagePager;
    FullscreenImagePagerAdapter imagePagerAdapter;

    public ArrayList<String> loadImagePaths(String preferencesKey) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final String storedArrayList = prefs.getString(preferencesKey, null);
        final Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the ArrayList<String> element type that erasure
        // would drop. If the key is absent, the stored string is null and Gson returns null rather
        // than an empty list.
        final ArrayList<String> storedList = gson.fromJson(
                storedArrayList, new TypeToken<ArrayList<String>>() {}.getType());
        return storedList;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen__image_slider);

        imagePager = findViewById(R.id.pager);



        ArrayList<String> tempImagesURL = loadImagePaths("Arraylist_imagespath");
        imagePagerAdapter = new FullscreenImagePagerAdapter(Fullscreen_ImageSlider.this, tempImagesURL);
        imagePager.setAdapter(imagePagerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Get the intent data
        Intent intent = getIntent();

        // onStart runs after onCreate has set the adapter, and again each time the activity
        // returns to the foreground, so the pager is reset to this index every time. A missing
        // extra gives page 0.
        int pos = intent.getIntExtra("position", 0); // default to 0
        // Defines the current position of ViewPager
        imagePager.setCurrentItem(pos);
    }
}
