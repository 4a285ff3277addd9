/*
 * Loads the native library when the class initializes, ignoring a link failure. Declares a native
 * init that takes a context and four classes.
 */
package com.callera.desktop.bridge;

import android.content.Context;

public abstract class NativeBridge {
    public static final native void init(Context context, Class<?> activityClass, Class<?> serviceClass,
            Class<?> capsuleWidgetClass, Class<?> expandedWidgetClass);

    static {
        try {
            System.loadLibrary("callera_lib");
        } catch (UnsatisfiedLinkError e) {
            // A failed load is ignored.
        }
    }
}
