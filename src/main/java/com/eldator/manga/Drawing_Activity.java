/*
 * Lets the user trace over a paged series of chapter images. A ViewPager shows the array picked by
 * the "Image_Array" extra, and a translucent RelativeLayout over it holds PaintView, which renders
 * touch strokes into an off-screen bitmap. Toolbar buttons switch between brush and eraser, open
 * the colour and stroke-width dialogs, clear the canvas, and save or share the layout's drawing
 * cache as a JPEG on external storage. The stroke, clear, colour, eraser, pencil and page buttons
 * all advance one shared click_count, and on reaching a threshold they show a ready interstitial
 * and request another. The chapter key is compared in three places (the LAST_IMAGE_INDEX setup,
 * getCount and instantiateItem), so a new chapter needs a branch in each.
 */
package com.eldator.manga;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static com.eldator.manga.Image_Arrays.*;

/**
 * onCreate wires the views, listeners and ads. The nested PaintView and ImagePagerAdapter read
 * reldraw, imageArrayName and stroke from the fields of this activity.
 */
public class Drawing_Activity extends Activity {
    Button backbutton, homebutton;
    RelativeLayout reldraw;
    PaintView pv;
    ImageView imgcolorpick, imgstroke, imgclearr, imgeraser, imgpencil, imgsave, imgshare, imageView;
    private String fileName;
    /**
     * Highest page index of the chosen array. It is both the total in the step label and the wrap
     * point for the back and next buttons. Being static, it is shared by every instance of this
     * activity.
     */
    private static int LAST_IMAGE_INDEX;
    /**
     * Scratch copy of the pager's item. It is refreshed from getCurrentItem() before each back or
     * next step, so it never drives the pager on its own.
     */
    private int currentPosition = 0;
    String imageArrayName;
    TextView txtstep;
    Button btnback, btnnext;
    ViewPager viewpager;
    /**
     * Width shown by the stroke dialog. PaintView starts at width 3, and this value reaches the
     * paint only when the dialog's button is pressed.
     */
    protected float stroke = 25;
    int count = 0;
    /**
     * One counter shared by the tool and page buttons. Tool buttons fire at 2 and page buttons at
     * 5, so with tool clicks alone the third click shows the ad and resets to 0. Mixed clicks
     * count toward whichever threshold is checked next.
     */
    int step_count = 0, click_count = 0;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Log tag for the interstitial callbacks. It takes Content_main's simple name, so these log
     * lines appear under that tag.
     */
    private final String TAG = Content_main.class.getSimpleName();
    /**
     * Built in the field initialiser with this activity as its context. The save and share buttons
     * consult it before writing to external storage.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(Drawing_Activity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView adds content, which is
        // why it comes before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawing_activity);

        homebutton = (Button) findViewById(R.id.Homebutton);
        backbutton = (Button) findViewById(R.id.backbutton);

        // Each navigation button starts a new activity without a transition animation. An
        // OutOfMemoryError thrown while starting it is caught and logged instead of ending the
        // app.
        homebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent inCreation = new Intent(getApplicationContext(), Content_main.class);
                    inCreation.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(inCreation);
                } catch (final OutOfMemoryError e) {

                    e.printStackTrace();

                    Log.e("outmemory==", "" + e.getMessage());

                }
            }
        });

        // Same pattern as the home button, aimed at MainActivity.
        backbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent inBack = new Intent(getApplicationContext(), MainActivity.class);
                    inBack.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(inBack);
                } catch (final OutOfMemoryError e) {

                    e.printStackTrace();

                    Log.e("outmemory==", "" + e.getMessage());

                }
            }
        });

        // start ads code from hear for banner
        adView = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // The banner listener ignores every callback, so a failed banner load leaves the container
        // empty and logs nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Requests the banner again, now with the listener attached.
        adView.loadAd();

        // start ads code from hear fo interstitial
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");

            }

            // Interstitial load errors are dropped without logging.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            // Shows the interstitial as soon as any load finishes. Each loadAd() call in the click
            // handlers therefore leads to a display once its load completes, not only when a
            // counter check finds an ad ready.
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        // Load a new interstitial ad
        interstitialAd.loadAd();

        btnback = (Button) findViewById(R.id.button_prev);
        btnnext = (Button) findViewById(R.id.button_next);

        reldraw = (RelativeLayout) findViewById(R.id.rell); // reldraw
        viewpager = (ViewPager) findViewById(R.id.view_pagercake);
        txtstep = (TextView) findViewById(R.id.textView_stepsize);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry the "Image_Array" string, which selects the chapter
        // array used by the pager and the counter. Without extras this line throws, and a null key
        // makes the later equals() calls throw.
        imageArrayName = extras.getString("Image_Array");


        // get view
        imgcolorpick = (ImageView) findViewById(R.id.imageView2_color);
        imgstroke = (ImageView) findViewById(R.id.imageView4_stroke);
        imgclearr = (ImageView) findViewById(R.id.imageView5_clear);
        imgeraser = (ImageView) findViewById(R.id.imageView3_eraser);
        imgpencil = (ImageView) findViewById(R.id.imageView1_pencil);
        imgsave = (ImageView) findViewById(R.id.imageView1_save);
        imgshare = (ImageView) findViewById(R.id.imageView6_share);

        // The brush icon starts active and the view starts in pencil mode, so the icons and the
        // paint mode agree from the first touch.
        imgpencil.setImageResource(R.drawable.brush_active_btn);
        pv = new PaintView(this);
        pv.togglePencil(true);
        // addView appends PaintView as reldraw's last child, so it draws above the layout's other
        // contents.
        reldraw.addView(pv);


        imgstroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strokeDialog();
                if (click_count >= 2) {

                    if (interstitialAd.isAdLoaded()) {
                        // Show the ad
                        interstitialAd.show();
                    }
                    interstitialAd.loadAd();
                    click_count = 0;
                } else {
                    click_count++;
                }

                // After the counter check, this handler checks and reloads the interstitial a
                // second time. The stroke button therefore shows a ready ad and starts a new load
                // on every click, not only every third.
                if (interstitialAd.isAdLoaded()) {
                    // Show the ad
                    interstitialAd.show();
                }

                interstitialAd.loadAd();
            }
        });

        imgclearr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pv.clear();

                // Counter step shared by the tool buttons. Counts 0 and 1 just increment, and the
                // click that finds 2 shows a loaded ad, requests the next one and resets the count
                // to 0.
                if (click_count >= 2) {

                    if (interstitialAd.isAdLoaded()) {
                        // Show the ad
                        interstitialAd.show();
                    }
                    interstitialAd.loadAd();
                    click_count = 0;
                } else {
                    click_count++;
                }

            }
        });

        imgcolorpick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showColorPickerDialog();
                if (click_count >= 2) {

                    if (interstitialAd.isAdLoaded()) {
                        // Show the ad
                        interstitialAd.show();
                    }
                    interstitialAd.loadAd();
                    click_count = 0;
                } else {
                    click_count++;
                }
            }
        });

        imgeraser.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Switches the paint to CLEAR mode and swaps the icons so the eraser looks active.
                // togglePencil only changes the paint, so the icons must be updated here.
                pv.togglePencil(false);

                imgeraser.setImageResource(R.drawable.erase_active_btn);
                imgpencil.setImageResource(R.drawable.brush_btn);

                if (click_count >= 2) {

                    if (interstitialAd.isAdLoaded()) {
                        // Show the ad
                        interstitialAd.show();
                    }
                    interstitialAd.loadAd();
                    click_count = 0;
                } else {
                    click_count++;
                }
            }
        });

        imgpencil.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Restores normal drawing and makes the brush icon active again.
                pv.togglePencil(true);
                imgpencil.setImageResource(R.drawable.brush_active_btn);
                imgeraser.setImageResource(R.drawable.erase_btn);

                if (click_count >= 2) {

                    if (interstitialAd.isAdLoaded()) {
                        // Show the ad
                        interstitialAd.show();
                    }
                    interstitialAd.loadAd();
                    click_count = 0;
                } else {
                    click_count++;
                }
            }
        });

        imgsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Without storage permission the click only requests it and returns. With
                // permission, a ready interstitial is shown, a new one is requested and then the
                // file is written.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (interstitialAd.isAdLoaded()) {
                        // Show the ad
                        interstitialAd.show();
                    }

                    interstitialAd.loadAd();
                    save();
                }

            }
        });

        imgshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same permission gate as save. A grant arriving through
                // onRequestPermissionsResult with request code 2 runs save(), not share(), so
                // sharing needs another tap.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (interstitialAd.isAdLoaded()) {
                        // Show the ad
                        interstitialAd.show();
                    }

                    interstitialAd.loadAd();
                    share();
                }

            }
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The label updates on every page change, including those made by the back and
                // next buttons through setCurrentItem.
                txtstep.setText(position + "/" + LAST_IMAGE_INDEX);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter reads imageArrayName on every call. It was already set from the intent
        // before the pager asks for any page.
        final ImagePagerAdapter adapter = new ImagePagerAdapter();

        viewpager.setAdapter(adapter);


        // The counter's total is the last index, not the count. An array of 10 images gives 9, and
        // the counter runs from 0/9 to 9/9. The field is static, so a key matching no branch keeps
        // whatever value an earlier instance set.
        if (imageArrayName.equals("image_chapter42_icon")) {
            LAST_IMAGE_INDEX = image_chapter42_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter43_icon")) {
            LAST_IMAGE_INDEX = image_chapter43_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter44_icon")) {
            LAST_IMAGE_INDEX = image_chapter44_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter45_icon")) {
            LAST_IMAGE_INDEX = image_chapter45_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter46_icon")) {
            LAST_IMAGE_INDEX = image_chapter46_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter47_icon")) {
            LAST_IMAGE_INDEX = image_chapter47_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter48_icon")) {
            LAST_IMAGE_INDEX = image_chapter48_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter49_icon")) {
            LAST_IMAGE_INDEX = image_chapter49_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter50_icon")) {
            LAST_IMAGE_INDEX = image_chapter50_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter51_icon")) {
            LAST_IMAGE_INDEX = image_chapter51_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter52_icon")) {
            LAST_IMAGE_INDEX = image_chapter52_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter53_icon")) {
            LAST_IMAGE_INDEX = image_chapter53_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter54_icon")) {
            LAST_IMAGE_INDEX = image_chapter54_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter55_icon")) {
            LAST_IMAGE_INDEX = image_chapter55_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter56_icon")) {
            LAST_IMAGE_INDEX = image_chapter56_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter57_icon")) {
            LAST_IMAGE_INDEX = image_chapter57_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter58_icon")) {
            LAST_IMAGE_INDEX = image_chapter58_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter59_icon")) {
            LAST_IMAGE_INDEX = image_chapter59_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter60_icon")) {
            LAST_IMAGE_INDEX = image_chapter60_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter61_icon")) {
            LAST_IMAGE_INDEX = image_chapter61_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter62_icon")) {
            LAST_IMAGE_INDEX = image_chapter62_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter63_icon")) {
            LAST_IMAGE_INDEX = image_chapter63_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter64_icon")) {
            LAST_IMAGE_INDEX = image_chapter64_icon.length - 1;
        } else if (imageArrayName.equals("image_chapter65_icon")) {
            LAST_IMAGE_INDEX = image_chapter65_icon.length - 1;
        }
        // Initial label before any page change; the pager starts on item 0.
        txtstep.setText("0/" + LAST_IMAGE_INDEX);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps from page 0 to LAST_IMAGE_INDEX. With 10 images, back on page 0 goes to 9
                // and back on page 4 goes to 3.
                currentPosition = viewpager.getCurrentItem();
                currentPosition--;
                if (currentPosition < 0) {
                    currentPosition = LAST_IMAGE_INDEX;
                }
                viewpager.setCurrentItem(currentPosition);

                // Page buttons use a threshold of 5 on the same counter, so with page clicks alone
                // the sixth click triggers the ad check.
                if (click_count >= 5) {

                    if (interstitialAd.isAdLoaded()) {
                        // Show the ad
                        interstitialAd.show();
                    }
                    interstitialAd.loadAd();
                    click_count = 0;
                } else {
                    click_count++;
                }
            }
        });


        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = viewpager.getCurrentItem();
                // wrap around to the first page after the last one
                if (currentPosition == LAST_IMAGE_INDEX) {
                    currentPosition = 0;
                } else {
                    currentPosition++;
                }

                // With 10 images, next on page 9 gives 0 and on page 3 gives 4. setCurrentItem
                // then fires onPageSelected to update the label.
                viewpager.setCurrentItem(currentPosition);


                if (click_count >= 5) {

                    if (interstitialAd.isAdLoaded()) {
                        // Show the ad
                        interstitialAd.show();
                    }

                    interstitialAd.loadAd();
                    click_count = 0;
                } else {
                    click_count++;
                }
            }

        });

    }

    /**
     * Shows the interstitial if one is ready and always starts a new load. Because onAdLoaded also
     * shows the ad, that new load is displayed when it completes.
     */
    private void requestNewInterstitial() {

        if (interstitialAd.isAdLoaded()) {
            // Show the ad
            interstitialAd.show();
        }


        interstitialAd.loadAd();
    }


