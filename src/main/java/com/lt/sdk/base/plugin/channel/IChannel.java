/*
 * Contract for a channel plugin: login, exit with a callback, payment, consuming an order by id,
 * role data submission and named special methods, all driven by ChannelManager.
 */
package com.lt.sdk.base.plugin.channel;

import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.plugin.IPlugin;

/**
 * 渠道插件：登录、退出、支付
 */
public interface IChannel extends IPlugin {
    void login();

    void exit(IExitListener listener);

    void pay(PayParams payParams);

    void consumeOrder(String orderId);

    void submitExtraData(UserExtraData extraData);

    void invokeSpecialMethod(String method);
}
