/*
 * Renders the larger home-screen widget from the same cached JSON payload: a site-count header,
 * two stat cards, up to six holding rows and a footer. The footer summarizes the request, error
 * and low-balance counts and the update time. The cache is read and parsed once per update, with a
 * fallback to an empty payload. Each widget id then gets its own RemoteViews, whose whole root
 * opens MainActivity when tapped.
 */
package com.callera.desktop.bridge;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import com.callera.desktop.MainActivity;
import com.callera.desktop.R;
import com.callera.desktop.widget.Holding;
import com.callera.desktop.widget.Payload;
import com.callera.desktop.widget.PayloadParser;
import com.callera.desktop.widget.Row;
import com.callera.desktop.widget.Stats;
import com.callera.desktop.widget.WidgetHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ExpandedWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "manager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "ids");
        // Missing or blank cache data and any parse exception all produce an empty payload with
        // zero stats and an empty update string.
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
            String updated = payload.updated;
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_expanded);
            Stats stats = payload.stats;
            views.setTextViewText(R.id.header_sites, stats.sites + " 站");
            // Cards 0 and 1 feed the two stat cards; a payload with fewer cards passes null to
            // bindCard instead of failing on the index.
            WidgetHelper.bindCard(views, R.id.uv_count, R.id.uv_count_label, CollectionsKt.getOrNull(payload.cards, 0));
            WidgetHelper.bindCard(views, R.id.payment_count, R.id.payment_count_label, CollectionsKt.getOrNull(payload.cards, 1));
            List<Row> rows = CollectionsKt.listOf(new Row[]{
                    new Row(R.id.token_row_0, R.id.token_icon_0, R.id.token_name_0, R.id.token_balance_0),
                    new Row(R.id.token_row_1, R.id.token_icon_1, R.id.token_name_1, R.id.token_balance_1),
                    new Row(R.id.token_row_2, R.id.token_icon_2, R.id.token_name_2, R.id.token_balance_2),
                    new Row(R.id.token_row_3, R.id.token_icon_3, R.id.token_name_3, R.id.token_balance_3),
                    new Row(R.id.token_row_4, R.id.token_icon_4, R.id.token_name_4, R.id.token_balance_4),
                    new Row(R.id.token_row_5, R.id.token_icon_5, R.id.token_name_5, R.id.token_balance_5)});
            int count = rows.size();
            for (int position = 0; position < count; position++) {
                Row row = rows.get(position);
                Holding holding = CollectionsKt.getOrNull(payload.holdings, position);
                // Rows without a holding are hidden rather than filled with a placeholder, so four
                // holdings show rows 0 to 3 and collapse rows 4 and 5.
                if (holding == null) {
                    views.setViewVisibility(row.rowId, View.GONE);
                } else {
                    views.setViewVisibility(row.rowId, View.VISIBLE);
                    views.setImageViewResource(row.iconId, WidgetHelper.statusIcon(holding.status));
                    // A blank name gets fixed placeholder text instead of an empty label.
                    views.setTextViewText(row.nameId, StringsKt.isBlank(holding.name) ? "未命名" : holding.name);
                    views.setTextViewText(row.balanceId, WidgetHelper.formatValue(holding));
                }
            }
            List<String> footerParts = new ArrayList<>();
            long requests = stats.requests;
            int low = stats.lowBalance;
            int errors = stats.errors;
            // The request count is always shown, even at zero. Errors and low balance appear only
            // when positive, and the update time only when it is non-blank.
            footerParts.add("今日请求 " + requests);
            if (errors > 0) footerParts.add("异常 " + errors);
            if (low > 0) footerParts.add("低余额 " + low);
            if (!StringsKt.isBlank(updated)) footerParts.add("更新于 ".concat(updated));
            // A limit of -1 means no truncation, so every part is joined. For example, requests
            // 12, errors 0, low 2 and updated "09:30" give three parts (request, low-balance and
            // update) separated by the padded dot.
            views.setTextViewText(R.id.footer_text, CollectionsKt.joinToString(footerParts, "  ·  ", "", "", -1, "...", null));
            Intent launch = new Intent(context, MainActivity.class);
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Unlike the compact widget, the click target is the whole root view; with request
            // code 0 and an identical intent, both providers resolve to the same activity
            // PendingIntent.
            views.setOnClickPendingIntent(R.id.expanded_root, PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
