/*
 * Gives every screen built on it one shared preferences object, a toast and alert helper, and thin
 * wrappers over the support toolbar.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

/**
 * Base of the app's AppCompat screens: the shared preferences, the alert and message helper and
 * the toolbar calls.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static and built once, from the application context, by whichever screen is created first.
     */
    public static PrefsManager preferences;
    public static MessageHelper messageHelper = new MessageHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so code run during the base class's own creation already
        // finds it.
        if (preferences == null) {
            preferences = new PrefsManager(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title) {
        getTitleBar().setTitle(title);
    }

    public ActionBar getTitleBar() {
        // This is null until a toolbar is set with setToolbar.
        return getSupportActionBar();
    }

    public int getColorCompat(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    public void showMessage(String text) {
        messageHelper.showMessage(this, text);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows long toasts, where showToast shows short ones; its alerts have a single OK button with
     * no action.
     */
    public static class MessageHelper {
        public void showAlert(Context context, String title, String text) {
            new AlertDialog.Builder(context).setTitle(title).setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).show();
        }

        public void showMessage(Context context, String text) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
