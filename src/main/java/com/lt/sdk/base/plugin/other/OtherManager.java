/*
 * Holds one visitor-login plugin and forwards visitorLogin to it; a later initPlugin replaces the
 * earlier plugin.
 */
package com.lt.sdk.base.plugin.other;

import android.app.Activity;

import com.lt.sdk.base.plugin.PluginModel;

/**
 * 游客登录插件管理
 */
public class OtherManager {
    private static OtherManager instance;
    private IOther otherPlugin;

    public static OtherManager getInstance() {
        if (instance == null) {
            instance = new OtherManager();
        }
        return instance;
    }

    public void initPlugin(Activity activity, PluginModel pm) {
        otherPlugin = (IOther) pm.getPlugin();
        otherPlugin.init(activity);
    }

    public boolean isSupportVisitorLogin() {
        // Supported only if a plugin is installed and it reports the method name visitorLogin as
        // supported.
        return otherPlugin != null && otherPlugin.isSupportMethod("visitorLogin");
    }

    public void visitorLogin() {
        if (otherPlugin != null) {
            otherPlugin.visitorLogin();
        }
    }
}
