/*
 * Passes the builder and icon straight to Notification.Builder.setLargeIcon, with no checks of its
 * own.
 */
package com.callera.desktop.notification;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class ExtraOptions {
    private ExtraOptions() {
    }

    public static void setLargeIcon(Notification.Builder builder, Icon icon) {
        builder.setLargeIcon(icon);
    }
}
