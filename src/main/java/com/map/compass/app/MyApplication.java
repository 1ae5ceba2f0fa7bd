package com.map.compass.app;

import android.app.Application;

import google_billing.AppContainer;

/**
 * Holds the app-wide objects (the purchases repository) for every screen.
 */
public class MyApplication extends Application {
    public AppContainer appContainer;

    @Override
    public void onCreate() {
        super.onCreate();
        appContainer = new AppContainer(this);
    }
}
