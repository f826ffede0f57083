/*
 * Loads the SDK's plugins as the app process starts, before any activity exists.
 */
package com.quavezo.jyslmycmnq.mi;

import android.app.Application;

import com.lt.sdk.base.plugin.PluginManager;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Once per process: loading twice would duplicate the plugin entries.
        PluginManager.getInstance().loadPlugins(this);
    }
}
