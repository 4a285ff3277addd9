package com.callera.desktop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callera.desktop.bridge.RefreshService;

/**
 * The app's start, and where the widgets and the notification lead: it sets the monitoring service
 * going in the foreground.
 */
public final class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startForegroundService(new Intent(this, RefreshService.class));
    }
}
