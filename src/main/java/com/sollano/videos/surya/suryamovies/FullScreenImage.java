/*
 * Shows one wallpaper full screen: the position extra (0 when absent) is looked up in a freshly
 * loaded WallpaperAdapter, and Glide loads that asset into the image view.
 */
package com.sollano.videos.surya.suryamovies;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the wallpaper at the "position" extra, filling the screen.
 */
public class FullScreenImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_image);
        WallpaperAdapter wallpapers = new WallpaperAdapter(this);
        wallpapers.load();
        ImageView image = findViewById(R.id.image);
        Glide.with(this).load("file:///android_asset/" + wallpapers.getItem(getIntent().getIntExtra("position", 0))).into(image);
    }
}
