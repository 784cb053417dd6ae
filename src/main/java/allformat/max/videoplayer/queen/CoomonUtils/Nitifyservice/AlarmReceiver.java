/*
 * Relays each broadcast it receives into a start of AlarmService, which posts the notification, so
 * the receiver itself does no notification work.
 */
package allformat.max.videoplayer.queen.CoomonUtils.Nitifyservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
            Log.i("AlarmReceiver", "BroadcastReceiver has received alarm intent.");
            Intent alarmIntent = new Intent(context, AlarmService.class);
            context.startService(alarmIntent);
    }
}
