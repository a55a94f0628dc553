package com.example.administrator.wulianwangka;

import android.app.Application;

import org.xutils.x;

/**
 * Starts xUtils, which every screen's requests go through.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any x.http() call in the app, because every request goes through the
        // initialized xUtils.
        x.Ext.init(this);
    }
}
