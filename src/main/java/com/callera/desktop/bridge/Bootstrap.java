package com.callera.desktop.bridge;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.callera.desktop.MainActivity;

/**
 * What every start of the app needs before its notification: the persistent notification channel,
 * and the native core, handed the context and component classes once per process.
 */
public final class Bootstrap {
    private static boolean nativeStarted;

    private Bootstrap() {
    }

    public static synchronized void start(Context context) {
        // Low importance: the notification is ongoing and alerts once.
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("callera_persistent", "持续监控", NotificationManager.IMPORTANCE_LOW));
        if (!nativeStarted) {
            NativeBridge.init(context.getApplicationContext(), MainActivity.class, RefreshService.class,
                    CapsuleWidgetProvider.class, ExpandedWidgetProvider.class);
            nativeStarted = true;
        }
    }
}
