/*
 * Hands the builder the earlier remote-input replies, unchanged, through setRemoteInputHistory.
 */
package com.callera.desktop.notification;

import android.app.Notification;

public final class InputHistoryOptions {
    private InputHistoryOptions() {
    }

    public static void setRemoteInputHistory(Notification.Builder builder, CharSequence[] text) {
        builder.setRemoteInputHistory(text);
    }
}
