/*
 * Attribution plugin that accepts events with a type, a name and JSON properties.
 */
package com.lt.sdk.base.plugin.impute;

import com.lt.sdk.base.plugin.IPlugin;

import org.json.JSONObject;

/**
 * 归因插件
 */
public interface IImpute extends IPlugin {
    void reportEvent(int eventType, String eventName, JSONObject props);
}
