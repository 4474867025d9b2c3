/*
 * Tests for the chapter grid, each reaching it through Screens from the start screen. They check
 * that names, descriptions and the adapter each hold 24 entries, and that cell p shows the p-th
 * name, description and icon. They also check that tapping a cell starts Drawing_Activity with the
 * matching Image_Array extra, and that the grid's back button returns to MainActivity.
 */
package com.eldator.manga;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Content_mainTest {

    @Test
    public void gridShowsEveryChapterWithItsIconNameAndDescription() {
        Content_main grid = Screens.openGrid();
        GridView cells = (GridView) grid.findViewById(R.id.simplegridview);
        String[] names = grid.getResources().getStringArray(R.array.names);
        String[] descriptions = grid.getResources().getStringArray(R.array.descriptions);
        ListAdapter adapter = cells.getAdapter();
        // 24 is fixed here and again as the loop bound. Adding a chapter means changing both, plus
        // Image_Arrays.icons and the two string arrays.
        assertEquals(24, names.length);
        assertEquals(24, descriptions.length);
        assertEquals(24, adapter.getCount());
        for (int p = 0; p < 24; p++) {
            // A null convertView makes the adapter inflate a fresh cell for every position.
            View cell = adapter.getView(p, null, cells);
            assertEquals(names[p], ((TextView) cell.findViewById(R.id.title)).getText().toString());
            assertEquals(descriptions[p], ((TextView) cell.findViewById(R.id.description)).getText().toString());
            // Robolectric's shadow records the resource id a drawable was loaded from, so ids are
            // compared directly.
            assertEquals(Image_Arrays.icons[p],
                    shadowOf(((ImageView) cell.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingACellOpensThatChapter() {
        // The first, a middle and the last cell: 0 maps to chapter 42, 5 to chapter 47 and 23 to
        // chapter 65.
        for (int p : new int[]{0, 5, 23}) {
            Drawing_Activity chapter = Screens.openChapter(p);
            assertEquals("image_chapter" + (42 + p) + "_icon", chapter.getIntent().getStringExtra("Image_Array"));
        }
    }

    @Test
    public void backButtonOpensTheStartScreen() {
        Content_main grid = Screens.openGrid();
        grid.findViewById(R.id.backbutton).performClick();
        // follow throws unless the next activity started is MainActivity.
        Screens.follow(grid, MainActivity.class);
    }
}
