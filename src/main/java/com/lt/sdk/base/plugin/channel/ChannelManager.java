/*
 * Forwards login, exit, payment, order consumption, role data and special methods to the single
 * installed IChannel plugin, doing nothing while none is installed. initPlugin stores and
 * initialises the plugin. exit is the one call that still reaches the game without a plugin.
 */
package com.lt.sdk.base.plugin.channel;

import android.app.Activity;

import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;

/**
 * 渠道插件管理
 */
public class ChannelManager {
    private static ChannelManager instance;
    private IChannel channelPlugin;

    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    public void initPlugin(Activity activity, IChannel plugin) {
        channelPlugin = plugin;
        // A later call replaces the stored plugin.
        channelPlugin.init(activity);
    }

    public boolean isSupportMethod(String method) {
        return channelPlugin != null && channelPlugin.isSupportMethod(method);
    }

    public void login() {
        if (channelPlugin != null) {
            channelPlugin.login();
        }
    }

    /**
     * 渠道支持退出时由渠道处理，否则直接通知游戏退出
     */
    public void exit(IExitListener listener) {
        // Without a plugin, or when the plugin does not claim exit, the listener is called at once
        // so the game still quits; otherwise the plugin decides when to call it.
        if (isSupportMethod("exit")) {
            channelPlugin.exit(listener);
        } else {
            listener.onExit();
        }
    }

    public void pay(PayParams payParams) {
        if (channelPlugin != null) {
            channelPlugin.pay(payParams);
        }
    }

    public void consumeOrder(String orderId) {
        if (channelPlugin != null) {
            channelPlugin.consumeOrder(orderId);
        }
    }

    public void submitExtraData(UserExtraData extraData) {
        if (channelPlugin != null) {
            channelPlugin.submitExtraData(extraData);
        }
    }

    public void invokeSpecialMethod(String method) {
        if (channelPlugin != null) {
            channelPlugin.invokeSpecialMethod(method);
        }
    }
}
