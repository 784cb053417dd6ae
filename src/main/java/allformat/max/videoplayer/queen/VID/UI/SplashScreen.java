/*
 * Decides on launch whether the device still needs registering. With a stored unique key it goes
 * straight to the main screen; otherwise it shows a splash layout and posts device details to the
 * registerUser endpoint. Only a decoded reply whose success field reads true stores the device id
 * as the unique key and opens the main screen, so later launches skip registration.
 */
package allformat.max.videoplayer.queen.VID.UI;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

import allformat.max.videoplayer.queen.R;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DeviceIdProvider;
import unnamed.ErrorLogger;

public class SplashScreen extends BaseActivity {

    /**
     * Set while building the request and read in the success callback, so the stored key is the
     * same id that was sent.
     */
    String deviceId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            if (preferences.getUniqueKey().equals("")){

                setContentView(R.layout.activity_splash_screen);
                registerDevice();
            }
        else
                {
                Log.d("myUniqueKey",preferences.getUniqueKey());
                    System.out.println("VideoData......................"+preferences.getUniqueKey());
                    // finish removes the splash from the back stack, so pressing back on the main
                    // screen does not return here.
                    startActivity(new Intent(SplashScreen.this, Queen_Video_Main_Activity.class));
                    finish();
            }
    }

    private void registerDevice() {

        RequestParams params = buildRegistrationParams();
        Log.d("myParams", params.toString());
        AppUtils.post("registerUser", params, new RegisterCallback());
    }

    class RegisterCallback extends TextHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ErrorLogger.log(throwable);
            showMessage("Failed to register device please try again");
        }

        @Override
        public void onStart() {

            super.onStart();
        }


        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // A blank reply or a success value other than true shows a message. A reply that fails
            // to decode or parse is only logged. In every one of these cases the user stays on the
            // splash.
            responseString = responseString.trim();
            if (responseString.equals("")) {
                showMessage("Failed to register device please try again");
                return;
            }
            try {
                JSONObject mainData = new JSONObject(AppUtils.decodeResponse(responseString));

                String success = mainData.getString("success");
                if (success.equalsIgnoreCase("true")) {

                    BaseActivity.preferences.setUniqueKey(deviceId);
                    startActivity(new Intent(SplashScreen.this, Queen_Video_Main_Activity.class));
                    finish();
                } else {
                    showMessage("Failed to register device please try again");
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }

    }

    private RequestParams buildRegistrationParams() {
        RequestParams params = new RequestParams();
                deviceId = DeviceIdProvider.getDeviceId(this);
                String AppName = getResources().getString(R.string.AppName);
                String DeviceName = Build.MODEL;
                String OS = Build.VERSION.RELEASE;

                params.put("UniqueKey",deviceId);
                params.put("DeviceName",DeviceName);
                params.put("OS",OS);
                // The AppVersion field is filled from the AppName string resource, and the model
                // and OS release come from Build.
                params.put("AppVersion", AppName);
                System.out.println("VideoData......................"+params.toString());

        return params;
    }

}
