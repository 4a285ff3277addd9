package com.callera.desktop.notification;

import java.util.ArrayList;

/** The list that merges people's names below API 28. */
public final class CompatList<E> extends ArrayList<E> {
    public CompatList(int capacity) {
        super(capacity);
    }
}
