/*
 * Fans ad results out to every registered IAdListener in the order added; AdHandler reports 1002
 * for interstitial results and 1004 for video results here.
 */
package com.lt.sdk.base.pub;

import com.lt.sdk.base.listener.IAdListener;
import com.lt.sdk.base.model.AdParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告结果的回调入口
 */
public class SDKAdPlatform {
    private static SDKAdPlatform instance;
    private final List<IAdListener> adListeners = new ArrayList<>();

    public static SDKAdPlatform getInstance() {
        if (instance == null) {
            instance = new SDKAdPlatform();
        }
        return instance;
    }

    public void addAdListener(IAdListener listener) {
        adListeners.add(listener);
    }

    public void onResult(int code, AdParams params) {
        // A listener added twice is called twice; with no listeners, results are dropped.
        for (IAdListener listener : adListeners) {
            listener.onResult(code, params);
        }
    }
}
