/*
 * Wires the three menu buttons to their screens. Wallpapers and puzzle both open WallpaperGridMenu
 * and differ only in the "name" extra, while the quiz opens QuizQuestions with no extra.
 */
package com.sollano.videos.surya.suryamovies;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The menu: opens the wallpaper grid, the puzzle grid or the quiz.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        // The names are the exact values that WallpaperGridMenu compares.
        open(R.id.wallpapers, WallpaperGridMenu.class, "Wall Papers");
        open(R.id.puzzle, WallpaperGridMenu.class, "Puzzle");
        open(R.id.quiz, QuizQuestions.class, null);
    }

    /**
     * Each call registers one click listener. A null name leaves the extra out entirely, which
     * MainActivityTest checks for the quiz.
     */
    private void open(int buttonId, final Class<?> activity, final String name) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, activity);
                if (name != null) {
                    intent.putExtra("name", name);
                }
                startActivity(intent);
            }
        });
    }
}
