/*
 * Uses AppTest's helpers but not its server, so MainActivity fetches whatever ApiConfig.HOME_URL
 * holds and await has no latch to open. A toast marks a failed load. In that case the image wait,
 * the slider and the list openings are skipped.
 */
package com.hotsmovie.newstudioworlds;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (see README): MainActivity against ApiConfig.HOME_URL. Prints the app's log, the toast, the
 * titles that the slider and each row show, writes target/home.png, then taps both "More" buttons and prints
 * the lists that they open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Only children laid out on screen are printed, and each needs a view with the id title.
     */
    static void print(String name, View list) {
        StringBuilder titles = new StringBuilder(name + ":");
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) titles.append(" | ").append(AppTest.title(list, i));
        System.out.println(titles);
    }

    @Test
    public void start() throws Exception {
        // Sends Robolectric's log to standard output, so the app's log lines appear with the rest.
        ShadowLog.stream = System.out;
        View home = AppTest.loadHome();
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // Any toast means the load failed, for lack of a network or of data.
        boolean loaded = ShadowToast.getLatestToast() == null;
        if (loaded) {
            View slider = ((ViewGroup) home.findViewById(R.id.ContainerSlider)).getChildAt(0);
            View thumbnail = ((ViewGroup) home.findViewById(R.id.rv_one)).getChildAt(0);
            // images load through Picasso, then fade in
            AppTest.await(() -> ((ImageView) thumbnail.findViewById(R.id.image)).getDrawable() != null
                    && ((ImageView) ((ViewGroup) slider).getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
            // One more simulated second lets the fade-in finish before the screenshot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print("Slider", slider);
        }
        print("Categories", home.findViewById(R.id.cat_home));
        int[] headings = {R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four};
        int[] rows = {R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four};
        for (int i = 0; i < rows.length; i++) print(AppTest.text(home, headings[i]), home.findViewById(rows[i]));

        View screen = home.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The empty array skips the lists when loading failed.
        for (int button : loaded ? new int[] {R.id.btn_one, R.id.btn_two} : new int[0]) {
            home.findViewById(button).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The recorded intent carries the "which" extra, so building the activity from it
            // opens the same list.
            ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
            AppTest.await(() -> list.recyclerView.getAdapter() != null);
            print("List which=" + intent.getStringExtra("which"), list.recyclerView);
        }
    }
}
