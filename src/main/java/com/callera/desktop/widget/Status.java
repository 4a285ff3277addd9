package com.callera.desktop.widget;

/** A holding's state, shown by its icon. */
public enum Status {
    OK, LOW, ERROR, PENDING
}
