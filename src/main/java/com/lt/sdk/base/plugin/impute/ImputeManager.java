/*
 * Keeps every attribution plugin registered through initPlugin and sends each event to all of them
 * in registration order; with none registered, events are dropped.
 */
package com.lt.sdk.base.plugin.impute;

import android.app.Activity;

import com.lt.sdk.base.plugin.PluginModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 归因插件管理，事件发给每个归因插件
 */
public class ImputeManager {
    private static ImputeManager instance;
    private final List<IImpute> imputePlugins = new ArrayList<>();

    public static ImputeManager getInstance() {
        if (instance == null) {
            instance = new ImputeManager();
        }
        return instance;
    }

    public void initPlugin(Activity activity, PluginModel pm) {
        // A plugin that is not an IImpute makes this cast throw before anything is registered.
        IImpute plugin = (IImpute) pm.getPlugin();
        imputePlugins.add(plugin);
        plugin.init(activity);
    }

    public void reportEvent(int eventType, String eventName, JSONObject props) {
        for (IImpute plugin : imputePlugins) {
            plugin.reportEvent(eventType, eventName, props);
        }
    }

    public void reportEvent(int eventType, String eventName, Map<String, Object> props) {
        // Wraps the map in a JSONObject and shares that one object with every plugin.
        reportEvent(eventType, eventName, new JSONObject(props));
    }
}
