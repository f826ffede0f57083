/*
 * Contract for an ad plugin: readiness and show/hide by ad type and scene, dedicated show, hide
 * and readiness-flag methods per ad kind, a float icon position, and named special methods.
 * AdManager forwards every call here.
 */
package com.lt.sdk.base.plugin.ad;

import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.plugin.IPlugin;

/**
 * 广告插件接口
 */
public interface IAd extends IPlugin {
    boolean isReady(AdType type, String sceneId);

    void show(AdType type, String sceneId);

    void hide(AdType type);

    void showBanner(int sort);

    void hideBanner();

    boolean getIntersFlag();

    void showInters();

    boolean getVideoFlag();

    void showVideo();

    boolean getNativeBigFlag();

    void showNativeBig();

    void hideNativeBig();

    boolean getFloatIconFlag();

    void showFloatIcon(double x, double y);

    void hideFloatIcon();

    void invokeSpecialMethod(String method);
}
