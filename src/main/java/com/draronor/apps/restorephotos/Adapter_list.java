/*
 * Binds one folder row per entry of the shared ListActivity.image_path list, where each entry is a
 * list of paths for one folder. Each row is a FolderItemView wrapped in a ViewWrapper. Binding
 * picks the folder list for the position and shows its size as a count. It then hides the overlay,
 * clears the tint, attaches a FolderClickListener for the position and loads a thumbnail with
 * Glide.
 */
package com.draronor.apps.restorephotos;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import listeners.FolderClickListener;

import java.util.ArrayList;

public class Adapter_list extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public ViewWrapper<FolderItemView> onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewWrapper<>(new FolderItemView(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FolderItemView folderItemView = (FolderItemView) viewHolder.itemView;
        ArrayList<String> folder;
        // An empty folder is skipped: its index is remembered and later positions read the next entry
        if (ListActivity.image_path.get(i).size() != 0) {
            int skippedIndex = folderItemView.skippedIndex;
            // A skippedIndex of 0 counts as no recorded skip, so the position reads its own index.
            if (skippedIndex == 0) {
                folder = ListActivity.image_path.get(i);
            } else if (i >= skippedIndex) {
                folder = ListActivity.image_path.get(i + 1);
            } else {
                folder = ListActivity.image_path.get(i);
            }
        } else {
            // For folder sizes [3, 0, 5], position 1 stores skippedIndex 1 and reads index 2, so
            // the row shows "5 Picture".
            folderItemView.skippedIndex = i;
            folder = ListActivity.image_path.get(i + 1);
        }
        String countText = folder.size() + " Picture";
        folderItemView.countText.setText(countText);
        folderItemView.overlayView.setVisibility(View.GONE);
        ImageView imageView = folderItemView.imageView;
        // An all-zero ARGB filter is fully transparent, which removes any tint left from an
        // earlier bind.
        imageView.setColorFilter(Color.argb(0, 0, 0, 0));
        imageView.setOnClickListener(new FolderClickListener(folderItemView, i));
        // The thumbnail path comes from the view's own imagePaths at the same position, not from
        // the chosen folder list; the placeholder color shows until Glide finishes.
        Glide.with(imageView.getContext()).load(folderItemView.imagePaths.get(i))
                .placeholder(R.color.item_background)
                .centerCrop().into(imageView);
    }

    @Override
    public int getItemCount() {
        // ListActivity keeps no empty folder, so every folder is shown.
        return ListActivity.image_path.size();
    }
}
