/*
 * RecyclerView holder that looks up the item view's Imagex ImageView once and keeps it in a field.
 */
package com.draronor.apps.restorephotos;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

class ImageViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);

        imageView = view.findViewById(R.id.Imagex);

    }

}
