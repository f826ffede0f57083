/*
 * Initialises a statistics plugin with the Activity and keeps no reference to it, so no later
 * calls reach it from here.
 */
package com.lt.sdk.base.plugin.umg;

import android.app.Activity;

import com.lt.sdk.base.plugin.PluginModel;

/**
 * 统计工具插件管理
 */
public class UmegManager {
    private static UmegManager instance;

    public static UmegManager getInstance() {
        if (instance == null) {
            instance = new UmegManager();
        }
        return instance;
    }

    public void initPlugin(Activity activity, PluginModel pm) {
        pm.getPlugin().init(activity);
    }
}
