/*
 * Renders the compact home-screen widget from a JSON payload cached in private shared preferences.
 * Each update reads the cache once, parses it or falls back to an empty payload, then builds one
 * RemoteViews per widget id. Each view shows the site count and the first four holdings, and has a
 * button that opens MainActivity.
 */
package com.callera.desktop.bridge;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.callera.desktop.MainActivity;
import com.callera.desktop.R;
import com.callera.desktop.widget.Holding;
import com.callera.desktop.widget.Payload;
import com.callera.desktop.widget.PayloadParser;
import com.callera.desktop.widget.Slot;
import com.callera.desktop.widget.Stats;
import com.callera.desktop.widget.Status;
import com.callera.desktop.widget.WidgetHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CapsuleWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "manager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "ids");
        // A missing key yields null, and a blank string is treated the same way; both take the
        // empty-payload branch with zero stats.
        SharedPreferences prefs = context.getSharedPreferences("callera_widget_cache", Context.MODE_PRIVATE);
        String data = prefs.getString("payload_json", null);
        EmptyList empty = EmptyList.INSTANCE;
        Payload payload;
        if (data != null && !StringsKt.isBlank(data)) {
            try {
                payload = PayloadParser.parse(data);
            } catch (Exception e) {
                // An unreadable cache falls back to an empty payload.
                payload = new Payload(empty, empty, new Stats(0, 0L, 0, 0), "");
            }
        } else {
            payload = new Payload(empty, empty, new Stats(0, 0L, 0, 0), "");
        }
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_capsule);
            views.setTextViewText(R.id.capsule_sites, payload.stats.sites + " 站");
            List<Slot> slots = CollectionsKt.listOf(new Slot[]{
                    new Slot(R.id.icon_1, R.id.name_1, R.id.balance_1),
                    new Slot(R.id.icon_2, R.id.name_2, R.id.balance_2),
                    new Slot(R.id.icon_3, R.id.name_3, R.id.balance_3),
                    new Slot(R.id.icon_4, R.id.name_4, R.id.balance_4)});
            // Holdings past the end of the payload's list are drawn with this placeholder, so all
            // four slots always show something. For example, with two holdings, slots 3 and 4 show
            // the dash name, the pending status icon and whatever formatValue makes of an empty
            // dollar holding.
            Holding fallback = new Holding("", "—", "$", null, Status.PENDING);
            int count = slots.size();
            for (int position = 0; position < count; position++) {
                Slot slot = slots.get(position);
                // getOrNull returns null instead of throwing when position is past the end of the
                // list.
                Holding item = CollectionsKt.getOrNull(payload.holdings, position);
                if (item == null) {
                    item = fallback;
                }
                views.setImageViewResource(slot.iconId, WidgetHelper.statusIcon(item.status));
                // A blank name also shows the dash, matching the placeholder.
                views.setTextViewText(slot.nameId, StringsKt.isBlank(item.name) ? "—" : item.name);
                views.setTextViewText(slot.balanceId, WidgetHelper.formatValue(item));
            }
            Intent launch = new Intent(context, MainActivity.class);
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT gives every widget id the same
            // PendingIntent, refreshed with this intent. FLAG_IMMUTABLE stops the sender from
            // filling in extra intent fields when it fires.
            views.setOnClickPendingIntent(R.id.open_button, PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
