/*
 * Tests for saving, sharing and the options menu of the drawing screen. A save is detected by
 * listing the save_folder directory under Robolectric's external storage. Permission is either
 * granted through the shadow application before the screen opens, or withheld to test the request
 * path. Sharing is checked through the next started activity, which must be a chooser wrapping an
 * image/jpeg ACTION_SEND whose stream is the saved file.
 */
package com.eldator.manga;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareMenuTest {

    static File[] saved(Drawing_Activity screen) {
        // listFiles gives null when the folder is missing or is a plain file. That null becomes an
        // empty array, so callers can always read length.
        File[] files = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.save_folder)).listFiles();
        return files == null ? new File[0] : files;
    }

    static Drawing_Activity withPermission() {
        // Granted before the screen is built, so the first save needs no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Screens.openChapter(0);
    }

    /** The chooser's ACTION_SEND of image/jpeg, whose stream must be a saved file. */
    static void assertSharesTheSavedFile(Drawing_Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // saved(screen)[0] requires at least one saved file. The stream's path must equal that
        // file's absolute path.
        assertEquals(saved(screen)[0].getAbsolutePath(), stream.getPath());
    }

    @Test
    public void withoutPermissionSaveAndShareAskForItAndAGrantSaves() {
        Drawing_Activity screen = Screens.openChapter(0);
        screen.findViewById(R.id.imageView1_save).performClick();
        // Without permission, save asks with request code 2 and writes nothing.
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.findViewById(R.id.imageView6_share).performClick();
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(0, saved(screen).length);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Simulates the user's grant by calling the callback directly. Even after both save and
        // share asked, the grant yields exactly one file.
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, saved(screen).length);
    }

    @Test
    public void saveWritesAJpegOfTheDrawing() throws Exception {
        Drawing_Activity screen = withPermission();
        Drawing_ActivityTest.stroke(screen);
        screen.findViewById(R.id.imageView1_save).performClick();
        File[] files = saved(screen);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("Creation_\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeStream(new FileInputStream(files[0]));
        // ORing with 0x0F0F0F forgives JPEG noise in the low four bits of each channel; for
        // example, 0xFFF4F8F2 becomes 0xFFFFFFFF, which is white.
        assertEquals(Color.WHITE, jpeg.getPixel(110, 50) | 0x0F0F0F);
        // On the stroke, red stays below 0x40, which means dark allowing for compression.
        assertTrue(Color.red(jpeg.getPixel(110, 100)) < 0x40);
    }

    @Test
    public void shareSavesTheDrawingAndOffersItAsAJpeg() {
        Drawing_Activity screen = withPermission();
        screen.findViewById(R.id.imageView6_share).performClick();
        assertSharesTheSavedFile(screen);
    }

    @Test
    public void saveAndShareNeitherCrashNorClaimASaveWhenTheFileCannotBeOpened() throws Exception {
        Drawing_Activity screen = withPermission();
        File blocked = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.save_folder));
        // A plain file with the folder's name blocks the folder from being created, so the save
        // cannot open its output.
        assertTrue(blocked.createNewFile());
        Menu menu = new RoboMenu(screen);
        // The menu is built first so the Share item exists.
        screen.onCreateOptionsMenu(menu);

        screen.findViewById(R.id.imageView1_save).performClick();
        screen.findViewById(R.id.imageView6_share).performClick();
        screen.onOptionsItemSelected(menu.findItem(R.id.Share));
        // The failure must leave no started activity and no toast.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void menuRatesSharesAndOpensAbout() {
        Drawing_Activity screen = withPermission();
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);

        // Rate opens a view intent whose data ends in the store's details?id= path for this
        // package.
        screen.onOptionsItemSelected(menu.findItem(R.id.RateApp));
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("details?id=com.eldator.manga"));

        // The menu's Share must behave like the share button.
        screen.onOptionsItemSelected(menu.findItem(R.id.Share));
        assertSharesTheSavedFile(screen);

        screen.onOptionsItemSelected(menu.findItem(R.id.About));
        Screens.follow(screen, AboutActivity.class);
        // The About item's title must be non-empty text.
        assertFalse(menu.findItem(R.id.About).getTitle().toString().isEmpty());
    }
}
