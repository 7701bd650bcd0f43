/*
 * Checks the channel grid screen with a fresh MainActivity per test. It covers the cells' names
 * and icons, what a tap shows and starts, and on which taps the interstitial is not ready. It also
 * covers the disclaimer dialog and the rate menu's choice between store app and web store. Taps go
 * through the GridView's item click, and started activities are read back from the shadow's queue,
 * which each read consumes.
 */
package com.norrerex.tvbangladesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.strings.StringDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private GridView grid;

    @Before
    public void startApp() {
        // clickCount is static, so it is zeroed before each activity is built and every test
        // counts taps from 0.
        MainActivity.clickCount = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.gvGridView1);
    }

    private void tap(int position) {
        grid.performItemClick(null, position, position);
    }

    @Test
    public void gridShowsEveryChannelWithItsIconAndName() {
        assertEquals(32, grid.getAdapter().getCount());
        // The first, a middle and the last of the 32 positions; the name must equal decoder entry
        // 2 * position + 2, so entries 2, 36 and 64.
        for (int position : new int[] {0, 17, 31}) {
            View cell = grid.getAdapter().getView(position, null, grid);
            ChannelItem channel = activity.channels.get(position);
            assertEquals(StringDecoder.decode(2 * position + 2),
                    ((TextView) cell.findViewById(R.id.item_text)).getText().toString());
            // assertSame: the cell's drawable must wrap the very Bitmap the channel holds.
            assertSame(channel.getImage(),
                    ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.item_image)).getDrawable()).getBitmap());
        }
    }

    @Test
    public void tapShowsNameAndOpensThatChannelsStream() {
        int[] positions = {0, 31};
        int[] icons = {R.drawable.zee_bangla, R.drawable.nandan_tv};
        for (int i = 0; i < positions.length; i++) {
            tap(positions[i]);
            // The toast is decoder entry 0 followed by the tapped channel's name.
            assertEquals(StringDecoder.decode(0) + activity.channels.get(positions[i]).getName(),
                    ShadowToast.getTextOfLatestToast());
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoStreamingActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("http://localhost:8089/" + activity.getResources().getResourceEntryName(icons[i])
                    + ".m3u8", started.getStringExtra("urlName"));
        }
    }

    @Test
    public void everyThirdTapShowsTheInterstitialOnlyWhenReady() {
        // Counts only log lines whose message equals decoder entry 68 under the tag at entry 67;
        // the count accumulates over the whole test.
        String notReady = StringDecoder.decode(68);
        for (int n = 1; n <= 5; n++) {
            tap(0);
        }
        assertEquals(0, notReadyLogs(notReady));
        tap(0); // sixth tap: the ad shown on the third is not replaced until the main thread runs
        assertEquals(1, notReadyLogs(notReady));
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle has run the main thread, taps 7 to 9 must add no such line, so the count
        // stays 1.
        for (int n = 7; n <= 9; n++) {
            tap(0);
        }
        assertEquals(1, notReadyLogs(notReady));
        int started = 0;
        // Drains the started-activity queue; each of the nine taps must have started the player,
        // whatever the ad did.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            started++;
        }
        assertEquals(9, started);
    }

    private static long notReadyLogs(String message) {
        return ShadowLog.getLogsForTag(StringDecoder.decode(67)).stream()
                .filter(log -> message.equals(log.msg)).count();
    }

    @Test
    public void disclaimerShowsTitleTextAndOneButton() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.disclaimer_item));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_disclaimer_title),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.dialog_disclaimer_text), message.getText().toString());
        // 14 sp converted to pixels with the activity's display metrics, allowing 0.01 px of
        // rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                activity.getResources().getDisplayMetrics()), message.getTextSize(), 0.01f);
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button exists but is hidden, so the dialog offers exactly one button.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void rateOpensTheStoreAppElseTheWebStore() {
        // With activity checks on, starting an intent that no registered activity resolves throws,
        // so both handlers below must exist for each rate tap.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName storeApp = handler("market");
        handler("https");

        assertTrue(shadowOf(activity).clickMenuItem(R.id.rate_item));
        Uri sent = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("market", sent.getScheme());
        assertEquals(activity.getPackageName(), sent.getQueryParameter("id"));

        // With the market handler's filter removed, the market uri no longer resolves, so the same
        // menu item must fall back to the https store page.
        shadowOf(activity.getPackageManager()).clearIntentFilterForActivity(storeApp);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.rate_item));
        sent = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("https", sent.getScheme());
        assertEquals(activity.getPackageName(), sent.getQueryParameter("id"));
    }

    /**
     * Registers a fake activity in package viewer.<scheme> that matches ACTION_VIEW with that
     * scheme; CATEGORY_DEFAULT is needed because startActivity matches implicit intents only
     * against filters that declare it.
     */
    private ComponentName handler(String scheme) {
        ComponentName component = new ComponentName("viewer." + scheme, "viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }
}
