/*
 * Base for ad plugins that gives every IAd and IPlugin method a no-op or false body, so a network
 * plugin overrides only what it supports. The generic show and hide route by AdType to the
 * per-kind methods, so overriding those is enough for AdManager.show and hide to work.
 */
package com.lt.sdk.base.plugin.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lt.sdk.base.model.AdType;

/**
 * 广告插件基类：show和hide按类型转到对应方法，其余方法为空或返回false
 */
public abstract class IBAd implements IAd {

    @Override
    public void init(Activity activity) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // False makes AdManager.isSupportMethod report every named method as unsupported.
        return false;
    }

    @Override
    public void onAppCreate(Context context) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean isReady(AdType type, String sceneId) {
        // False by default, so AdManager.isReady reports nothing ready until a subclass overrides
        // this.
        return false;
    }

    @Override
    public void show(AdType type, String sceneId) {
        // Banner shows with sort 0 and Float at position 0, 0, because the generic call carries
        // neither; the scene id is not passed on.
        switch (type) {
            case Banner:
                showBanner(0);
                break;
            case Inters:
                showInters();
                break;
            case Video:
                showVideo();
                break;
            case NativeBig:
                showNativeBig();
                break;
            case Float:
                showFloatIcon(0, 0);
                break;
        }
    }

    @Override
    public void hide(AdType type) {
        // Inters and Video have no case, so hiding them does nothing here.
        switch (type) {
            case Banner:
                hideBanner();
                break;
            case NativeBig:
                hideNativeBig();
                break;
            case Float:
                hideFloatIcon();
                break;
        }
    }

    @Override
    public void showBanner(int sort) {
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public boolean getIntersFlag() {
        // Every readiness flag defaults to false.
        return false;
    }

    @Override
    public void showInters() {
    }

    @Override
    public boolean getVideoFlag() {
        return false;
    }

    @Override
    public void showVideo() {
    }

    @Override
    public boolean getNativeBigFlag() {
        return false;
    }

    @Override
    public void showNativeBig() {
    }

    @Override
    public void hideNativeBig() {
    }

    @Override
    public boolean getFloatIconFlag() {
        return false;
    }

    @Override
    public void showFloatIcon(double x, double y) {
    }

    @Override
    public void hideFloatIcon() {
    }

    @Override
    public void invokeSpecialMethod(String method) {
    }
}
