/*
 * Tests for the chapter drawing screen, opened through Screens. They draw on the first child of
 * the rell container with synthetic touch events. Then they render that view into a bitmap and
 * read single pixels to judge the stroke's colour and width. Tool state is read from the drawable
 * ids that the tool images were created from. Native graphics mode is what makes these pixel reads
 * real.
 */
package com.eldator.manga;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Drawing_ActivityTest {

    /** A horizontal stroke on the drawing layer at y = 100, from x = 20 to x = 200. */
    static void stroke(Drawing_Activity screen) {
        // Assumes the drawing view is child 0 of rell. Reordering that layout breaks every drawing
        // test.
        View paintView = ((ViewGroup) screen.findViewById(R.id.rell)).getChildAt(0);
        // Down, move and up on one straight line. Its midpoint is x = 110, so pixel (110, 100)
        // lies on the stroke whatever the stroke's width.
        paintView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0));
        paintView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        paintView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 100, 0));
    }

    static Bitmap layer(Drawing_Activity screen) {
        View paintView = ((ViewGroup) screen.findViewById(R.id.rell)).getChildAt(0);
        // Uses the view's laid-out size, so it relies on setup() having measured the view; a zero
        // size would throw.
        Bitmap bitmap = Bitmap.createBitmap(paintView.getWidth(), paintView.getHeight(), Bitmap.Config.ARGB_8888);
        paintView.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int imageOf(Drawing_Activity screen, int id) {
        // Returns the resource id that the image view's current drawable was created from.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void counterFollowsNextPrevAndSwipesWrappingAround() {
        // Cell 23 opens chapter 65, the last chapter, which has two pages.
        Drawing_Activity screen = Screens.openChapter(23);
        TextView counter = (TextView) screen.findViewById(R.id.textView_stepsize);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pagercake);
        assertEquals(Image_Arrays.image_chapter65_icon.length, pager.getAdapter().getCount());
        // The counter shows the current index over the last index, so two pages read 0/1 and 1/1.
        assertEquals("0/1", counter.getText().toString());
        screen.findViewById(R.id.button_next).performClick();
        assertEquals("1/1", counter.getText().toString());
        // Next on the last page wraps to the first page.
        screen.findViewById(R.id.button_next).performClick();
        assertEquals("0/1", counter.getText().toString());
        // Prev on the first page wraps to the last page.
        screen.findViewById(R.id.button_prev).performClick();
        assertEquals("1/1", counter.getText().toString());
        // Setting the page directly must also update the counter, not only the buttons.
        pager.setCurrentItem(0, true);
        assertEquals("0/1", counter.getText().toString());
    }

    @Test
    public void pencilStrokeDrawsInThePickedColour() {
        Drawing_Activity screen = Screens.openChapter(0);
        // Before any stroke, the layer reads white at the stroke's midpoint.
        assertEquals(Color.WHITE, layer(screen).getPixel(110, 100));
        screen.findViewById(R.id.imageView2_color).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup swatches = (ViewGroup) picker.findViewById(android.R.id.content);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(1).performClick();
        stroke(screen);
        assertEquals(Color.RED, layer(screen).getPixel(110, 100));
    }

    @Test
    public void strokeDialogSetsTheWidth() {
        Drawing_Activity screen = Screens.openChapter(0);
        stroke(screen);
        // At the default width, a pixel 10 px below the stroke line stays white.
        assertEquals(Color.WHITE, layer(screen).getPixel(110, 110));
        screen.findViewById(R.id.imageView4_stroke).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.dialog_seekbar)).setProgress(60);
        assertEquals("30", ((TextView) dialog.findViewById(R.id.stroke_text)).getText().toString());
        dialog.findViewById(R.id.dialog_button).performClick();
        stroke(screen);
        // A width of 30 reaches 15 px each side of the line, so 10 px below it is now covered, in
        // the default black.
        assertEquals(Color.BLACK, layer(screen).getPixel(110, 110));
    }

    @Test
    public void eraserRemovesStrokesAndSwapsTheToolImages() {
        Drawing_Activity screen = Screens.openChapter(0);
        // The pencil starts out active.
        assertEquals(R.drawable.brush_active_btn, imageOf(screen, R.id.imageView1_pencil));
        stroke(screen);
        assertEquals(Color.BLACK, layer(screen).getPixel(110, 100));
        screen.findViewById(R.id.imageView3_eraser).performClick();
        assertEquals(R.drawable.erase_active_btn, imageOf(screen, R.id.imageView3_eraser));
        assertEquals(R.drawable.brush_btn, imageOf(screen, R.id.imageView1_pencil));
        stroke(screen);
        // A stroke with the eraser leaves the sampled pixel white again.
        assertEquals(Color.WHITE, layer(screen).getPixel(110, 100));
        screen.findViewById(R.id.imageView1_pencil).performClick();
        assertEquals(R.drawable.brush_active_btn, imageOf(screen, R.id.imageView1_pencil));
        // The two tool images switch between their active and inactive drawables together.
        assertEquals(R.drawable.erase_btn, imageOf(screen, R.id.imageView3_eraser));
        stroke(screen);
        assertEquals(Color.BLACK, layer(screen).getPixel(110, 100));
    }

    @Test
    public void clearRemovesTheStrokes() {
        Drawing_Activity screen = Screens.openChapter(0);
        stroke(screen);
        assertEquals(Color.BLACK, layer(screen).getPixel(110, 100));
        screen.findViewById(R.id.imageView5_clear).performClick();
        // Clear returns the sampled pixel to white.
        assertEquals(Color.WHITE, layer(screen).getPixel(110, 100));
    }

    @Test
    public void homeOpensTheGridAndBackTheStartScreen() {
        Drawing_Activity screen = Screens.openChapter(0);
        screen.findViewById(R.id.Homebutton).performClick();
        Screens.follow(screen, Content_main.class);
        // This is the drawing screen's own backbutton; the grid that follow returns is not kept.
        screen.findViewById(R.id.backbutton).performClick();
        Screens.follow(screen, MainActivity.class);
    }
}
