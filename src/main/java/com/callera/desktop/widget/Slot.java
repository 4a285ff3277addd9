package com.callera.desktop.widget;

/** The view ids of one holding slot on the small widget. */
public final class Slot {
    public final int iconId;
    public final int nameId;
    public final int balanceId;

    public Slot(int iconId, int nameId, int balanceId) {
        this.iconId = iconId;
        this.nameId = nameId;
        this.balanceId = balanceId;
    }
}
