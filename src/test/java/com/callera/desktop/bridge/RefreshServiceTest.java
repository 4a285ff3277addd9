/*
 * Checks under Robolectric that starting the monitoring service posts its ongoing foreground
 * notification on the low-importance channel, and that launching MainActivity leads to that
 * service. The first test drives the service directly. The second follows the launcher path: it
 * takes the intent that MainActivity recorded and starts the service with it.
 */
package com.callera.desktop.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;

import com.callera.desktop.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshServiceTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    @Test
    public void startPostsTheOngoingNotification() {
        RefreshService service = Robolectric.buildService(RefreshService.class).create().get();
        // START_STICKY is expected so that the system recreates the service after killing it; the
        // flags 0 and start id 1 are arbitrary.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(context, RefreshService.class), 0, 1));

        // The channel is read back from the NotificationManager, so this fails if the service
        // posts without the channel having been created.
        assertEquals(NotificationManager.IMPORTANCE_LOW, notifications.getNotificationChannel("callera_persistent").getImportance());
        // The second test later looks up 1001 in the manager to find the posted notification.
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("callera_persistent", notification.getChannelId());
        assertEquals("CalleRa 正在监控", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("正在等待第一次刷新结果", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Before any refresh, the expanded big text is the same waiting message as the collapsed
        // text.
        assertEquals("正在等待第一次刷新结果", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Bitmask checks: the ongoing flag keeps the notification from being swiped away, and
        // only-alert-once keeps each update from alerting again.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        // Tapping the notification must open MainActivity; the shadow exposes the intent saved
        // inside the PendingIntent.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The app's start, as the README runs it: the launcher opens MainActivity, the system starts the service. */
    @Test
    public void mainActivityStartsMonitoring() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedService takes the intent that startForegroundService recorded in
        // MainActivity.onCreate; without that call it would be null and the next line would throw.
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(RefreshService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(RefreshService.class, started).create().startCommand(0, 1);
        // The notification is looked up by id in the manager rather than through the service
        // shadow, which shows it was really posted.
        assertNotNull(shadowOf(notifications).getNotification(1001));
    }
}
