/*
 * Shows a grid of 32 channels and opens VideoStreamingActivity with the tapped channel's stream
 * url. onCreate builds each ChannelItem from a drawable and two StringDecoder strings, hands the
 * list to ChannelAdapter, and maps each tapped position to the item at the same index. A static
 * click counter works with showInterstitialAd so that every third tap shows a full-screen ad.
 * loadAds prepares a banner and reloads the interstitial after each close. The options menu opens
 * a disclaimer dialog or a rating page, and the lifecycle methods pause, resume and destroy the
 * banner.
 */
package com.norrerex.tvbangladesh;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import app.strings.StringDecoder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Created and first loaded in loadAds; showInterstitialAd dereferences it, so it must not run
     * before onCreate has called loadAds.
     */
    private InterstitialAd interstitialAd;
    /**
     * Assigned in loadAds from the layout; the pause, resume and destroy callbacks check it for
     * null because it is only set once loadAds has run.
     */
    private AdView adView;

    // counts grid clicks; every third click shows an interstitial ad
    public static int clickCount = 0;


    GridView gridView;
    /**
     * The order of the adds in onCreate fixes each channel's grid position, and the click switch
     * relies on index n holding channelN.
     */
    ArrayList<ChannelItem> channels = new ArrayList<>();
    ChannelAdapter adapter;

    /**
     * Written only by the default branch of the click handler, just before that url is launched.
     */
    String selectedUrl = null;

    /**
     * Launches the video player activity for the given stream url.
     *
     * @param streamUrl video url
     */
    private void launchStream(String streamUrl) {

        // Writes a StringDecoder prefix followed by the url to standard output before the player
        // starts.
        System.out.println(StringDecoder.decode(69)+streamUrl);

        Intent intent = new Intent(this, VideoStreamingActivity.class);

        // VideoStreamingActivity reads the url from the extra named "urlName", so this key has to
        // match that name for the player to receive it.
        intent.putExtra(StringDecoder.decode(70), streamUrl);

        // Starts the player on top of this activity without finishing it, so leaving the player
        // returns to the grid.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added; this is also why it precedes super.onCreate here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Has to precede loadAds and the gridView lookup, since both find their views in this
        // layout.
        setContentView(R.layout.activity_main);


        //loading the ad stuff
        loadAds();
        //declaring the image bitmap for creating the channels
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.zee_bangla);

        //creating channels
        //channel 0
        final ChannelItem channel0 = new ChannelItem(icon, StringDecoder.decode(2), StringDecoder.decode(3));
        // Each channel follows one pattern: the icon is decoded from its drawable, the name is
        // decode(2n+2) and the url is decode(2n+3). For example, channel 5 uses decode(12) and
        // decode(13), and channel 31 uses decode(64) and decode(65).
        channels.add(channel0);

        //channel 1
        Bitmap icon1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.boishakhi_tv);

        final ChannelItem channel1 = new ChannelItem(icon1, StringDecoder.decode(4), StringDecoder.decode(5));
        channels.add(channel1);

        //channel 2
        Bitmap icon2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.atn_news);

        final ChannelItem channel2 = new ChannelItem(icon2, StringDecoder.decode(6), StringDecoder.decode(7));
        channels.add(channel2);

        //channel 3
        Bitmap icon3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.tv_asia_hd);

        final ChannelItem channel3 = new ChannelItem(icon3, StringDecoder.decode(8), StringDecoder.decode(9));
        channels.add(channel3);

        //channel 4
        Bitmap icon4 = BitmapFactory.decodeResource(getResources(),
                R.drawable.nagorik);

        final ChannelItem channel4 = new ChannelItem(icon4, StringDecoder.decode(10), StringDecoder.decode(11));
        channels.add(channel4);

        //channel 5
        Bitmap icon5 = BitmapFactory.decodeResource(getResources(),
                R.drawable.zee24ghanta);

        final ChannelItem channel5 = new ChannelItem(icon5, StringDecoder.decode(12), StringDecoder.decode(13));
        channels.add(channel5);

        //channel 6
        Bitmap icon6 = BitmapFactory.decodeResource(getResources(),
                R.drawable.bbc_world_news);

        final ChannelItem channel6 = new ChannelItem(icon6, StringDecoder.decode(14), StringDecoder.decode(15));
        channels.add(channel6);

        //channel 7
        Bitmap icon7 = BitmapFactory.decodeResource(getResources(),
                R.drawable.star_plus);

        final ChannelItem channel7 = new ChannelItem(icon7, StringDecoder.decode(16), StringDecoder.decode(17));
        channels.add(channel7);

        //channel 8
        Bitmap icon8 = BitmapFactory.decodeResource(getResources(),
                R.drawable.sky_sports_cricket);

        final ChannelItem channel8 = new ChannelItem(icon8, StringDecoder.decode(18), StringDecoder.decode(19));
        channels.add(channel8);

        //channel 9
        Bitmap icon9 = BitmapFactory.decodeResource(getResources(),
                R.drawable.real_madrid_tv);

        final ChannelItem channel9 = new ChannelItem(icon9, StringDecoder.decode(20), StringDecoder.decode(21));
        channels.add(channel9);

        //channel 10
        Bitmap icon10 = BitmapFactory.decodeResource(getResources(),
                R.drawable.pogo);

        final ChannelItem channel10 = new ChannelItem(icon10, StringDecoder.decode(22), StringDecoder.decode(23));
        channels.add(channel10);

        //channel 11
        Bitmap icon11 = BitmapFactory.decodeResource(getResources(),
                R.drawable.news_18);

        final ChannelItem channel11 = new ChannelItem(icon11, StringDecoder.decode(24), StringDecoder.decode(25));
        channels.add(channel11);

        //channel 12
        Bitmap icon12 = BitmapFactory.decodeResource(getResources(),
                R.drawable.zee_cinema);

        final ChannelItem channel12 = new ChannelItem(icon12, StringDecoder.decode(26), StringDecoder.decode(27));
        channels.add(channel12);

        //channel 13
        Bitmap icon13 = BitmapFactory.decodeResource(getResources(),
                R.drawable.dd_sports);

        final ChannelItem channel13 = new ChannelItem(icon13, StringDecoder.decode(28), StringDecoder.decode(29));
        channels.add(channel13);

        //channel 14
        Bitmap icon14 = BitmapFactory.decodeResource(getResources(),
                R.drawable.living_foodz);

        final ChannelItem channel14 = new ChannelItem(icon14, StringDecoder.decode(30), StringDecoder.decode(31));
        channels.add(channel14);

        //channel 15
        Bitmap icon15 = BitmapFactory.decodeResource(getResources(),
                R.drawable.zee_etc);

        final ChannelItem channel15 = new ChannelItem(icon15, StringDecoder.decode(32), StringDecoder.decode(33));
        channels.add(channel15);

        //channel 16
        Bitmap icon16 = BitmapFactory.decodeResource(getResources(),
                R.drawable.aljazeera);

        final ChannelItem channel16 = new ChannelItem(icon16, StringDecoder.decode(34), StringDecoder.decode(35));
        channels.add(channel16);

        //channel 17
        Bitmap icon17 = BitmapFactory.decodeResource(getResources(),
                R.drawable.and_flix);

        final ChannelItem channel17 = new ChannelItem(icon17, StringDecoder.decode(36), StringDecoder.decode(37));
        channels.add(channel17);

        //channel 18
        Bitmap icon18 = BitmapFactory.decodeResource(getResources(),
                R.drawable.and_pictures);

        final ChannelItem channel18 = new ChannelItem(icon18, StringDecoder.decode(38), StringDecoder.decode(39));
        channels.add(channel18);

        //channel 19
        Bitmap icon19 = BitmapFactory.decodeResource(getResources(),
                R.drawable.zee_cafe);

        final ChannelItem channel19 = new ChannelItem(icon19, StringDecoder.decode(40), StringDecoder.decode(41));
        channels.add(channel19);

        //channel 20
        Bitmap icon20 = BitmapFactory.decodeResource(getResources(),
                R.drawable.dw);

        final ChannelItem channel20 = new ChannelItem(icon20, StringDecoder.decode(42), StringDecoder.decode(43));
        channels.add(channel20);

        //channel 21
        Bitmap icon21 = BitmapFactory.decodeResource(getResources(),
                R.drawable.dd_news);

        final ChannelItem channel21 = new ChannelItem(icon21, StringDecoder.decode(44), StringDecoder.decode(45));
        channels.add(channel21);

        //channel 22
        Bitmap icon22 = BitmapFactory.decodeResource(getResources(),
                R.drawable.star_sports_first);

        final ChannelItem channel22 = new ChannelItem(icon22, StringDecoder.decode(46), StringDecoder.decode(47));
        channels.add(channel22);

        //channel 23
        Bitmap icon23 = BitmapFactory.decodeResource(getResources(),
                R.drawable.zee_action);

        final ChannelItem channel23 = new ChannelItem(icon23, StringDecoder.decode(48), StringDecoder.decode(49));
        channels.add(channel23);

        //channel 24
        Bitmap icon24 = BitmapFactory.decodeResource(getResources(),
                R.drawable.zee_tv);

        final ChannelItem channel24 = new ChannelItem(icon24, StringDecoder.decode(50), StringDecoder.decode(51));
        channels.add(channel24);

        //channel 25
        Bitmap icon25 = BitmapFactory.decodeResource(getResources(),
                R.drawable.b4u_music);

        final ChannelItem channel25 = new ChannelItem(icon25, StringDecoder.decode(52), StringDecoder.decode(53));
        channels.add(channel25);

        //channel 26
        Bitmap icon26 = BitmapFactory.decodeResource(getResources(),
                R.drawable.channel_s_uk);

        final ChannelItem channel26 = new ChannelItem(icon26, StringDecoder.decode(54), StringDecoder.decode(55));
        channels.add(channel26);

        //channel 27
        Bitmap icon27 = BitmapFactory.decodeResource(getResources(),
                R.drawable.dbc_news);

        final ChannelItem channel27 = new ChannelItem(icon27, StringDecoder.decode(56), StringDecoder.decode(57));
        channels.add(channel27);

        //channel 28
        Bitmap icon28 = BitmapFactory.decodeResource(getResources(),
                R.drawable.star_utsav);

        final ChannelItem channel28 = new ChannelItem(icon28, StringDecoder.decode(58), StringDecoder.decode(59));
        channels.add(channel28);

        //channel 29
        Bitmap icon29 = BitmapFactory.decodeResource(getResources(),
                R.drawable.deshi_tv);

        final ChannelItem channel29 = new ChannelItem(icon29, StringDecoder.decode(60), StringDecoder.decode(61));
        channels.add(channel29);

        //channel 30
        Bitmap icon30 = BitmapFactory.decodeResource(getResources(),
                R.drawable.flow_sports);

        final ChannelItem channel30 = new ChannelItem(icon30, StringDecoder.decode(62), StringDecoder.decode(63));
        channels.add(channel30);

        //channel 31
        Bitmap icon31 = BitmapFactory.decodeResource(getResources(),
                R.drawable.nandan_tv);

        final ChannelItem channel31 = new ChannelItem(icon31, StringDecoder.decode(64), StringDecoder.decode(65));
        // After this add the list holds 32 items at indexes 0 to 31, the same range the click
        // switch handles with its numbered cases.
        channels.add(channel31);



        gridView = findViewById(R.id.gvGridView1);

        // The row_grid layout must contain the item_text and item_image views that ChannelAdapter
        // looks up. The adapter reads this same list object.
        adapter = new ChannelAdapter(this, R.layout.row_grid, channels);
        gridView.setAdapter(adapter);

        //creating the onclick listener for selection of item
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The toast text is the decode(0) prefix plus the name read from the list at the
                // tapped position, which is the same item the switch below launches.
                Toast.makeText(MainActivity.this, StringDecoder.decode(0) + channels.get(position).getName(),
                        Toast.LENGTH_LONG).show();

                // clickCount is static, so the count is shared by every MainActivity instance and
                // survives recreation within the same process.
                clickCount++;

                // Only multiples of three trigger an ad. For example, taps 3, 6 and 9 show one,
                // while taps 1, 2, 4 and 5 do not.
                if ( clickCount % 3 == 0 ) {

                    // Keeps the int from wrapping past Integer.MAX_VALUE. Once a multiple of three
                    // is reached within 100 of the maximum, the counter is set to 0 and the ad is
                    // still shown, so the next ad comes three taps later as usual.
                    if ( clickCount < Integer.MAX_VALUE - 100){

                        showInterstitialAd();
                    } else {

                        clickCount = 0;
                        showInterstitialAd();
                    }

                }


                // Position n launches channelN's url. Because the list index equals the channel
                // number, this gives the same url as channels.get(position).getStreamUrl().
                switch (position) {
                    case 0:
                        launchStream(channel0.getStreamUrl());
                        break;
                    case 1:
                        launchStream(channel1.getStreamUrl());
                        break;
                    case 2:
                        launchStream(channel2.getStreamUrl());
                        break;
                    case 3:
                        launchStream(channel3.getStreamUrl());
                        break;
                    case 4:
                        launchStream(channel4.getStreamUrl());
                        break;
                    case 5:
                        launchStream(channel5.getStreamUrl());
                        break;
                    case 6:
                        launchStream(channel6.getStreamUrl());
                        break;
                    case 7:
                        launchStream(channel7.getStreamUrl());
                        break;
                    case 8:
                        launchStream(channel8.getStreamUrl());
                        break;
                    case 9:
                        launchStream(channel9.getStreamUrl());
                        break;
                    case 10:
                        launchStream(channel10.getStreamUrl());
                        break;
                    case 11:
                        launchStream(channel11.getStreamUrl());
                        break;
                    case 12:
                        launchStream(channel12.getStreamUrl());
                        break;
                    case 13:
                        launchStream(channel13.getStreamUrl());
                        break;
                    case 14:
                        launchStream(channel14.getStreamUrl());
                        break;
                    case 15:
                        launchStream(channel15.getStreamUrl());
                        break;
                    case 16:
                        launchStream(channel16.getStreamUrl());
                        break;
                    case 17:
                        launchStream(channel17.getStreamUrl());
                        break;
                    case 18:
                        launchStream(channel18.getStreamUrl());
                        break;
                    case 19:
                        launchStream(channel19.getStreamUrl());
                        break;
                    case 20:
                        launchStream(channel20.getStreamUrl());
                        break;
                    case 21:
                        launchStream(channel21.getStreamUrl());
                        break;
                    case 22:
                        launchStream(channel22.getStreamUrl());
                        break;
                    case 23:
                        launchStream(channel23.getStreamUrl());
                        break;
                    case 24:
                        launchStream(channel24.getStreamUrl());
                        break;
                    case 25:
                        launchStream(channel25.getStreamUrl());
                        break;
                    case 26:
                        launchStream(channel26.getStreamUrl());
                        break;
                    case 27:
                        launchStream(channel27.getStreamUrl());
                        break;
                    case 28:
                        launchStream(channel28.getStreamUrl());
                        break;
                    case 29:
                        launchStream(channel29.getStreamUrl());
                        break;
                    case 30:
                        launchStream(channel30.getStreamUrl());
                        break;
                    case 31:
                        launchStream(channel31.getStreamUrl());
                        break;
                    default:
                        // fallback for positions without a channel
                        selectedUrl = StringDecoder.decode(1);
                        // The fallback url comes from decode(1) and is kept in selectedUrl before
                        // launching.
                        launchStream(selectedUrl);
                        break;

                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options_menu, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public void onDestroy(){
        // The ad view is released before super.onDestroy, and only if loadAds found one.
        if ( adView != null ) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        boolean returnValue = true;

        // returnValue stays true for the disclaimer and rate items, telling the framework the
        // selection was handled; any other id is passed to the superclass.
        switch (item.getItemId()) {

            case R.id.disclaimer_item:
                showDisclaimer();
                break;

            case R.id.rate_item:
                rateApp();
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    @Override
    public void onPause() {

        // The banner is paused before super.onPause, and onResume resumes it after super.onResume,
        // so it runs only while the activity is in the foreground.
        if ( adView != null ) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();

        if ( adView != null ) {
            adView.resume();
        }
    }

    private void loadAds() {

        // The layout must contain a view with id adView. The banner loads with a default request
        // and no listener.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        // The interstitial's ad unit id comes from decode(66).
        interstitialAd.setAdUnitId(StringDecoder.decode(66));

        AdRequest adRequest1 = new AdRequest.Builder().build();
        // The first load starts during onCreate, so an ad can be ready by the third tap.
        interstitialAd.loadAd(adRequest1);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // A shown interstitial cannot be shown again. Each close therefore starts a fresh
                // load; without it, only the first ad would ever appear.
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(interstitialRequest);
            }
        });

    }

    public void showInterstitialAd() {
        // If no ad has loaded yet, or the load failed, the tap only logs under the decode(67) tag.
        // The counter is not rewound, so the next chance comes three taps later.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d(StringDecoder.decode(67), StringDecoder.decode(68));
        }
    }

    private void showDisclaimer() {

        // dialog box shown on pressing the disclaimer item
        // disclaimer title and text come from the string resources
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);

        // The title and text come from the string resources, so the disclaimer can change without
        // touching this code.
        alertDialogBuilder.setTitle(getResources().getString(R.string.dialog_disclaimer_title));

        alertDialogBuilder.setMessage(getResources().getString(R.string.dialog_disclaimer_text));

        // A null listener makes the positive button, labelled from decode(71), simply dismiss the
        // dialog.
        alertDialogBuilder.setPositiveButton(StringDecoder.decode(71), null);

        AlertDialog alertDialog = alertDialogBuilder.create();

        // The dialog must be shown before the lookup below, because its message view only exists
        // once the dialog has been created and shown.
        alertDialog.show();

        // android.R.id.message is the platform id of the dialog's message TextView.
        TextView messageText = alertDialog.findViewById(android.R.id.message);

        // setTextSize with a plain float uses scaled pixels, so the message is drawn at 14sp.
        messageText.setTextSize(14);

    }

    private void rateApp(){

        try {

            // The intent uses the action from decode(72) and a Uri made of the decode(73) prefix
            // plus this app's package name. If no installed activity handles it, startActivity
            // throws ActivityNotFoundException and the catch below tries again.
            Intent rateIntent = new Intent(StringDecoder.decode(72),
            Uri.parse(StringDecoder.decode(73) + getPackageName()));

            startActivity(rateIntent);

        } catch (ActivityNotFoundException e){
            // The retry uses the decode(74) action and the decode(75) prefix with the same package
            // name.
            Intent rateIntent = new Intent(StringDecoder.decode(74),
                    Uri.parse(StringDecoder.decode(75) + getPackageName()));

            // This second startActivity is outside any try, so a failure here propagates out of
            // rateApp.
            startActivity(rateIntent);
        }
    }


}
