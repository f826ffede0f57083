/*
 * Forwards ad calls to the single installed IAd plugin, answering false or doing nothing while
 * none is installed. It also keeps a list of AdHandlers for popping ads by instance type.
 * initPlugin stores and initialises the plugin, and setAllAdHandlers supplies the list. The
 * instance-type methods search that list and call AdHandler.show directly, bypassing the plugin.
 */
package com.lt.sdk.base.plugin.ad;

import android.app.Activity;

import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告插件管理：所有广告调用转给广告插件，没有插件时不做处理或返回false
 */
public class AdManager {
    private static AdManager instance;
    /**
     * Null until initPlugin; every forwarding method checks it.
     */
    private IAd adPlugin;
    /**
     * Starts empty, so instance-type lookups find nothing until setAllAdHandlers runs.
     */
    private List<AdHandler> allAdHandlers = new ArrayList<>();

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initPlugin(Activity activity, IAd plugin) {
        adPlugin = plugin;
        // A second call replaces the stored plugin without shutting the old one down.
        adPlugin.init(activity);
    }

    /**
     * AdCtrl创建的全部广告，供按广告实例类型弹出使用
     */
    public void setAllAdHandlers(List<AdHandler> handlers) {
        // Keeps the caller's list object itself, so later changes to it are seen here.
        allAdHandlers = handlers;
    }

    /**
     * Returns the first handler with that instance type, or null; other handlers of the same type
     * are never considered.
     */
    private AdHandler findHandler(AdInstType adInstType) {
        for (AdHandler handler : allAdHandlers) {
            if (handler.instType == adInstType) {
                return handler;
            }
        }
        return null;
    }

    public boolean isReadyWithAdInstType(AdInstType adInstType) {
        AdHandler handler = findHandler(adInstType);
        // Ready means found, loaded and not already on screen.
        return handler != null && handler.isReady() && !handler.isShow;
    }

    public boolean showWithAdInstType(AdInstType adInstType) {
        // Returns true once a handler is found, even if its listener vetoes the show or nothing is
        // loaded; false only when no handler has that instance type.
        AdHandler handler = findHandler(adInstType);
        if (handler == null) {
            return false;
        }
        handler.show();
        return true;
    }

    public boolean isSupportMethod(String method) {
        return adPlugin != null && adPlugin.isSupportMethod(method);
    }

    public void invokeSpecialMethod(String method) {
        if (adPlugin != null) {
            adPlugin.invokeSpecialMethod(method);
        }
    }

    /**
     * Answers false with no plugin; IBAd-based plugins answer false unless they override it.
     */
    public boolean isReady(AdType type, String sceneId) {
        return adPlugin != null && adPlugin.isReady(type, sceneId);
    }

    public void show(AdType type, String sceneId) {
        if (adPlugin != null) {
            adPlugin.show(type, sceneId);
        }
    }

    public void hide(AdType type) {
        if (adPlugin != null) {
            adPlugin.hide(type);
        }
    }

    public void showBanner(int sort) {
        if (adPlugin != null) {
            adPlugin.showBanner(sort);
        }
    }

    public void hideBanner() {
        if (adPlugin != null) {
            adPlugin.hideBanner();
        }
    }

    public boolean getIntersFlag() {
        return adPlugin != null && adPlugin.getIntersFlag();
    }

    public void showInters() {
        if (adPlugin != null) {
            adPlugin.showInters();
        }
    }

    public boolean getVideoFlag() {
        return adPlugin != null && adPlugin.getVideoFlag();
    }

    public void showVideo() {
        if (adPlugin != null) {
            adPlugin.showVideo();
        }
    }

    public boolean getNativeBigFlag() {
        return adPlugin != null && adPlugin.getNativeBigFlag();
    }

    public void showNativeBig() {
        if (adPlugin != null) {
            adPlugin.showNativeBig();
        }
    }

    public void hideNativeBig() {
        if (adPlugin != null) {
            adPlugin.hideNativeBig();
        }
    }

    public boolean getFloatIconFlag() {
        return adPlugin != null && adPlugin.getFloatIconFlag();
    }

    public void showFloatIcon(double x, double y) {
        if (adPlugin != null) {
            adPlugin.showFloatIcon(x, y);
        }
    }

    public void hideFloatIcon() {
        if (adPlugin != null) {
            adPlugin.hideFloatIcon();
        }
    }
}
