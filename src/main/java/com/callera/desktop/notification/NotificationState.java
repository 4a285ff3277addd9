package com.callera.desktop.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;

/** What a notification is built from, before it goes to the builder. */
public final class NotificationState {
    public Notification notification;
    public int priority;
    public boolean allowContextualActions;
    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;
    public Bundle extras;
    public TextStyle style;

    public void setStyle(TextStyle style) {
        this.style = style;
    }
}
