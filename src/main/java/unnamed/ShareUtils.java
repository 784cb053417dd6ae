/*
 * Checks whether a package is installed, pins an intent to a package, and opens the system chooser
 * to share one image file.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class ShareUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException when no such package is installed, which the catch
            // turns into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setTargetPackage(Context context, Intent intent, String packageName) {
        intent.setPackage(packageName);
    }

    public static void shareImage(Activity activity, String path, String name) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The stream is a file Uri built straight from the path.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        share.putExtra(Intent.EXTRA_SUBJECT, name);
        // The chooser lets the user pick the receiving app, with the name sent as the subject.
        activity.startActivity(Intent.createChooser(share, "Share image"));
    }
}
