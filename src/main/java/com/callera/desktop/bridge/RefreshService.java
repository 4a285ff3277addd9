/*
 * Runs a sticky foreground service that shows an ongoing, low-priority notification with waiting
 * text; tapping it opens MainActivity. Both onCreate and onStartCommand call Bootstrap.start, so
 * it runs on creation and again on every start request. The notification is assembled in a
 * NotificationState and a raw Notification, whose fields are then copied onto a
 * Notification.Builder for the persistent channel. Version-gated options are applied next, and a
 * big-text style is attached before the service calls startForeground.
 */
package com.callera.desktop.bridge;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.callera.desktop.MainActivity;
import com.callera.desktop.R;
import com.callera.desktop.notification.CompatList;
import com.callera.desktop.notification.ContextualOptions;
import com.callera.desktop.notification.ExtraOptions;
import com.callera.desktop.notification.GroupSettings;
import com.callera.desktop.notification.InputHistoryOptions;
import com.callera.desktop.notification.NotificationBuilders;
import com.callera.desktop.notification.NotificationOptions;
import com.callera.desktop.notification.NotificationState;
import com.callera.desktop.notification.TextStyle;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Bootstrap also runs in onStartCommand, so a fresh start runs it twice: once here and
        // once for the start request.
        Bootstrap.start(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Bootstrap.start(this);
        Intent launch = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top of its task instead
        // of stacking a new copy.
        launch.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(contentIntent, "getActivity(...)");

        // Builds the ongoing notification on the persistent channel.
        NotificationState state = new NotificationState();
        ArrayList actions = new ArrayList<>();
        ArrayList people = new ArrayList<>();
        ArrayList invisibleActions = new ArrayList<>();
        Notification notification = new Notification();
        state.notification = notification;
        // The timestamp is taken on each start request, and setShowWhen(true) below displays it.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        // DEFAULT is only a starting value; it is replaced by LOW a few lines down, before the
        // builder reads it.
        state.priority = Notification.PRIORITY_DEFAULT;
        ArrayList personNames = new ArrayList<>();
        state.allowContextualActions = true;
        notification.icon = R.mipmap.ic_launcher;
        // Title, text and big text are capped at 5120 characters; these literals are short, so the
        // full strings pass through.
        state.title = "CalleRa 正在监控".length() > 5120
                ? "CalleRa 正在监控".subSequence(0, 5120) : "CalleRa 正在监控";
        state.text = "正在等待第一次刷新结果".length() > 5120
                ? "正在等待第一次刷新结果".subSequence(0, 5120)
                : "正在等待第一次刷新结果";
        TextStyle bigTextStyle = new TextStyle();
        bigTextStyle.bigText = "正在等待第一次刷新结果".length() > 5120
                ? "正在等待第一次刷新结果".subSequence(0, 5120)
                : "正在等待第一次刷新结果";
        // Setting the style makes state.style non-null, which enables the BigTextStyle and
        // compat-template steps after the builder is configured.
        state.setStyle(bigTextStyle);
        // Ongoing and alert only once.
        state.notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE;
        // Priority applies only where notification channels don't; from Android O, importance
        // comes from the channel.
        state.priority = Notification.PRIORITY_LOW;
        state.contentIntent = contentIntent;
        Bundle extras = new Bundle();
        // The builder is tied to the "callera_persistent" channel. Every builder setting after
        // this copies a field from state or notification.
        Notification.Builder builder = NotificationBuilders.create(this, "callera_persistent");
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults)
                .setContentTitle(state.title).setContentText(state.text).setContentInfo(null).setContentIntent(state.contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setNumber(0).setProgress(0, 0, false);
        ExtraOptions.setLargeIcon(builder, null);
        builder.setSubText(null).setUsesChronometer(false).setPriority(state.priority);
        Iterator actionIterator = actions.iterator();
        if (actionIterator.hasNext()) {
            actionIterator.next().getClass();
            throw new ClassCastException();
        }
        Bundle stateExtras = state.extras;
        if (stateExtras != null) {
            extras.putAll(stateExtras);
        }
        builder.setShowWhen(true);
        GroupSettings.setLocalOnly(builder, false);
        GroupSettings.setGroup(builder, null);
        GroupSettings.setSortKey(builder, null);
        GroupSettings.setGroupSummary(builder, false);
        NotificationOptions.setCategory(builder, null);
        NotificationOptions.setColor(builder, Notification.COLOR_DEFAULT);
        // With private visibility and no public version, a secure lock screen shows a redacted
        // form without the text.
        NotificationOptions.setVisibility(builder, Notification.VISIBILITY_PRIVATE);
        NotificationOptions.setPublicVersion(builder, null);
        NotificationOptions.setSound(builder, notification.sound, notification.audioAttributes);
        // Before Android P, person names are merged from two lists into a CompatList; from P on,
        // the people list goes through the later block instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            int peopleCount = people.size();
            ArrayList peopleNames = new ArrayList<>(peopleCount);
            Iterator peopleIterator = people.iterator();
            if (peopleIterator.hasNext()) {
                peopleIterator.next().getClass();
                throw new ClassCastException();
            }
            int peopleNamesCount = peopleNames.size();
            int total = personNames.size() + peopleNamesCount;
            CompatList merged = new CompatList(total);
            merged.addAll(peopleNames);
            merged.addAll(personNames);
            personNames = new ArrayList<>(merged);
        }
        // Each collected name is passed to addPerson in order; an empty list adds nothing.
        if (!personNames.isEmpty()) {
            int count = personNames.size();
            int index = 0;
            while (index < count) {
                Object person = personNames.get(index);
                index++;
                NotificationOptions.addPerson(builder, (String) person);
            }
        }
        // An invisible_actions bundle is added only when invisible actions exist. The existing car
        // bundle from state.extras is reused or a new one is created, and both it and a copy are
        // written back.
        if (invisibleActions.size() > 0) {
            if (state.extras == null) {
                state.extras = new Bundle();
            }
            Bundle carExtensions = state.extras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle invisibleBundle = new Bundle();
            if (invisibleActions.size() > 0) {
                if (invisibleActions.get(0) == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
            carExtensions.putBundle("invisible_actions", invisibleBundle);
            carExtensionsCopy.putBundle("invisible_actions", invisibleBundle);
            if (state.extras == null) {
                state.extras = new Bundle();
            }
            state.extras.putBundle("android.car.EXTENSIONS", carExtensions);
            extras.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        }
        builder.setExtras(state.extras);
        InputHistoryOptions.setRemoteInputHistory(builder, null);
        NotificationBuilders.setBadgeIconType(builder, Notification.BADGE_ICON_NONE);
        NotificationBuilders.setSettingsText(builder, null);
        NotificationBuilders.setShortcutId(builder, null);
        NotificationBuilders.setTimeoutAfter(builder, 0L);
        NotificationBuilders.setGroupAlertBehavior(builder, Notification.GROUP_ALERT_ALL);
        // The channel id literal is non-empty, so this branch always runs and clears the sound,
        // defaults, lights and vibration set earlier, leaving them to the channel's settings.
        if (!TextUtils.isEmpty("callera_persistent")) {
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Iterator peopleIterator = people.iterator();
            if (peopleIterator.hasNext()) {
                peopleIterator.next().getClass();
                throw new ClassCastException();
            }
        }
        // System-generated contextual actions and bubble metadata exist only from Android Q, hence
        // the SDK gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextualOptions.setAllowSystemGeneratedContextualActions(builder, state.allowContextualActions);
            ContextualOptions.setBubbleMetadata(builder, null);
        }
        TextStyle appliedStyle = state.style;
        if (appliedStyle != null) {
            // Wrapping the builder in a BigTextStyle attaches the style, so build() lays out the
            // expanded text.
            new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText(appliedStyle.bigText);
        }
        Notification built = builder.build();
        if (appliedStyle != null) {
            state.style.getClass();
        }
        if (appliedStyle != null) {
            BaseBundle builtExtras = built.extras;
            if (builtExtras != null) {
                // Records the androidx BigTextStyle class name as the compat template in the built
                // notification's extras.
                builtExtras.putString("androidx.core.app.extra.COMPAT_TEMPLATE",
                        "androidx.core.app.NotificationCompat$BigTextStyle");
            }
        }
        Intrinsics.checkNotNullExpressionValue(built, "build(...)");
        // Id 1001 identifies this notification; posting another notification with the same id
        // replaces it.
        startForeground(1001, built);
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent; that reruns Bootstrap and reposts the
        // notification.
        return START_STICKY;
    }
}
