/*
 * Shows the scanned folders as a two-column grid and keeps them in step with deletions made inside
 * a folder. onCreate picks the full or partial scan map from the "limit" extra and copies its
 * non-empty folders into the static folderNames and image_path lists, which FolderItemView and
 * FolderClickListener read by position. The lists inside image_path are the scan map's own lists,
 * so removing paths from them also removes them from the map. Deleted paths come back by local
 * broadcast to a receiver that lives from onCreate to onDestroy.
 */
package com.draronor.apps.restorephotos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The folder grid. folderNames and image_path hold the scanned folders in one order, so index i
 * of each describes the same folder.
 */
public class ListActivity extends AppCompatActivity {
    public static ArrayList<String> folderNames;
    public static ArrayList<ArrayList<String>> image_path;

    private Adapter_list adapter;
    private RecyclerView recyclerView;

    /**
     * FolderActivity sends "Deleted Paths" when it is left; the deleted images leave every folder.
     */
    private final BroadcastReceiver deletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<String> deleted = intent.getStringArrayListExtra("Deleted List");
            // A folder left with no image leaves the grid.
            for (int i = image_path.size() - 1; i >= 0; i--) {
                image_path.get(i).removeAll(deleted);
                if (image_path.get(i).isEmpty()) {
                    image_path.remove(i);
                    // Removed at the same index so the two lists stay aligned.
                    folderNames.remove(i);
                }
            }
            // New cells: a FolderItemView takes the folders' first images when it is made.
            recyclerView.setAdapter(adapter);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);

        // Any other value, including the default 0 when the extra is absent, selects the partial
        // scan.
        int limit = getIntent().getIntExtra("limit", 0);
        // A limit of 100 is the full scan; ImageScanTask fills the matching map.
        HashMap<String, ArrayList<String>> folders = limit == 100
                ? ImageScanTask.foldersFullScan : ImageScanTask.foldersPartialScan;
        folderNames = new ArrayList<>();
        image_path = new ArrayList<>();
        // HashMap iteration order decides the grid order; it is not sorted.
        for (Map.Entry<String, ArrayList<String>> entry : folders.entrySet()) {
            // A folder emptied by deletes in an earlier visit is left out.
            if (entry.getValue().isEmpty()) {
                continue;
            }
            folderNames.add(entry.getKey());
            image_path.add(entry.getValue());
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.images);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new Adapter_list();
        recyclerView.setAdapter(adapter);

        // Registered after recyclerView and adapter are set, since onReceive uses both.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(deletedReceiver, new IntentFilter("Deleted Paths"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deletedReceiver);
        super.onDestroy();
    }
}
