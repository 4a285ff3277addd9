/*
 * Renders both home-screen widgets under Robolectric from a cached payload, then reads the
 * resulting views back. cache writes the JSON to the preferences file and key the providers read,
 * so it has to run before createWidget or onUpdate. The capsule test covers filled and blank
 * slots. The cache test covers null, blank and unreadable text. The expanded test covers cards,
 * hidden rows, the footer and a refill of the same widget id.
 */
package com.callera.desktop.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callera.desktop.MainActivity;
import com.callera.desktop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(context);
    private final ShadowAppWidgetManager widgets = shadowOf(manager);

    /**
     * commit writes synchronously, so the provider sees the value as soon as the widget is
     * created; a null json removes the key, which is how the missing-cache case is made.
     */
    private void cache(String json) {
        context.getSharedPreferences("callera_widget_cache", Context.MODE_PRIVATE).edit().putString("payload_json", json).commit();
    }

    /**
     * The name doubles as the id and the currency is always "$"; balance is spliced in unquoted,
     * so "null" becomes JSON null and "1234.5" a number.
     */
    private static String holding(String name, String balance, String status) {
        return "{\"id\":\"" + name + "\",\"name\":\"" + name + "\",\"currency\":\"$\",\"balance\":" + balance
                + ",\"status\":\"" + status + "\"}";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the drawable was created from, so a status icon can be compared with
     * an R.drawable id.
     */
    private static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void capsuleShowsSitesFourSlotsAndOpensTheApp() {
        // Three holdings fill slots 1 to 3 and leave slot 4 without one, to check the blank slot.
        cache("{\"holdings\":[" + holding("Alpha", "1234.5", "OK") + "," + holding(" ", "7", "LOW") + ","
                + holding("Gamma", "null", "ERROR") + "],\"stats\":{\"sites\":3}}");
        View root = widgets.getViewFor(widgets.createWidget(CapsuleWidgetProvider.class, R.layout.widget_capsule));

        assertEquals("3 站", text(root, R.id.capsule_sites));
        assertEquals("Alpha", text(root, R.id.name_1));
        // 1234.5 gets US grouping and exactly two decimals, becoming 1,234.50, and the "$"
        // currency is put in front.
        assertEquals("$1,234.50", text(root, R.id.balance_1));
        assertEquals(R.drawable.status_ok, icon(root, R.id.icon_1));
        // A name made only of a space shows "—" in a capsule slot.
        assertEquals("—", text(root, R.id.name_2));
        assertEquals("$7.00", text(root, R.id.balance_2));
        assertEquals(R.drawable.status_low, icon(root, R.id.icon_2));
        // A null balance shows "—", while the ERROR status still picks its own icon.
        assertEquals("—", text(root, R.id.balance_3));
        assertEquals(R.drawable.status_error, icon(root, R.id.icon_3));
        // Slot 4 has no holding, so both of its texts show "—" and its icon is the pending one.
        assertEquals("—", text(root, R.id.name_4));
        assertEquals("—", text(root, R.id.balance_4));
        assertEquals(R.drawable.status_pending, icon(root, R.id.icon_4));

        // The open button has to launch MainActivity; the click is checked through the next
        // started activity.
        root.findViewById(R.id.open_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingOrUnreadableCacheShowsTheEmptyPayload() {
        // null removes the key, "  " is blank and "not json" cannot be parsed; each of them must
        // fall back to the same empty view and not crash the widget.
        for (String json : new String[]{null, "  ", "not json"}) {
            cache(json);
            View root = widgets.getViewFor(widgets.createWidget(CapsuleWidgetProvider.class, R.layout.widget_capsule));
            assertEquals("0 站", text(root, R.id.capsule_sites));
            assertEquals("—", text(root, R.id.name_1));
            assertEquals(R.drawable.status_pending, icon(root, R.id.icon_1));
        }
    }

    @Test
    public void expandedShowsCardsRowsAndFooterAndRefills() {
        // Two holdings and one card: the first card slot gets the card, and the second shows the
        // missing-card blanks.
        cache("{\"holdings\":[" + holding("Alpha", "1234.5", "OK") + "," + holding("", "2", "LOW") + "],"
                + "\"cards\":[{\"label\":\"今日 UV\",\"value\":\"128\"}],"
                + "\"stats\":{\"sites\":3,\"requests\":12,\"errors\":0,\"lowBalance\":2}}");
        int id = widgets.createWidget(ExpandedWidgetProvider.class, R.layout.widget_expanded);
        View root = widgets.getViewFor(id);

        assertEquals("3 站", text(root, R.id.header_sites));
        assertEquals("128", text(root, R.id.uv_count));
        assertEquals("今日 UV", text(root, R.id.uv_count_label));
        // There is no second card, so bindCard writes "—" with an empty label.
        assertEquals("—", text(root, R.id.payment_count));
        assertEquals("", text(root, R.id.payment_count_label));
        assertEquals("Alpha", text(root, R.id.token_name_0));
        assertEquals("$1,234.50", text(root, R.id.token_balance_0));
        // An empty name shows a placeholder name on this widget, where a capsule slot shows "—".
        assertEquals("未命名", text(root, R.id.token_name_1));
        assertEquals(R.drawable.status_low, icon(root, R.id.token_icon_1));
        // Rows with no holding are hidden, here from index 2 up to the last row, 5.
        assertEquals(View.GONE, root.findViewById(R.id.token_row_2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.token_row_5).getVisibility());
        // Parts are joined with "  ·  ". errors 0 leaves the error part out, lowBalance 2 is
        // shown, and with no updated text there is no time part.
        assertEquals("今日请求 12  ·  低余额 2", text(root, R.id.footer_text));

        // Seven holdings, H0 to H6, replace the earlier two, so the rows hidden before must be
        // shown again.
        StringBuilder seven = new StringBuilder(holding("H0", "0", "OK"));
        for (int i = 1; i < 7; i++) {
            seven.append(',').append(holding("H" + i, "" + i, "OK"));
        }
        cache("{\"holdings\":[" + seven + "],\"stats\":{\"requests\":0,\"errors\":1},\"updated\":\"10:24\"}");
        // A fresh provider updating the same id rebinds the views that getViewFor returned, so
        // root reflects the new cache.
        new ExpandedWidgetProvider().onUpdate(context, manager, new int[]{id});

        assertEquals(View.VISIBLE, root.findViewById(R.id.token_row_2).getVisibility());
        assertEquals("H5", text(root, R.id.token_name_5));
        // requests 0 still prints, lowBalance now missing, so 0, is dropped, and errors 1 and the
        // update time are added.
        assertEquals("今日请求 0  ·  异常 1  ·  更新于 10:24", text(root, R.id.footer_text));

        // On this widget the click target that opens MainActivity is the root itself, not a
        // button.
        root.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
