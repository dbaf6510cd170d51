/*
 * Shows a list of other apps, each row with a name, subtitle, icon and install button, built from
 * a list of Moreapp_class items. Rows are inflated from more_ads_lay, their views are looked up
 * once in ViewHolder, and binding copies the item's fields into them. The install button opens a
 * fixed store page chosen by row position.
 */
package com.draronor.apps.restorephotos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.apps.restorephotos.Classes.Moreapp_class;

import java.util.List;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {
    public final Context context;
    public final List<Moreapp_class> items;

    /**
     * Caches the four child views of a row so that binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public Button install_btn;

        public ImageView image_;
        public TextView sub_text;

        public ViewHolder(View v) {
            super(v);
            this.nameTextView = v.findViewById(R.id.name_);
            this.sub_text = v.findViewById(R.id.sub_title);
            this.image_ = v.findViewById(R.id.image_);
            this.install_btn = v.findViewById(R.id.install_button);
        }
    }

    public MoreAppAdapter(List<Moreapp_class> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_ads_lay, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        final Moreapp_class item = this.items.get(position);
        holder.nameTextView.setText(item.getmName());
        holder.sub_text.setText(item.getSub_title());
        // The value from getImage is used as a drawable resource id.
        holder.image_.setImageResource(item.getImage());

        holder.install_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link depends only on the row position, not on the item: positions 0 to 2
                // each open their own listing, and the button on any later row does nothing.
                if (position == 0) {
                    MoreAppAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.restoremy")));
                } else if (position == 1) {
                    MoreAppAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.duplicate")));
                } else if (position == 2) {
                    MoreAppAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.videorecovery")));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
