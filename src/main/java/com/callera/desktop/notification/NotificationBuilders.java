/*
 * Makes a Notification.Builder tied to a channel, and sets its badge icon type, settings text,
 * shortcut id, timeout and group alert behaviour. The setters change the builder they are given,
 * such as the one create returns, and return nothing, so calls are made on one builder in turn.
 */
package com.callera.desktop.notification;

import android.app.Notification;
import android.content.Context;

/** Each passes its arguments to the Notification.Builder method of the same name. */
public final class NotificationBuilders {
    private NotificationBuilders() {
    }

    /**
     * channelId ties every notification from this builder to that channel; Bootstrap.start creates
     * callera_persistent.
     */
    public static Notification.Builder create(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void setBadgeIconType(Notification.Builder builder, int icon) {
        builder.setBadgeIconType(icon);
    }

    public static void setSettingsText(Notification.Builder builder, CharSequence text) {
        builder.setSettingsText(text);
    }

    public static void setShortcutId(Notification.Builder builder, String shortcutId) {
        builder.setShortcutId(shortcutId);
    }

    /**
     * The duration is in milliseconds after posting, so 60000 has the system cancel the
     * notification one minute later.
     */
    public static void setTimeoutAfter(Notification.Builder builder, long durationMs) {
        builder.setTimeoutAfter(durationMs);
    }

    public static void setGroupAlertBehavior(Notification.Builder builder, int groupAlertBehavior) {
        builder.setGroupAlertBehavior(groupAlertBehavior);
    }
}
