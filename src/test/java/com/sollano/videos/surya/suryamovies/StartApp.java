/*
 * An example entry point run as a test. It finds the launcher activity through the package manager
 * and loads its class by name, so no activity class is hard-coded. It then builds the activity
 * through Robolectric's full lifecycle and prints its title and each button label. printButtons
 * walks the decor view depth-first, so labels print in layout order.
 */
package com.sollano.videos.surya.suryamovies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example, run with `mvn test -Dtest=StartApp`: starts the app's launcher activity, as
 * the manifest names it, and prints its title and button labels.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(activity.getTitle());
        printButtons(activity.getWindow().getDecorView());
    }

    /**
     * Stops at a Button and recurses into any other ViewGroup; views of other kinds print nothing.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("[ " + ((Button) view).getText() + " ]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
