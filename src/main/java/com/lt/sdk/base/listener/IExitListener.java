/*
 * Told the game should quit, by ChannelManager.exit or by the channel plugin.
 */
package com.lt.sdk.base.listener;

public interface IExitListener {
    /**
     * 游戏应当退出
     */
    void onExit();
}
