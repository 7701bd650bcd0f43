/*
 * Runs the player screen against the local playlist server. The player fetches its playlist on a
 * background thread and posts the result to the main looper, which runs posted work only when the
 * test idles it. For that reason the tests wait with runUntil, which sleeps and idles in turns.
 * One test plays a tapped channel and follows the spinner, the screen flags and the delayed switch
 * to full screen; the others open a missing playlist and press close.
 */
package com.norrerex.tvbangladesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import streamserver.StreamServer;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamingActivityTest {

    @BeforeClass
    public static void startStreamServer() throws Exception {
        StreamServer.start();
    }

    /** Runs the main thread until the condition holds, for 10 s at most. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s; it returns without failing, so callers assert
        // the condition afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static VideoStreamingActivity play(Intent intent) {
        return Robolectric.buildActivity(VideoStreamingActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheTappedChannelFullScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.gvGridView1)).performItemClick(null, 5, 5);
        // The tapped intent (channel 5) feeds two players: the first is destroyed straight after
        // create, while its fetch is still running, and its spinner is checked last.
        Intent tapped = shadowOf(main).getNextStartedActivity();
        // a released player reports nothing more: its spinner stays
        View released = Robolectric.buildActivity(VideoStreamingActivity.class, tapped)
                .create().destroy().get().findViewById(R.id.progressBar);
        ActivityController<VideoStreamingActivity> controller =
                Robolectric.buildActivity(VideoStreamingActivity.class, tapped).create();
        VideoStreamingActivity player = controller.get();
        View spinner = player.findViewById(R.id.progressBar);
        // After create alone no result can have arrived, so the spinner shows.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        controller.start().postCreate(null).resume().visible();
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        runUntil(() -> spinner.getVisibility() == View.GONE);
        assertEquals(View.GONE, spinner.getVisibility());
        assertFalse(player.isFinishing());
        // Gives the destroyed player's fetch time to finish and its posted result time to run
        // before its spinner is checked.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, released.getVisibility());

        // At 100 ms the action bar is already hidden but the full-screen flag is not yet set; by
        // 400 ms in all it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(player.getSupportActionBar().isShowing());
        View content = player.findViewById(R.id.fullscreen_content);
        assertEquals(0, content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue((content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void urlWithoutPlaylistClosesThePlayer() throws Exception {
        // /none does not end in .m3u8, so the server answers 404, the fetch throws and the
        // player's error must close the activity.
        VideoStreamingActivity player = play(new Intent().putExtra("urlName", "http://localhost:8089/none"));
        runUntil(player::isFinishing);
        assertTrue(player.isFinishing());
    }

    @Test
    public void closeButtonClosesThePlayer() {
        VideoStreamingActivity player = play(new Intent().putExtra("urlName", "http://localhost:8089/dw.m3u8"));
        // Pressed at once, before any playlist result has been delivered.
        player.findViewById(R.id.exo_close).performClick();
        assertTrue(player.isFinishing());
    }
}
