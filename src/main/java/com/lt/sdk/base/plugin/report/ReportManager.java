/*
 * Keeps every report plugin registered through initPlugin and sends each event and user property
 * update to all of them in registration order; with none registered, calls do nothing.
 */
package com.lt.sdk.base.plugin.report;

import android.app.Activity;

import com.lt.sdk.base.plugin.PluginModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据上报插件管理，事件与用户属性发给每个上报插件
 */
public class ReportManager {
    private static ReportManager instance;
    private final List<IReport> reportPlugins = new ArrayList<>();

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void initPlugin(Activity activity, PluginModel pm) {
        // A plugin that is not an IReport makes this cast throw before anything is registered.
        IReport plugin = (IReport) pm.getPlugin();
        reportPlugins.add(plugin);
        plugin.init(activity);
    }

    public void reportEvent(int eventType, String eventName, JSONObject props) {
        for (IReport plugin : reportPlugins) {
            plugin.reportEvent(eventType, eventName, props);
        }
    }

    public void reportEvent(int eventType, String eventName, Map<String, Object> props) {
        // The Map overloads wrap the map in one JSONObject that every plugin shares.
        reportEvent(eventType, eventName, new JSONObject(props));
    }

    public void setUserProperty(JSONObject props) {
        for (IReport plugin : reportPlugins) {
            plugin.setUserProperty(props);
        }
    }

    public void setUserProperty(Map<String, Object> props) {
        setUserProperty(new JSONObject(props));
    }
}
