/*
 * Application object that, at process start, stores a user agent string in preferences, keeps a
 * static reference to itself for code that has no Context, and installs a StrictMode VM policy on
 * newer platforms. The static context is set only once, so getAppContext returns null until
 * onCreate has run.
 */
package allformat.max.videoplayer.queen.VideoPlayer.Activity;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import unnamed.ErrorLogger;
import unnamed.PrefsManager;

public class MyApplication extends Application {
    /**
     * Public mutable flags and counter, shared by any code holding the instance; nothing here
     * reads them.
     */
    public static boolean enabled = true;
    private static Context appContext;
    private static MyApplication instance;
    public int counter;

    @Override
    public void onCreate() {
        super.onCreate();
        this.counter = 0;
        try {
            // "(versionCode;versionName)" appended to the system user agent
            String versionInfo = "(" + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode + ";" + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName + ")";
            String property = System.getProperty("http.agent");
            PrefsManager.putString(getApplicationContext(), "User_Agent", property + versionInfo);
            ErrorLogger.log("onCreate", "http.agent:" + PrefsManager.getString(getApplicationContext(), "User_Agent", ""));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        if (appContext == null) {
            appContext = this;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Replaces the current VM policy with one built from a new builder at this point.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        instance = this;
    }

    /**
     * Returns null if called before onCreate has stored the context.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public void incrementCounter() {
        this.counter++;
    }
}
