/*
 * Asks for storage-read, camera and storage-write permissions, then moves on to AdActivityFirst or
 * the dashboard. onCreate checks all three. If any is missing, it requests them with code 1;
 * otherwise it calls onRequestPermissionsResult itself with three granted results.
 * onRequestPermissionsResult marks the permission step as done in PrefsManager and navigates
 * whatever the user chose, so the splash screen skips this activity on later launches.
 */
package allformat.max.videoplayer.queen.ads;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Dashboard_Main_Screen_Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.PrefsManager;

public class PermissionActivity extends BaseActivity {

    private boolean hasAllPermissions() {
        int storagePermission = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, CAMERA);
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);

        // All three must be granted; a single denial makes this false.
        return storagePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestAllPermissions() {
        try {
            // Request code 1 is the value the result handler's switch checks for.
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, CAMERA, WRITE_EXTERNAL_STORAGE}, 1);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The state is set to 1 before any grant result is read, so a denial also counts as done.
        PrefsManager.setPermissionState(this, 1);

        if (AdConfig.adScreenActive.equals("YES")) {
            Intent i = new Intent(PermissionActivity.this, AdActivityFirst.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an instance of the target that
            // is already in the task, instead of stacking a second copy.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

            finish();
        } else {
            Intent i = new Intent(PermissionActivity.this, Dashboard_Main_Screen_Activity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

            finish();
        }


        switch (requestCode) {
            case 1: {
                // An interrupted request delivers empty results
                if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the splash layout as the backdrop while the system permission dialog is shown.
        setContentView(R.layout.ads_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getTitleBar().hide();

        if (!hasAllPermissions()) {
            requestAllPermissions();
        } else {
            // Nothing to ask, so go on as the answer to a granted request does.
            onRequestPermissionsResult(1, new String[]{READ_EXTERNAL_STORAGE, CAMERA, WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
    }
}
