/*
 * Shows the images a restore just saved as a two-column grid and opens the full-screen slider at a
 * tapped one. onCreate decodes the path list from the intent's JSON extra into restoredPaths,
 * which the inner adapter reads both for its count and for each cell's Glide load. A tap first
 * writes the whole list to the default preferences and then starts the slider with the tapped
 * index, so the list is already stored when the slider looks for it.
 */
package com.draronor.apps.restorephotos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The grid of images a restore just saved, from the "AllRes" extra (Gson JSON of their paths). A
 * tap opens the full-screen slider at that image.
 */
public class AllRestoreImage extends AppCompatActivity {
    /**
     * Decoded once in onCreate; the adapter only indexes into it by position and never changes it.
     */
    private ArrayList<String> restoredPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_restore_image);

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

        // The anonymous TypeToken subclass keeps the generic type ArrayList<String> at runtime,
        // which Gson needs in order to build a list of strings rather than raw objects.
        restoredPaths = new Gson().fromJson(getIntent().getStringExtra("AllRes"),
                new TypeToken<ArrayList<String>>() {
                }.getType());

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new RestoredImageAdapter(this));
    }

    /**
     * One iem_lists cell per restored path.
     */
    private class RestoredImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        private final Context context;

        RestoredImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iem_lists, parent, false));
        }

        @Override
        public void onBindViewHolder(final ImageViewHolder holder, int position) {
            // The placeholder colour fills the cell until the file is decoded; centerCrop scales
            // the image to cover the cell and trims what overflows.
            Glide.with(this.context)
                    .load(restoredPaths.get(position))
                    .placeholder(R.color.item_background)
                    .centerCrop()
                    .into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fullscreen_ImageSlider.loadImagePaths reads the list back from here.
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("Arraylist_imagespath", new Gson().toJson(restoredPaths))
                            .apply();
                    Intent intent = new Intent(context, Fullscreen_ImageSlider.class);
                    // getAdapterPosition is read at tap time rather than using the bound position,
                    // so the index matches the cell's current place in the list.
                    intent.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return restoredPaths.size();
        }
    }
}