    /**
     * Two layers: bgImage underneath and bmp for finished strokes, with the live path drawn on top
     * in onDraw. A stroke is committed into bmp through canvas only on ACTION_UP; until then it
     * exists only in path.
     */
    private class PaintView extends View {
        private Bitmap bgImage;
        private Context context;
        private Paint paint;
        private Canvas canvas;
        private Path path;
        private Paint bmpPaint;
        private Bitmap bmp;
        protected Boolean pencil;
        private int colour;
        /**
         * Minimum movement in pixels on either axis before touchMove extends the path. Smaller
         * moves are skipped and mX/mY stay put, so they add up into a later segment.
         */
        private static final float TOUCH_TOLERANCE = 0.8f;
        private float mX, mY;

        private PaintView(Context context) {
            super(context);
            setDrawingCacheEnabled(true);
            this.context = context;
            this.colour = Color.BLACK;
            this.path = new Path();
            this.bmpPaint = new Paint();
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(colour);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Initial width 3. The stroke dialog replaces it by writing pv.paint directly.
            paint.setStrokeWidth(3);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            bgImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // bmp is recreated at the view's size on every size change, and the new canvas draws
            // into it. Any strokes committed to the previous bitmap are dropped.
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bmp);
            // bgImage ends up as a mutable ARGB_8888 copy of R.drawable.blank. It is drawn at its
            // own pixel size from the top-left corner, not scaled to w by h.
            bgImage = BitmapFactory.decodeResource(getResources(), R.drawable.blank).copy(Bitmap.Config.ARGB_8888, true);

        }

