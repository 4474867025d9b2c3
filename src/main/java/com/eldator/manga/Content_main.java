/*
 * Shows a grid of chapter entries, along with a banner ad and a full-screen interstitial ad.
 * onCreate does all the setup in order: it wires the back button to MainActivity, attaches and
 * loads the banner, and sets up the interstitial, which shows itself as soon as it loads. It then
 * builds one List_Item per entry of the names resource and hands the list to List_Adapter for the
 * GridView. Tapping a cell at positions 0 through 23 starts Drawing_Activity with a string extra
 * naming an image array, then shows the interstitial if it has finished loading.
 */
package com.eldator.manga;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class Content_main extends AppCompatActivity {

    /**
     * Filled from R.array.names in onCreate; its length alone drives the item loop, so description
     * and Image_Arrays.icons must have at least as many entries or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] title;
    String[] description;

    List_Adapter listadapter;

    GridView lsvmain;

    /**
     * Backing list handed to listadapter; items are appended in resource order, so a grid position
     * equals the index into title, description and icons.
     */
    ArrayList<List_Item> ListArray = new ArrayList<List_Item>();

    Button backbutton;

    private AdView mAdView;

    /**
     * Created in onCreate and shown from two places: its own onAdLoaded callback and the grid
     * click handler.
     */
    private InterstitialAd interstitialAd;

    private AdView adView;

    private final String TAG = Content_main.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain backbutton, banner_container and simplegridview, otherwise
        // findViewById returns null and the calls below throw NullPointerException.
        setContentView(R.layout.content_main);

        backbutton = (Button) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OutOfMemoryError is caught, and it is just logged, so on failure the user
                // stays on this screen.
                try {
                    Intent inte = new Intent(getApplicationContext(), MainActivity.class);
                    // setFlags replaces any flags on the intent, leaving only
                    // FLAG_ACTIVITY_NO_ANIMATION, so MainActivity opens without a transition; this
                    // activity is not finished and stays below it in the back stack.
                    inte.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(inte);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Log.e("outmemory==", "" + e.getMessage());
                }
            }
        });

        // Banner placement id comes from the facebook_banner string resource; the view only shows
        // something once it is added to the container and loaded.
        adView = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // The banner listener is attached after the first loadAd call and all its callbacks are
        // empty, so banner loads, errors and clicks have no effect on this screen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Issues a second banner load request, this time with the listener already in place.
        adView.loadAd();

        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            // Load failures are ignored here; no retry is made from this callback.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            // Shows the ad the moment it loads, without waiting for a tap, so it can appear over
            // the grid shortly after the screen opens.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        // Starts the asynchronous interstitial request; the outcome arrives later through the
        // listener above.
        interstitialAd.loadAd();


        // The names and descriptions arrays are paired by index; only the names array length is
        // checked.
        title = getResources().getStringArray(R.array.names);

        description = getResources().getStringArray(R.array.descriptions);

        lsvmain = (GridView) findViewById(R.id.simplegridview);

        // For example, with 24 names this creates items 0 through 23, one per click branch below;
        // any cell past 23 still appears but opens nothing.
        for (int i = 0; i < title.length; i++) {
            // The constructor takes description first, then title, then icon; swapping the first
            // two would put each text in the wrong slot.
            List_Item item = new List_Item(description[i], title[i], Image_Arrays.icons[i]);
            ListArray.add(item);
        }

        // Each cell is inflated from R.layout.list_item by List_Adapter, using the items in
        // ListArray order.
        listadapter = new List_Adapter(this, R.layout.list_item, ListArray);
        lsvmain.setAdapter(listadapter);

        lsvmain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // pos is the adapter position, which equals the ListArray index built above.
            public void onItemClick(AdapterView<?> av, View v, int pos,
                                    long id) {

                // Position n maps to the extra "image_chapter" + (42 + n) + "_icon" under the key
                // Image_Array; for example, pos 5 sends image_chapter47_icon and pos 23 sends
                // image_chapter65_icon. Adding a grid entry needs a matching branch here.
                if (pos == 0) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter42_icon");
                    startActivity(intent);
                } else if (pos == 1) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter43_icon");
                    startActivity(intent);
                } else if (pos == 2) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter44_icon");
                    startActivity(intent);
                } else if (pos == 3) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter45_icon");
                    startActivity(intent);
                } else if (pos == 4) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter46_icon");
                    startActivity(intent);
                } else if (pos == 5) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter47_icon");
                    startActivity(intent);
                } else if (pos == 6) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter48_icon");
                    startActivity(intent);
                } else if (pos == 7) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter49_icon");
                    startActivity(intent);
                } else if (pos == 8) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter50_icon");
                    startActivity(intent);
                } else if (pos == 9) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter51_icon");
                    startActivity(intent);
                } else if (pos == 10) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter52_icon");
                    startActivity(intent);
                } else if (pos == 11) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter53_icon");
                    startActivity(intent);
                } else if (pos == 12) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter54_icon");
                    startActivity(intent);
                } else if (pos == 13) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter55_icon");
                    startActivity(intent);
                } else if (pos == 14) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter56_icon");
                    startActivity(intent);
                } else if (pos == 15) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter57_icon");
                    startActivity(intent);
                } else if (pos == 16) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter58_icon");
                    startActivity(intent);
                } else if (pos == 17) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter59_icon");
                    startActivity(intent);
                } else if (pos == 18) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter60_icon");
                    startActivity(intent);
                } else if (pos == 19) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter61_icon");
                    startActivity(intent);
                } else if (pos == 20) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter62_icon");
                    startActivity(intent);
                } else if (pos == 21) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter63_icon");
                    startActivity(intent);
                } else if (pos == 22) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter64_icon");
                    startActivity(intent);
                } else if (pos == 23) {
                    Intent intent = new Intent(
                            getApplicationContext(), Drawing_Activity.class);
                    intent.putExtra("Image_Array", "image_chapter65_icon");
                    // The last branch covers pos 23; a higher position skips every branch and
                    // starts no activity.
                    startActivity(intent);
                }

                // Runs after startActivity for every tap, including taps that matched no branch;
                // isAdLoaded keeps show from being called before the ad has loaded.
                if (interstitialAd.isAdLoaded()) {
                    // Show the ad
                    interstitialAd.show();
                }

            }
        });

    }

    /**
     * Starts another load on the same interstitialAd; because onAdLoaded calls show, a successful
     * reload displays the ad immediately rather than waiting for the next tap.
     */
    private void requestNewInterstitial() {
        interstitialAd.loadAd();
    }
}
