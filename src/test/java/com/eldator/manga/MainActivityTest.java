/*
 * Checks that the manifest's launcher entry is MainActivity and that its start button opens the
 * grid. openGrid throws if any other activity starts.
 */
package com.eldator.manga;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appStartsAtMainActivityWhoseButtonOpensTheChapterGrid() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.eldator.manga");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(Screens.openGrid());
    }
}
