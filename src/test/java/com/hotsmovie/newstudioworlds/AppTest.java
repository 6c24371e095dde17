/*
 * Drives the app in Robolectric against stubs/www/home.json, served by a local HttpServer on a
 * free port. Before each test, serve starts the server and points ApiConfig.HOME_URL at it. The
 * handler blocks on the latch release, so a screen stays in its loading state until the test calls
 * await. await opens the latch and pumps the main looper until a condition holds. The other
 * helpers start MainActivity and read lists and labels.
 */
package com.hotsmovie.newstudioworlds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.services.util.ApiConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** What the app does, against stubs/www/home.json served on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Static so the static await can open it; each test gets a new one, and once open it stays
     * open, so later requests answer at once.
     */
    static CountDownLatch release; // the server answers once the test awaits the result
    HttpServer server;
    byte[] body; // served at /home.json; null answers 404

    @Before
    public void serve() throws Exception {
        // The path is relative to the working directory, so tests must run from the directory that
        // holds stubs.
        body = Files.readAllBytes(Paths.get("stubs/www/home.json"));
        release = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/home.json", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // A length of -1 sends no body: an empty body answers 200 with none, and null answers
            // 404, which getJsonFromUrl turns into null.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set before any activity starts, because ChannelListActivity reads HOME_URL when it sends
        // the request.
        ApiConfig.HOME_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/home.json";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Lets the server answer, then runs the main looper until done holds, for ten seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // release may be null when serve has not run, as in Start.
        if (release != null) release.countDown();
        // Each pass sleeps 25 ms so the background request can progress, then advances the main
        // looper 25 ms so posted results run; on timeout it simply returns.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    static View home() {
        return Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content);
    }

    static View loadHome() throws InterruptedException {
        View home = home();
        // The progress bar goes away once loading ends, whether with data or with a toast.
        await(() -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return home;
    }

    /** Item count of a list, -1 when it has no adapter. */
    static int count(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        // -1 tells a list that never got an adapter apart from one that got an empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static String title(View list, int item) {
        // Reads the laid-out child at that index, so only items on screen can be reached.
        return text(((ViewGroup) list).getChildAt(item), R.id.title);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void assertLongToast(int message) {
        assertEquals(RuntimeEnvironment.getApplication().getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void homeShowsProgressThenHeadingsRowsAndAds() throws Exception {
        View home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.scrollView).getVisibility());
        await(() -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.scrollView).getVisibility());
        assertEquals("Latest Featured Horror Thriller", text(home, R.id.txt_one) + " " + text(home, R.id.txt_two)
                + " " + text(home, R.id.txt_three) + " " + text(home, R.id.txt_four));
        // The expected counts and titles follow the items in stubs/www/home.json.
        assertEquals(3, count(home.findViewById(R.id.cat_home)));
        assertEquals(2, count(home.findViewById(R.id.rv_one)));
        assertEquals(3, count(home.findViewById(R.id.rv_two)));
        assertEquals(2, count(home.findViewById(R.id.rv_three)));
        assertEquals(2, count(home.findViewById(R.id.rv_four)));
        assertEquals("Comedy", title(home.findViewById(R.id.cat_home), 1));
        assertEquals("Featured B", title(home.findViewById(R.id.rv_two), 1));
        // Expects the line twice, once for each ad that the stub ads report as loaded without
        // video.
        assertEquals(2, ShadowLog.getLogsForTag("EXAMPLE").stream()
                .filter(log -> log.msg.equals("Received an ad that does not contain a video asset.")).count());
    }

    @Test
    public void homeLoadsOnceWhenLeftStoppedOrRecreatedWhileLoading() throws Exception {
        // A first activity is destroyed while its request is still blocked on the latch.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The second activity saves state and stops before its data arrives; await then lets the
        // reply through.
        home.pause().saveInstanceState(new Bundle()).stop();
        await(() -> home.get().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        home.start().resume().recreate();
        await(() -> home.get().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // A single pager in the slider container shows that the recreated screen did not add the
        // slider twice.
        assertEquals(1, ((ViewGroup) home.get().findViewById(R.id.ContainerSlider)).getChildCount());
    }

    @Test
    public void offlineMakesNoRequestAndShowsConnectionToast() {
        Context context = RuntimeEnvironment.getApplication();
        // No active network makes isNetworkAvailable false, so no request is sent.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View home = home();
        assertLongToast(R.string.conne_msg1);
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
        assertEquals(-1, count(home.findViewById(R.id.rv_one)));
    }

    @Test
    public void emptyOrFailedResponseShowsNoDataToast() throws Exception {
        // An empty body gives an empty string and a 404 gives null, and both must end in the
        // no-data toast; by the second pass the latch is open, so the server answers at once.
        for (byte[] answer : new byte[][] {new byte[0], null}) {
            body = answer;
            View home = loadHome();
            assertLongToast(R.string.nodata);
            assertEquals(-1, count(home.findViewById(R.id.rv_one)));
        }
    }

    @Test
    public void partlyBadJsonShowsWhatWasParsedBeforeTheBadKey() throws Exception {
        // Renames one key in the served JSON so that one lookup fails midway; rows filled before
        // it keep their items, and later rows get an adapter with no items.
        body = new String(body).replace("horor_channels", "horror_channels").getBytes();
        View home = loadHome();
        assertEquals("Thriller", text(home, R.id.txt_four));
        assertEquals(3, count(home.findViewById(R.id.rv_two)));
        assertEquals(0, count(home.findViewById(R.id.rv_three)));
        assertEquals(0, count(home.findViewById(R.id.rv_four)));
    }

    @Test
    public void sliderPagesThroughItemsAndOpensTheTappedUrl() throws Exception {
        ViewPager slider = (ViewPager) ((ViewGroup) loadHome().findViewById(R.id.ContainerSlider)).getChildAt(0);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals("Slide One", title(slider, 0));
        // Robolectric records the started intent instead of opening anything.
        slider.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://localhost:8000/one", intent.getAction() + " " + intent.getDataString());
    }

    @Test
    public void moreButtonsOpenChannelListWithWhich() throws Exception {
        View home = loadHome();
        for (String which : new String[] {"0", "1"}) {
            home.findViewById(which.equals("0") ? R.id.btn_one : R.id.btn_two).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees its own.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ChannelListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(which, intent.getStringExtra("which"));
        }
    }

    @Test
    public void channelListShowsFeaturedChannelsForWhichOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class).putExtra("which", "1");
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
        // The adapter is set only in onPostExecute, so its presence marks the end of loading.
        await(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(3, count(activity.recyclerView));
        assertEquals("Featured A", title(activity.recyclerView, 0));
    }
}
