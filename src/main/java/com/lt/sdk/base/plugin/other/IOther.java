/*
 * Plugin offering visitor login, reached through OtherManager.
 */
package com.lt.sdk.base.plugin.other;

import com.lt.sdk.base.plugin.IPlugin;

/**
 * 游客登录插件
 */
public interface IOther extends IPlugin {
    void visitorLogin();
}
