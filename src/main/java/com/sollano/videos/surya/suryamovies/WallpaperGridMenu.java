/*
 * Shows a grid of images that opens either a full-screen wallpaper or a puzzle for the tapped
 * position. Which one depends on the "name" extra in the launching intent. For wallpapers, a
 * loaded interstitial ad is shown first and the image opens once the ad closes, using the position
 * saved in clickedPosition; puzzles open ActorPuzzle directly. A new ad is requested on creation
 * and whenever the activity resumes without one.
 */
package com.sollano.videos.surya.suryamovies;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class WallpaperGridMenu extends AppCompatActivity {
    /**
     * Tapped grid position, sent as the "position" extra when the image opens from the ad
     * callbacks.
     */
    int clickedPosition;
    private InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Dismissing the ad, or its failure to show, opens the full-screen image for clickedPosition,
     * so the click handler must set that field before it shows the ad.
     */
    public void loadInterstitialAd(){
        InterstitialAd.load(WallpaperGridMenu.this, getString(R.string.adunitid), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Cleared before the image opens, so a later tap with no ad reloaded opens
                        // the image directly, and onResume requests a new ad when the user comes
                        // back.
                        interstitialAd = null;

                        Intent intent = new Intent(WallpaperGridMenu.this, FullScreenImage.class);
                        intent.putExtra("position", clickedPosition);
                        startActivity(intent);
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        interstitialAd = null;
                        // Reuses the dismissal path, so an ad that fails to show still opens the
                        // chosen image.
                        onAdDismissedFullScreenContent();
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_gridmenu);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(R.string.wallpapertitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        adRequest = new AdRequest.Builder().build();
        loadInterstitialAd();

        Intent intent = getIntent();
        // Decides the mode: "Wall Papers" keeps the wallpaper title and any other value switches
        // to the puzzle title. Only "Wall Papers" and "Puzzle" act on taps.
        String name = intent.getStringExtra("name");

        if(!name.equals("Wall Papers")){
            setTitle(R.string.puzzletitle);
        }
        GridView gridView = findViewById(R.id.grid);
        final WallpaperAdapter gridAdapter = new WallpaperAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridAdapter.load();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickedPosition = position;
                if(name.equals("Wall Papers")){

                    // With no ad ready the image opens straight away; the ad path opens it only
                    // once the ad is dismissed or fails to show.
                    if (interstitialAd != null) {
                        interstitialAd.show(WallpaperGridMenu.this);
                    }
                    else {
                        Intent intent = new Intent(WallpaperGridMenu.this, FullScreenImage.class);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
                else if(name.equals("Puzzle")){
                    // Puzzle taps never show the ad and pass the tapped position straight through.
                    Intent intent = new Intent(WallpaperGridMenu.this, ActorPuzzle.class);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Covers a return from FullScreenImage after the ad was used up, as well as earlier failed
        // loads.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
        super.onResume();
    }
}
