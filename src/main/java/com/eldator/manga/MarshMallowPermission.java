/*
 * Wraps the runtime permission calls for WRITE_EXTERNAL_STORAGE around the activity it is given:
 * check first, and request only if the check is false. The answer arrives later, asynchronously,
 * in that activity's onRequestPermissionsResult.
 */
package com.eldator.manga;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime check and request of the external storage permission. The request uses code 2, the
 * code that Drawing_Activity.onRequestPermissionsResult handles.
 */
public class MarshMallowPermission {

    Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only when the permission is granted at this moment.
     */
    public boolean checkPermissionForExternalStorage() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionForExternalStorage() {
        // Returns at once. The user's answer comes back through the callback with request code 2,
        // which SaveShareMenuTest checks.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                2);
    }
}
