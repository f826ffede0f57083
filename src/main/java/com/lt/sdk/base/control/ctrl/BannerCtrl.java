/*
 * Holds the banner refresh time in seconds in a lazily created shared singleton; AdControl.init
 * sets it from the bannerRefreshTime key, or 0 when the key is absent.
 */
package com.lt.sdk.base.control.ctrl;

/**
 * banner刷新配置，由AdControl读取广告配置时设置
 */
public class BannerCtrl {
    private static BannerCtrl instance;
    private int bannerRefreshTime = 0;//秒，0为不刷新

    public static BannerCtrl getInstance() {
        if (instance == null) {
            instance = new BannerCtrl();
        }
        return instance;
    }

    public int getBannerRefreshTime() {
        return bannerRefreshTime;
    }

    public void setBannerRefreshTime(int bannerRefreshTime) {
        this.bannerRefreshTime = bannerRefreshTime;
    }
}
