/*
 * Builds one folder cell of the folder grid by inflating item_image into itself and keeping its
 * image, count and overlay views in public fields for the adapter to fill. At construction it
 * copies the first path of every folder in ListActivity.image_path. A cell made before that list
 * changes therefore keeps the old first images, which is why ListActivity sets its adapter again
 * to get new cells.
 */
package com.draronor.apps.restorephotos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One folder cell of the grid (item_image inside). imagePaths holds the first image of each
 * folder (ListActivity keeps no empty one), in Adapter_list's positions.
 */
public class FolderItemView extends RelativeLayout {
    public ImageView imageView;
    public TextView countText;
    public ImageView overlayView;
    public int skippedIndex = 0;
    public ArrayList<String> imagePaths = new ArrayList<>();

    public FolderItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_image, this, true);
        // The cell fills its grid column.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.imageView = findViewById(R.id.image);
        this.countText = findViewById(R.id.folder_count);
        this.overlayView = findViewById(R.id.check_img);
        for (ArrayList<String> folder : ListActivity.image_path) {
            this.imagePaths.add(folder.get(0));
        }
    }
}
