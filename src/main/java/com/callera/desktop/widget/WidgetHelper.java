package com.callera.desktop.widget;

import android.widget.RemoteViews;

import com.callera.desktop.R;

import java.text.NumberFormat;
import java.util.Locale;

/** What both widgets share: the number format, the status icons, balances and cards. */
public final class WidgetHelper {
    private static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);

    static {
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(true);
    }

    private WidgetHelper() {
    }

    public static int statusIcon(Status status) {
        switch (status) {
            case OK:
                return R.drawable.status_ok;
            case LOW:
                return R.drawable.status_low;
            case ERROR:
                return R.drawable.status_error;
            default:
                return R.drawable.status_pending;
        }
    }

    /** Currency and balance, as "$1,234.50", or "—" while the balance is unknown. */
    public static String formatValue(Holding holding) {
        if (holding.balance == null) {
            return "—";
        }
        return holding.currency + numberFormat.format(holding.balance);
    }

    /** A missing card shows "—" with an empty label. */
    public static void bindCard(RemoteViews views, int valueId, int labelId, Card card) {
        views.setTextViewText(valueId, card == null ? "—" : card.value);
        views.setTextViewText(labelId, card == null ? "" : card.label);
    }
}
