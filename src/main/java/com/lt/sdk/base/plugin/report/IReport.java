/*
 * Data-report plugin that receives events with JSON properties and user property updates.
 */
package com.lt.sdk.base.plugin.report;

import com.lt.sdk.base.plugin.IPlugin;

import org.json.JSONObject;

/**
 * 数据上报插件
 */
public interface IReport extends IPlugin {
    void reportEvent(int eventType, String eventName, JSONObject props);

    void setUserProperty(JSONObject props);
}
