/*
 * Tests the wallpaper grid in both modes, opened through MainActivityTest.clickMenu so the name
 * extra is the one the menu sends. openGrid and tap are shared with ActorPuzzleTest; tap clicks a
 * grid item and returns the intent Robolectric recorded instead of starting it. The tests check
 * each title, the item count against the asset folder, the position extra, the up arrow, and that
 * FullScreenImage loads the tapped image.
 */
package com.sollano.videos.surya.suryamovies;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGridMenuTest {

    static WallpaperGridMenu openGrid(int menuButton) {
        return Robolectric.buildActivity(WallpaperGridMenu.class, MainActivityTest.clickMenu(menuButton)).setup().get();
    }

    /** Taps an image of the grid and returns the intent that the tap starts. */
    static Intent tap(WallpaperGridMenu grid, int position) {
        ((GridView) grid.findViewById(R.id.grid)).performItemClick(null, position, position);
        // Null when the tap started nothing.
        return shadowOf(grid).getNextStartedActivity();
    }

    private static String title(WallpaperGridMenu grid) {
        return ((Toolbar) grid.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void wallpapersListEveryImageAndOpenTheTappedOne() throws Exception {
        WallpaperGridMenu grid = openGrid(R.id.wallpapers);
        assertEquals(grid.getString(R.string.wallpapertitle), title(grid));
        // The count must equal the number of entries in the folder, so every asset file is listed.
        assertEquals(grid.getAssets().list("wallpapers").length, ((GridView) grid.findViewById(R.id.grid)).getCount());
        // The first tap opens the image once the ad is dismissed, the second straight away.
        Intent afterAd = tap(grid, 2);
        assertEquals(FullScreenImage.class.getName(), afterAd.getComponent().getClassName());
        assertEquals(2, afterAd.getIntExtra("position", -1));
        // The second tap returns its intent at once, with the position of the image tapped.
        assertEquals(3, tap(grid, 3).getIntExtra("position", -1));
    }

    @Test
    public void puzzleGridOpensTheTappedPuzzle() {
        WallpaperGridMenu grid = openGrid(R.id.puzzle);
        assertEquals(grid.getString(R.string.puzzletitle), title(grid));
        Intent intent = tap(grid, 1);
        assertEquals(ActorPuzzle.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void upArrowFinishesTheGrid() {
        WallpaperGridMenu grid = openGrid(R.id.wallpapers);
        shadowOf(grid).clickMenuItem(android.R.id.home);
        assertTrue(grid.isFinishing());
    }

    @Test
    public void fullScreenImageShowsTheImageOfItsPosition() throws Exception {
        Intent intent = tap(openGrid(R.id.wallpapers), 3);
        FullScreenImage screen = Robolectric.buildActivity(FullScreenImage.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.image);
        // Glide decodes on its own threads.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
        // Glide keeps its request, which names the image it loads, on the view; wall4 is the fourth.
        assertTrue(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
                .contains("file:///android_asset/wallpapers/wall4.png"));
    }
}
