/*
 * Feeds a ViewPager with one page per image path: each page is inflated when the pager asks for
 * it, its image is loaded by Glide, and the inflated view itself is the key the pager tracks. The
 * page count is read from the list passed in.
 */
package com.draronor.apps.restorephotos;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One full-screen page per image path; the close button ends the slider.
 */
public class FullscreenImagePagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<String> imagePaths;

    public FullscreenImagePagerAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view, so a page matches its key only by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly below.
        View page = LayoutInflater.from(this.activity).inflate(R.layout.layout_fullscreen_image, container, false);
        ImageView imgDisplay = page.findViewById(R.id.imgDisplay);
        Button btnClose = page.findViewById(R.id.btnClose);
        Glide.with(this.activity).load(this.imagePaths.get(position)).into(imgDisplay);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
