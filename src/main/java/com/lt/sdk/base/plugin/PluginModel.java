/*
 * Describes one configured plugin by type string and class name, and holds its created IPlugin
 * instance, which the plugin managers take from getPlugin and cast to their own interface.
 */
package com.lt.sdk.base.plugin;

/**
 * lt_plugin_config.xml中的一个插件
 */
public class PluginModel {
    private String type;
    private String clazz;
    private IPlugin plugin;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public IPlugin getPlugin() {
        return plugin;
    }

    public void setPlugin(IPlugin plugin) {
        this.plugin = plugin;
    }
}
