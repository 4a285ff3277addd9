package com.callera.desktop.widget;

/** A labelled figure on the large widget. */
public final class Card {
    public final String label;
    public final String value;

    public Card(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
