package com.fongmi.android.tv;

import android.app.Application;

import java.lang.ref.WeakReference;

import core.AppHolder;

/**
 * The application; it records itself so that code without a context at hand can reach one.
 */
public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The holder gets only a weak reference; instance above is the strong one, set first.
        AppHolder.shared.target = new WeakReference<>(this);
    }
}
