/*
 * Entry screen that gates the app on read access to external storage. If the permission is already
 * held it opens the dashboard and closes itself at once; otherwise it asks for it and waits for
 * onRequestPermissionsResult, which opens the dashboard on a grant or shows a toast and stays on
 * this screen on a denial. The static helpers wrap the platform permission check and request so
 * other code can reuse them.
 */
package allformat.max.videoplayer.queen.VideoPlayer.Activity;

import allformat.max.videoplayer.queen.R;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

public class Queen_Start_Activity extends AppCompatActivity {
    private Activity activity;
    /**
     * The code passed with the storage request; onRequestPermissionsResult matches results by it
     * and hands every other code to the superclass.
     */
    private final int permissionRequestCode = 12;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        this.activity = this;
        // Lets the layout draw behind the status and navigation bars while keeping them visible.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (hasStoragePermission(this)) {
            Intent intent = new Intent(this.activity, Dashboard_Main_Screen_Activity.class);
            startActivity(intent);
            // finish() removes this screen from the back stack, so back from the dashboard does
            // not return here.
            finish();
        } else {
            requestStoragePermission(this, permissionRequestCode, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 44 with RESULT_OK passes the returned intent to this activity's caller
        // and closes it. Any other result is ignored.
        if (requestCode == 44 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionRequestCode) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this.activity, Dashboard_Main_Screen_Activity.class));
            finish();
        } else {
            // The screen stays open with no further prompt; the user must relaunch to be asked
            // again.
            Toast.makeText(this.activity, "Permission to access storage was denied!\n I'm not able to get your images!", Toast.LENGTH_LONG).show();
        }
    }

    private static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks only READ_EXTERNAL_STORAGE; write access is not checked.
     */
    public static boolean hasStoragePermission(Context context) {
        return checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void requestStoragePermission(Object target, int requestCode, String... permissions) {
        // Targets that are not an Activity are ignored without any error. An Activity that is not
        // an AppCompatActivity fails the cast with ClassCastException.
        if (target instanceof Activity) {
            ActivityCompat.requestPermissions((AppCompatActivity) target, permissions, requestCode);
        }
    }
}
