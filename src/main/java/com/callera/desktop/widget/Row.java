package com.callera.desktop.widget;

/** The view ids of one holding row on the large widget. */
public final class Row {
    public final int rowId;
    public final int iconId;
    public final int nameId;
    public final int balanceId;

    public Row(int rowId, int iconId, int nameId, int balanceId) {
        this.rowId = rowId;
        this.iconId = iconId;
        this.nameId = nameId;
        this.balanceId = balanceId;
    }
}