        private void touchStart(float x, float y) {
            path.reset();
            path.moveTo(x, y);
            mX = x;
            mY = y;
        }

        /**
         * Closes the stroke with a straight line to the last accepted point, paints it into bmp,
         * then resets path so onDraw stops drawing it live. In eraser mode the CLEAR paint makes
         * those bmp pixels transparent, so the white fill and bgImage drawn beneath show through.
         */
        private void touchUp() {
            path.lineTo(mX, mY);
            canvas.drawPath(path, paint);
            path.reset();
        }

        private void touchMove(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);

            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                // Curves to the midpoint of the last and new points, using the last point as
                // control, which smooths the line. From (10,10) to (20,14) this adds a curve
                // ending at (15,12) and moves mX,mY to (20,14).
                path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    touchStart(x, y);
                    // A move of exactly the tolerance passes the check in touchMove. Even a tap
                    // with no movement therefore adds a short segment and leaves a dot when
                    // ACTION_UP commits it.
                    touchMove(x + TOUCH_TOLERANCE, y + TOUCH_TOLERANCE);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:

                    touchMove(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:

                    touchUp();
                    invalidate();
                    break;
            }

            // Returning true for every action, including ones the switch ignores, keeps this view
            // receiving the rest of the gesture.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Paint order is white, then the background, then committed strokes, then the stroke
            // in progress. Each layer covers the earlier ones wherever it is opaque.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bgImage, 0, 0, bmpPaint);
            canvas.drawBitmap(bmp, 0, 0, bmpPaint);
            canvas.drawPath(path, paint);

        }

        /**
         * Eraser mode is the same stroke with a CLEAR transfer mode, so the stroke width and touch
         * path apply unchanged. Pencil mode removes the transfer mode so the stroke draws in
         * colour again.
         */
        protected void togglePencil(Boolean pencil) {
            if (pencil) {
                this.paint.setXfermode(null);
                this.pencil = true;
            } else {
                this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                this.pencil = false;
            }
        }

        /**
         * A colour change applies to strokes drawn afterwards; strokes already in bmp keep their
         * colour.
         */
        public void setColor(int colour) {
            this.paint.setColor(colour);
            this.colour = colour;
        }

        protected int getColor() {
            return this.colour;
        }

        /**
         * Discards the live path and fills bmp with opaque white, then draws bgImage over it.
         * Later erasing clears these pixels back to transparent, showing what onDraw paints
         * beneath.
         */
        protected void clear() {
            path = new Path();
            canvas.drawColor(Color.WHITE);
            if (bgImage != null) {
                canvas.drawBitmap(bgImage, 0, 0, null);
            }
            invalidate();
        }
    }

    /**
     * The dialog always opens with black selected, not the paint's current colour. A pick is
     * passed straight to PaintView.setColor.
     */
    private void showColorPickerDialog() {
        int selectedColor = Color.BLACK;

        ColorPickerDialog dialog = new ColorPickerDialog(this, selectedColor, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                pv.setColor(color);
            }
        });
        dialog.show();
    }

    /**
     * Shared with the seek bar and button listeners, which run after strokeDialog returns. Each
     * call to strokeDialog replaces them with the new dialog's objects.
     */
    protected Dialog dialog;
    protected View layout;
    protected int progress;

    public void strokeDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.stroke_dialog, (ViewGroup) findViewById(R.id.dialog_root_element));
        SeekBar seekBar = (SeekBar) layout.findViewById(R.id.dialog_seekbar);
        // The thumb offset is 9.5 dip converted to pixels, for example 19 at density 2.0 and 14 at
        // density 1.5 after truncation.
        seekBar.setThumbOffset(convertDipToPixels(9.5f));
        // The label starts from the current stroke, rounded to whole pixels.
        setTextView(layout, String.valueOf(Math.round(stroke)));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider reports twice the width, so integer halving maps both 50 and 51 to
                // 25; an odd slider value loses its half.
                progress = progress / 2;
                Drawing_Activity.this.progress = progress;
                setTextView(layout, "" + progress);
                Button btn = (Button) layout.findViewById(R.id.dialog_button);
                // A new click listener is installed on every slider change, and only the last one
                // is kept. It reads the progress field at click time rather than capturing this
                // value.
                btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // Applies the width directly to the pen's Paint and keeps it in stroke, so
                        // the next dialog opens at this value.
                        stroke = Drawing_Activity.this.progress;
                        pv.paint.setStrokeWidth(stroke);
                        dialog.dismiss();
                    }
                });
            }
        });
        // The slider runs at twice the stroke value. The cast applies before the multiply, so a
        // stroke of 25 puts the slider at 50. Set after the listener, it also installs the
        // button's listener, so the button applies the shown value without a slider move.
        seekBar.setProgress((int) stroke * 2);

        dialog.setContentView(layout);
        dialog.show();

    }

    /**
     * Looks the label up inside the dialog view that was passed in.
     */
    protected void setTextView(View dialogView, String number_progress) {
        TextView number = (TextView) dialogView.findViewById(R.id.stroke_text);
        number.setText(number_progress);
    }

    /**
     * Multiplies by the display density and truncates toward zero, so fractional pixels are
     * dropped.
     */
    private int convertDipToPixels(float dip) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (int) (dip * metrics.density);
    }

    /**
     * Creates one ImageView per page from the selected chapter array, stretched to fill with
     * FIT_XY. An unmatched key falls back to the chapter 42 array in both getCount and
     * instantiateItem, so the page count and the indexing use the same array.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (imageArrayName.equals("image_chapter42_icon")) {
                return image_chapter42_icon.length;
            } else if (imageArrayName.equals("image_chapter43_icon")) {
                return image_chapter43_icon.length;
            } else if (imageArrayName.equals("image_chapter44_icon")) {
                return image_chapter44_icon.length;
            } else if (imageArrayName.equals("image_chapter45_icon")) {
                return image_chapter45_icon.length;
            } else if (imageArrayName.equals("image_chapter46_icon")) {
                return image_chapter46_icon.length;
            } else if (imageArrayName.equals("image_chapter47_icon")) {
                return image_chapter47_icon.length;
            } else if (imageArrayName.equals("image_chapter48_icon")) {
                return image_chapter48_icon.length;
            } else if (imageArrayName.equals("image_chapter49_icon")) {
                return image_chapter49_icon.length;
            } else if (imageArrayName.equals("image_chapter50_icon")) {
                return image_chapter50_icon.length;
            } else if (imageArrayName.equals("image_chapter51_icon")) {
                return image_chapter51_icon.length;
            } else if (imageArrayName.equals("image_chapter52_icon")) {
                return image_chapter52_icon.length;
            } else if (imageArrayName.equals("image_chapter53_icon")) {
                return image_chapter53_icon.length;
            } else if (imageArrayName.equals("image_chapter54_icon")) {
                return image_chapter54_icon.length;
            } else if (imageArrayName.equals("image_chapter55_icon")) {
                return image_chapter55_icon.length;
            } else if (imageArrayName.equals("image_chapter56_icon")) {
                return image_chapter56_icon.length;
            } else if (imageArrayName.equals("image_chapter57_icon")) {
                return image_chapter57_icon.length;
            } else if (imageArrayName.equals("image_chapter58_icon")) {
                return image_chapter58_icon.length;
            } else if (imageArrayName.equals("image_chapter59_icon")) {
                return image_chapter59_icon.length;
            } else if (imageArrayName.equals("image_chapter60_icon")) {
                return image_chapter60_icon.length;
            } else if (imageArrayName.equals("image_chapter61_icon")) {
                return image_chapter61_icon.length;
            } else if (imageArrayName.equals("image_chapter62_icon")) {
                return image_chapter62_icon.length;
            } else if (imageArrayName.equals("image_chapter63_icon")) {
                return image_chapter63_icon.length;
            } else if (imageArrayName.equals("image_chapter64_icon")) {
                return image_chapter64_icon.length;
            } else if (imageArrayName.equals("image_chapter65_icon")) {
                return image_chapter65_icon.length;
            } else {
                return image_chapter42_icon.length;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison identifies the page.
            return view == ((ImageView) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            // The imageView field is overwritten on each call and holds the page built most
            // recently.
            imageView = new ImageView(Drawing_Activity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
           // ViewPager builds the pages next to the current one ahead of time, so this alpha
           // follows whichever page was instantiated last. Page 1 gives 0.2 and any other page
           // gives 0.6.
           if (position ==1) {
                reldraw.setAlpha(0.2f);
            } else {
                reldraw.setAlpha(0.6f);
           }

            // position comes from the pager and stays below getCount(), which reads the same
            // array, so each index here is in range.
            if (imageArrayName.equals("image_chapter42_icon")) {
                imageView.setImageResource(image_chapter42_icon[position]);
            } else if (imageArrayName.equals("image_chapter43_icon")) {
                imageView.setImageResource(image_chapter43_icon[position]);
            } else if (imageArrayName.equals("image_chapter44_icon")) {
                imageView.setImageResource(image_chapter44_icon[position]);
            } else if (imageArrayName.equals("image_chapter45_icon")) {
                imageView.setImageResource(image_chapter45_icon[position]);
            } else if (imageArrayName.equals("image_chapter46_icon")) {
                imageView.setImageResource(image_chapter46_icon[position]);
            } else if (imageArrayName.equals("image_chapter47_icon")) {
                imageView.setImageResource(image_chapter47_icon[position]);
            } else if (imageArrayName.equals("image_chapter48_icon")) {
                imageView.setImageResource(image_chapter48_icon[position]);
            } else if (imageArrayName.equals("image_chapter49_icon")) {
                imageView.setImageResource(image_chapter49_icon[position]);
            } else if (imageArrayName.equals("image_chapter50_icon")) {
                imageView.setImageResource(image_chapter50_icon[position]);
            } else if (imageArrayName.equals("image_chapter51_icon")) {
                imageView.setImageResource(image_chapter51_icon[position]);
            } else if (imageArrayName.equals("image_chapter52_icon")) {
                imageView.setImageResource(image_chapter52_icon[position]);
            } else if (imageArrayName.equals("image_chapter53_icon")) {
                imageView.setImageResource(image_chapter53_icon[position]);
            } else if (imageArrayName.equals("image_chapter54_icon")) {
                imageView.setImageResource(image_chapter54_icon[position]);
            } else if (imageArrayName.equals("image_chapter55_icon")) {
                imageView.setImageResource(image_chapter55_icon[position]);
            } else if (imageArrayName.equals("image_chapter56_icon")) {
                imageView.setImageResource(image_chapter56_icon[position]);
            } else if (imageArrayName.equals("image_chapter57_icon")) {
                imageView.setImageResource(image_chapter57_icon[position]);
            } else if (imageArrayName.equals("image_chapter58_icon")) {
                imageView.setImageResource(image_chapter58_icon[position]);
            } else if (imageArrayName.equals("image_chapter59_icon")) {
                imageView.setImageResource(image_chapter59_icon[position]);
            } else if (imageArrayName.equals("image_chapter60_icon")) {
                imageView.setImageResource(image_chapter60_icon[position]);
            } else if (imageArrayName.equals("image_chapter61_icon")) {
                imageView.setImageResource(image_chapter61_icon[position]);
            } else if (imageArrayName.equals("image_chapter62_icon")) {
                imageView.setImageResource(image_chapter62_icon[position]);
            } else if (imageArrayName.equals("image_chapter63_icon")) {
                imageView.setImageResource(image_chapter63_icon[position]);
            } else if (imageArrayName.equals("image_chapter64_icon")) {
                imageView.setImageResource(image_chapter64_icon[position]);
            } else if (imageArrayName.equals("image_chapter65_icon")) {
                imageView.setImageResource(image_chapter65_icon[position]);
            } else {
                imageView.setImageResource(image_chapter42_icon[position]);
            }
            ((ViewPager) container).addView(imageView, 0);


            return imageView;
        }

        /**
         * Removes a page view the pager no longer keeps, the same object instantiateItem returned.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.RateApp:
                try {
                    // First tries the store app's scheme for this package. When no activity
                    // handles it, the catch opens the store's web page for the same package
                    // instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }

                return true;


            case R.id.Share:
                // Same steps as share(): write reldraw's drawing cache to a new timestamped JPEG,
                // then offer it through a share chooser. Errors while creating or closing the file
                // are swallowed, and the toast here uses the long duration.
                reldraw.setDrawingCacheEnabled(true);

                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                OutputStream outStream = null;

                File file = new File(extStorageDirectory, getString(R.string.save_folder) + "/Creation_" + System.currentTimeMillis() + ".jpg");

                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (Exception e) {
                }
                try {
                    outStream = new FileOutputStream(file);
                } catch (Exception e) {
                    // If the stream cannot be opened, the menu event is still reported as handled,
                    // and nothing is written or shared.
                    return true;
                }
                reldraw.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 85, outStream);

                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                }
                Toast.makeText(getApplicationContext(), "Image Saved to SD Card", Toast.LENGTH_LONG).show();

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
                startActivity(Intent.createChooser(share, "Share Image"));

                return true;

            case R.id.About:
               // Starts the about screen, then returns the superclass result instead of true.
               startActivity(new Intent(getApplicationContext(), AboutActivity.class));

                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Writes reldraw's drawing cache as a JPEG at quality 85 to <external
     * storage>/<save_folder>/Creation_<millis>.jpg. The millisecond timestamp gives each save its
     * own file name, and mkdirs() creates the folder on first use. When the file cannot be opened
     * nothing is written and no toast appears.
     */
    public void save() {
        // The cache must be enabled before getDrawingCache() below can return a bitmap of reldraw
        // and its children, PaintView among them.
        reldraw.setDrawingCacheEnabled(true);

        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        OutputStream outStream = null;

        File file = new File(extStorageDirectory, getString(R.string.save_folder) + "/Creation_" + System.currentTimeMillis() + ".jpg");

        // Creates the save folder if it is missing. A failed createNewFile is only logged, because
        // the FileOutputStream below creates the file anyway.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (Exception e) {

            Log.e("draw_save", e.toString());

        }
        try {
            outStream = new FileOutputStream(file);
        } catch (Exception e) {

            Log.e("draw_save1", e.toString());
            return;
        }

        if (reldraw.getDrawingCache() == null) {
            Log.e("lal", "tis null");
        }

        reldraw.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 85, outStream);

        try {
            outStream.flush();
            outStream.close();
        } catch (IOException e) {

            Log.e("draw_save1", e.toString());

        }
        Toast.makeText(getApplicationContext(), "Image Saved to SD Card", Toast.LENGTH_SHORT).show();
    }

    public void share() {
        reldraw.setDrawingCacheEnabled(true);

        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        OutputStream outStream = null;

        File file = new File(extStorageDirectory, getString(R.string.save_folder) + "/Creation_" + System.currentTimeMillis() + ".jpg");

        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (Exception e) {
        }
        try {
            outStream = new FileOutputStream(file);
        } catch (Exception e) {
            return;
        }

        reldraw.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 85, outStream);

        try {
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
        }
        Toast.makeText(getApplicationContext(), "Image Saved to SD Card", Toast.LENGTH_SHORT).show();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
        startActivity(Intent.createChooser(share, "Share Image"));

    }

    /**
     * Only request code 2 is acted on. A non-empty result whose first entry is PERMISSION_GRANTED
     * runs save(), while a denial or an empty result (as when the request is cancelled) does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    save();
                }
                break;

            default:
                break;

        }

    }

    /**
     * Returns 0 for every index. The pager's pages come from ImagePagerAdapter, not from this
     * method.
     */
    protected int getItem(int i) {
        return 0;
    }
}
