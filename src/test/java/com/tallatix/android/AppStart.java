/*
 * Brings up the stub server, the download service and the home screen in that order, then clicks
 * each tab, waits for its calls and saves a PNG of the window. The server starts first so
 * server_url already points at it when the activity makes its first calls. Host registers the
 * download service before the activity is built, so a bindService made during setup finds its
 * binder.
 */
package com.tallatix.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tallatix.android.view.homepage.HomePageActivity;
import com.tallatix.mengdu.R;
import com.tallatix.stub.server.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, with Robolectric as its host (not a test; run with mvn -B test -Dtest=AppStart):
 * starts the stub book server, points server_url at it, starts HomePageActivity, walks the four
 * tabs and writes a screenshot of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        BookServer server = Server.start();
        Host.startDownloadService();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Waits until the start-up calls to the stub server and their callbacks are done before
        // touching the screen.
        Server.settle();
        // Start-up leaves a dialog open, and this line depends on it: getLatestDialog gives null
        // when none was shown.
        ShadowDialog.getLatestDialog().dismiss();
        // tabs and names are parallel arrays, so the click on tabs[i] is saved as names[i] +
        // ".png".
        int[] tabs = {R.id.home_tab_recommend, R.id.home_tab_follow, R.id.home_tab_explore, R.id.home_tab_mine};
        String[] names = {"recommend", "follow", "explore", "mine"};
        new File("target/screens").mkdirs();
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            Server.settle();
            View screen = home.getWindow().getDecorView();
            // Draws the decor view into an ARGB_8888 bitmap of the view's own size; NATIVE
            // graphics mode is what makes the drawing produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screens/" + names[i] + ".png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        server.stop();
    }
}
