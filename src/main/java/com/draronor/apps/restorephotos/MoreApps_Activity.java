/*
 * Builds the fixed three-row more-apps list from string resources and hands it to MoreAppAdapter
 * in a vertical list; the row order must stay in step with the store pages MoreAppAdapter picks by
 * position.
 */
package com.draronor.apps.restorephotos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.apps.restorephotos.Classes.Moreapp_class;

import java.util.ArrayList;

/**
 * Lists the other apps. The rows follow MoreAppAdapter's store pages by position: photo restore,
 * duplicate finder, video recovery.
 */
public class MoreApps_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);

        // All three rows share the launcher icon; only titles and subtitles differ. Adding or
        // reordering a row here needs the same change in MoreAppAdapter's position mapping.
        ArrayList<Moreapp_class> apps = new ArrayList<>();
        apps.add(new Moreapp_class(getString(R.string.moreapp_restore_title), getString(R.string.moreapp_restore_sub), R.drawable.ic_launcher));
        apps.add(new Moreapp_class(getString(R.string.moreapp_duplicate_title), getString(R.string.moreapp_duplicate_sub), R.drawable.ic_launcher));
        apps.add(new Moreapp_class(getString(R.string.moreapp_video_title), getString(R.string.moreapp_video_sub), R.drawable.ic_launcher));

        RecyclerView recyclerView = findViewById(R.id.rvContacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MoreAppAdapter(apps, this));
    }
}
