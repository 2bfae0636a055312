/*
 * Lists the files under the wallpapers asset folder, sorted by name, and serves them as grid
 * thumbnails loaded by Glide. load must be called before use; until then the count is zero. A
 * position is an index into the sorted list, so the grid, the full-screen view and the puzzle
 * agree on which image a position means when each loads the same folder.
 */
package com.sollano.videos.surya.suryamovies;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The wallpaper images, the files of assets/wallpapers in name order, shown as thumbnails.
 */
public class WallpaperAdapter extends BaseAdapter {
    static final String FOLDER = "wallpapers";
    private final Context context;
    /**
     * Asset-relative paths such as wallpapers/wall4.png. Each call to load appends, so a second
     * call would list every image twice.
     */
    private final ArrayList<String> paths = new ArrayList<>();

    public WallpaperAdapter(Context context) {
        this.context = context;
    }

    public void load() {
        try {
            String[] names = context.getAssets().list(FOLDER);
            // Sorting fixes the order so that a position names the same image in every activity.
            // The order is by string, so wall10.png sorts before wall2.png.
            Arrays.sort(names);
            for (String name : names) {
                paths.add(FOLDER + "/" + name);
            }
        } catch (IOException e) {
            // No wallpapers folder: the grid stays empty.
        }
        // Lets a grid that is already bound redraw with the new count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    /** The image's asset path. */
    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view and creates a new one only when there is none to recycle.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // 120 dp in pixels: on a screen of density 2, each row is 240 px tall.
            int height = (int) (120 * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(context).load("file:///android_asset/" + getItem(position)).into(image);
        return image;
    }
}
