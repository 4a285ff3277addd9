/*
 * Holds the counters the widgets show: sites, requests, errors and low balances, with requests
 * kept as a long for large counts.
 */
package com.callera.desktop.widget;

public final class Stats {
    public final int sites;
    public final long requests;
    public final int errors;
    public final int lowBalance;

    public Stats(int sites, long requests, int errors, int lowBalance) {
        this.sites = sites;
        this.requests = requests;
        this.errors = errors;
        this.lowBalance = lowBalance;
    }
}
