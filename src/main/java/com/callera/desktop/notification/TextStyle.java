package com.callera.desktop.notification;

/** The big-text style of a notification: the text shown when it is expanded. */
public final class TextStyle {
    public CharSequence bigText;
}
