/*
 * Lets any View serve as a RecyclerView item holder, adding nothing beyond it.
 */
package com.draronor.apps.restorephotos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    public ViewWrapper(V itemView) {
        super(itemView);
    }
}
