package com.callera.desktop.notification;

import android.app.Notification;

/** Each passes its arguments to the Notification.Builder method of the same name (API 29+). */
public final class ContextualOptions {
    private ContextualOptions() {
    }

    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void setBubbleMetadata(Notification.Builder builder, Notification.BubbleMetadata data) {
        builder.setBubbleMetadata(data);
    }
}
