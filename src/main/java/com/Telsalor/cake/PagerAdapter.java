/*
 * Supplies the pages of the full-screen pager. Each position maps to one URL in the list and gets
 * its own ImageView, which Glide fills. The pager calls instantiateItem and destroyItem to add and
 * remove views as the user scrolls.
 */
package com.Telsalor.cake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pages of WallpaerPagerActivity, one full-screen picture a URL.
 */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private final Context context;
    private final ArrayList<String> imgList;

    public PagerAdapter(Context context, ArrayList<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This check works only because instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added by hand below. The item_page root must
        // be an ImageView, or the cast throws.
        ImageView page = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_page, container, false);
        Glide.with(context).load(imgList.get(position)).placeholder(R.drawable.placeholder).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the same view that instantiateItem added, so removing it undoes that step
        // exactly.
        container.removeView((View) object);
    }
}
