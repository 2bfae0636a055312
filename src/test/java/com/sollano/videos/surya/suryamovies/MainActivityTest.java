/*
 * Checks that each menu button starts the right screen with the right name extra. clickMenu is the
 * shared entry point for the other test classes. It resolves the launcher intent from the
 * manifest, asserts that it names MainActivity, builds the menu, clicks one button and returns the
 * intent that Robolectric recorded. The new screen is not started; callers build it themselves
 * from that intent.
 */
package com.sollano.videos.surya.suryamovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the menu as the launcher does, clicks a button and returns the intent it starts. */
    static Intent clickMenu(int buttonId) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms the manifest's launcher is the menu, so tests that start here follow the path
        // of a real launch.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        menu.findViewById(buttonId).performClick();
        // Robolectric records started intents instead of launching them; this takes the next one,
        // or null when the click started nothing.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void eachButtonStartsItsScreen() {
        Intent wallpapers = clickMenu(R.id.wallpapers);
        assertEquals(WallpaperGridMenu.class.getName(), wallpapers.getComponent().getClassName());
        assertEquals("Wall Papers", wallpapers.getStringExtra("name"));
        Intent puzzle = clickMenu(R.id.puzzle);
        assertEquals(WallpaperGridMenu.class.getName(), puzzle.getComponent().getClassName());
        assertEquals("Puzzle", puzzle.getStringExtra("name"));
        Intent quiz = clickMenu(R.id.quiz);
        assertEquals(QuizQuestions.class.getName(), quiz.getComponent().getClassName());
        assertNull(quiz.getStringExtra("name"));
    }
}
