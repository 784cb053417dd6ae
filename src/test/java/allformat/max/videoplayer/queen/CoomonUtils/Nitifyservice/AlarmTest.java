/*
 * Robolectric tests of the alarm notification path and of the user agent kept in preferences. The
 * first test drives the receiver, finds the service it started and handles that intent twice. It
 * then checks one notification with a fixed title, text, raw sound and a content intent for the
 * dashboard, plus the application's counter. The second test reads the stored user agent.
 */
package allformat.max.videoplayer.queen.CoomonUtils.Nitifyservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.StandIns;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Dashboard_Main_Screen_Activity;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.MyApplication;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    @Test
    public void alarmPostsTheNotificationThatOpensTheDashboard() {
        Context app = StandIns.app();
        // The receiver's effect checked here is starting the service read back on the next line.
        new AlarmReceiver().onReceive(app, new Intent("alarm"));
        Intent started = shadowOf(StandIns.app()).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().get();
        // Two runs still leave one notification, so the same id is reused, while the counter below
        // shows both runs happened.
        service.onHandleIntent(started);
        service.onHandleIntent(started);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // size counts the notifications currently posted.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Video Player", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notification_text), notification.extras.getString(Notification.EXTRA_TEXT));
        // The sound is an android.resource Uri naming the package and the raw tone's resource id.
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.notification_tone, notification.sound.toString());
        // The saved intent is what the pending intent fires on a tap.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Dashboard_Main_Screen_Activity.class.getName(), opens.getComponent().getClassName());
        // The application's counter reaches 2 after the two handled intents.
        assertEquals(2, ((MyApplication) app).counter);
    }

    @Test
    public void applicationStoresTheUserAgentWithItsVersion() {
        // The stored agent is the platform's http.agent with "(1;1.0)" appended.
        assertEquals(System.getProperty("http.agent") + "(1;1.0)", PrefsManager.getString(StandIns.app(), "User_Agent", ""));
    }
}
