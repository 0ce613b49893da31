/*
 * Fills the grid's cells, with each position loading one URL from the list into the cell's
 * ImageView through Glide. A tap first asks SecongPage to show its interstitial. It then starts
 * WallpaerPagerActivity with the tapped position under "pos" and the whole list under "list", so
 * the pager can open at that picture with the same pictures.
 */
package com.Telsalor.cake;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid cells of SecongPage, one picture a URL. A tap counts towards the interstitial and opens the
 * pager at that picture.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> imgList;

    public RecyclerViewAdapter(Context context, ArrayList<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(imgList.get(position)).placeholder(R.drawable.placeholder).into(holder.imageView);
        // The listener is set again at every bind, so a recycled cell never keeps a previous one.
        // The cast inside it requires the adapter's context to be a SecongPage.
        holder.itemView.setOnClickListener(v -> {
            ((SecongPage) context).showInterstitial();
            Intent intent = new Intent(context, WallpaerPagerActivity.class);
            // The position is read when the tap happens rather than captured at bind time, so it
            // follows the holder if items have moved since binding.
            intent.putExtra("pos", holder.getAdapterPosition());
            intent.putStringArrayListExtra("list", imgList);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated item_image root is itself the ImageView, so no id lookup is needed.
            imageView = (ImageView) itemView;
        }
    }
}
