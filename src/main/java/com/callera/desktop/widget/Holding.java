package com.callera.desktop.widget;

/** One balance on one site. The balance is null while it is unknown. */
public final class Holding {
    public final String id;
    public final String name;
    public final String currency;
    public final Double balance;
    public final Status status;

    public Holding(String id, String name, String currency, Double balance, Status status) {
        this.id = id;
        this.name = name;
        this.currency = currency;
        this.balance = balance;
        this.status = status;
    }
}
