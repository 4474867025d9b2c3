/*
 * Builds a dialog with no title whose whole content is one horizontal row of square views, each
 * filled with one colour. Each square reports its own colour to the listener when tapped.
 */
package com.eldator.manga;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A row of colour swatches, the initial colour first. Tapping one hands its colour to the
 * listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        // Must come before setContentView, because Android rejects window features that are
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Eight swatches in this order, so index 1 is always red, the one Drawing_ActivityTest
        // taps. If initialColor equals a fixed colour, that colour simply appears twice.
        int[] colors = {initialColor, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.GRAY};
        LinearLayout row = new LinearLayout(context);
        // 32 dp converted to pixels, for example 64 px at density 2.0.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        // color is final so each anonymous listener captures its own swatch's value.
        for (final int color : colors) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onColorSelected(color);
                    // Closes only after the listener has run.
                    dismiss();
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        setContentView(row);
    }
}
