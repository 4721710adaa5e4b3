/*
 * Brings up the in-memory API server first and resolves the launcher activity from the package
 * manager's launch intent. It then drives that activity through the full Robolectric lifecycle,
 * dumps its text depth-first, and renders its decor view into a PNG. The server is stopped in a
 * finally block whatever fails in between.
 */
package com.evrolor.swapnaija;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import webapi.ApiServer;

/**
 * The start: runs the app under Robolectric against the web API replacement, opens the activity
 * that the manifest names as launcher, prints its screen and saves it as target/start.png.
 * Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(Paths.get("stubs/server/seed.json"));
        // Started before the activity is built, so that requests made during setup() already find
        // the proxy properties that start() sets.
        server.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // If the manifest names no launcher activity, getLaunchIntentForPackage gives null and
            // this line fails with a NullPointerException.
            Class<? extends Activity> screen =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the decor view is
            // attached and measured; without it the width and height would be zero and
            // createBitmap would throw.
            Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
            System.out.println("Screen: " + activity.getTitle());
            print(activity.getWindow().getDecorView());

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Spinners print only their selected item and return, because a Spinner is itself a ViewGroup
     * whose item views would otherwise be printed too.
     */
    private static void print(View view) {
        if (view instanceof Spinner) {
            System.out.println("  Spinner: " + ((Spinner) view).getSelectedItem());
            return;
        }
        // Visibility is checked on each TextView alone, so a visible TextView inside a hidden
        // parent still prints; EditTexts and Buttons print here under their own class names, with
        // any hint in brackets.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() == null ? "" : " [" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
