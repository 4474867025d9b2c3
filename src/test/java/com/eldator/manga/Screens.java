/*
 * Test helpers that move between screens with real clicks. After each click, follow reads the
 * activity that the previous one tried to start and builds it with setup(). No real activity stack
 * runs, so a screen exists only once follow has built it.
 */
package com.eldator.manga;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Reaches each screen as a user does: from the start screen, through the grid, to a chapter.
 */
class Screens {

    static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Throws when nothing started or when the component names another class. next is printed,
        // so a missing start shows as null.
        if (next == null || !next.getComponent().getClassName().equals(to.getName())) {
            throw new AssertionError("expected " + to.getSimpleName() + " to start, got " + next);
        }
        // setup() takes the new activity through create, start, resume and visible.
        return Robolectric.buildActivity(to, next).setup().get();
    }

    static Content_main openGrid() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        start.findViewById(R.id.startbutton).performClick();
        return follow(start, Content_main.class);
    }

    static Drawing_Activity openChapter(int cell) {
        Content_main grid = openGrid();
        GridView cells = (GridView) grid.findViewById(R.id.simplegridview);
        // Passes null for the view; the position and the id both equal the cell index.
        cells.performItemClick(null, cell, cell);
        return follow(grid, Drawing_Activity.class);
    }
}
