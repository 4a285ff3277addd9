/*
 * Static pass-throughs for a notification's grouping: the local-only flag, group key, sort key and
 * summary flag.
 */
package com.callera.desktop.notification;

import android.app.Notification;

/** Each passes its arguments to the Notification.Builder method of the same name. */
public final class GroupSettings {
    private GroupSettings() {
    }

    public static void setLocalOnly(Notification.Builder builder, boolean localOnly) {
        builder.setLocalOnly(localOnly);
    }

    /**
     * Notifications that share this key are bundled together by the system.
     */
    public static void setGroup(Notification.Builder builder, String groupKey) {
        builder.setGroup(groupKey);
    }

    /**
     * Sort keys order the members of a group as strings, so "10" sorts before "9".
     */
    public static void setSortKey(Notification.Builder builder, String sortKey) {
        builder.setSortKey(sortKey);
    }

    public static void setGroupSummary(Notification.Builder builder, boolean isGroupSummary) {
        builder.setGroupSummary(isGroupSummary);
    }
}
