/*
 * Holds one parsed snapshot for the widgets: holdings in cached order, labelled cards, counters
 * and an update time, each set once in the constructor.
 */
package com.callera.desktop.widget;

import java.util.List;

/** What the widgets show, as cached under payload_json. */
public final class Payload {
    public final List<Holding> holdings;
    public final List<Card> cards;
    public final Stats stats;
    /**
     * The raw update text, for example "10:24"; PayloadParser gives "" when it is absent.
     */
    public final String updated;

    public Payload(List<Holding> holdings, List<Card> cards, Stats stats, String updated) {
        this.holdings = holdings;
        this.cards = cards;
        this.stats = stats;
        this.updated = updated;
    }
}
