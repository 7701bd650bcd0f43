/*
 * Drives the app as a user would and prints what appears. It starts the local playlist server,
 * resolves the launcher intent to its activity and brings that activity to the resumed state. It
 * then renders the window to target/screen.png and lists the channels. Finally it runs the
 * comma-separated actions from the actions property in order, keeping the player opened by the
 * latest tap so that a later close acts on it.
 */
package com.norrerex.tvbangladesh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import streamserver.StreamServer;

/**
 * Starts the app as its launcher would and acts on it, printing what a user sees:
 * mvn test -Dtest=Launch -Dactions="tap 0,tap 31,menu disclaimer,menu rate,close"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h840dp")
public class Launch {

    @Test
    public void start() throws Exception {
        // Taps open localhost:8089 playlists, so the server must listen first; start() returns
        // quietly if the port is already bound.
        StreamServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast requires the launcher entry to be MainActivity; setup() runs it through create,
        // start, resume and visible.
        MainActivity main = (MainActivity) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        View screen = main.getWindow().getDecorView();
        // Sized from the laid-out window under the w360dp-h840dp qualifier; NATIVE graphics mode
        // makes the draw put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png. Channels:");
        for (ChannelItem channel : main.channels) {
            System.out.println("  " + channel.getName());
        }
        VideoStreamingActivity player = null;
        // Commas with any spaces around them separate actions, so "tap 0 , close" gives "tap 0"
        // and "close"; an unset property gives one empty action.
        for (String action : System.getProperty("actions", "").trim().split("\\s*,\\s*")) {
            String[] words = action.split(" ");
            System.out.println("> " + action);
            if (words[0].equals("tap")) {
                // The position follows a single space and is passed as the item id as well.
                int position = Integer.parseInt(words[1]);
                ((GridView) main.findViewById(R.id.gvGridView1)).performItemClick(null, position, position);
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                // Consumes the intent this tap queued, so each player is built from its own tap.
                player = VideoStreamingActivityTest.play(shadowOf(main).getNextStartedActivity());
                View spinner = player.findViewById(R.id.progressBar);
                // An effectively final copy for the lambda, since player is reassigned on every
                // tap.
                VideoStreamingActivity shown = player;
                // Waits at most 10 s for either outcome: the player finishing on a load error, or
                // its spinner gone.
                VideoStreamingActivityTest.runUntil(() -> shown.isFinishing() || spinner.getVisibility() == View.GONE);
                System.out.println("player: " + (player.isFinishing() ? "closed on an error" : "ready, playing "
                        + player.getIntent().getStringExtra("urlName")));
            } else if (action.equals("menu disclaimer")) {
                shadowOf(main).clickMenuItem(R.id.disclaimer_item);
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                System.out.println("dialog: " + ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText()
                        + " - " + ((TextView) dialog.findViewById(android.R.id.message)).getText()
                        + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
            } else if (action.equals("menu rate")) {
                shadowOf(main).clickMenuItem(R.id.rate_item);
                Intent sent = shadowOf(main).getNextStartedActivity();
                System.out.println("intent sent: " + sent.getAction() + " " + sent.getData());
            } else if (action.equals("close") && player != null) {
                player.findViewById(R.id.exo_close).performClick();
                System.out.println("player: " + (player.isFinishing() ? "closed" : "still open"));
            } else {
                // Also reached by close before any tap, while player is still null.
                System.out.println("unknown action");
            }
        }
    }
}
