/*
 * Central dispatcher for the game Activity. Each lifecycle call goes to PluginManager and then to
 * every registered IActivityListener in order, and login and payment results go to every
 * ISDKListener. Listeners are kept in lists with no removal, so each registration lasts for the
 * singleton's life, and a duplicate registration gets every call twice. runOnMainThread moves work
 * onto the UI thread.
 */
package com.lt.sdk.base.pub;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lt.sdk.base.listener.IActivityListener;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.plugin.PluginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏Activity的生命周期与渠道结果的分发入口
 */
public class SDKPlatform {
    private static SDKPlatform instance;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread created the
     * singleton.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IActivityListener> activityListeners = new ArrayList<>();
    private final List<ISDKListener> sdkListeners = new ArrayList<>();

    public static SDKPlatform getInstance() {
        if (instance == null) {
            instance = new SDKPlatform();
        }
        return instance;
    }

    public void runOnMainThread(Runnable runnable) {
        // Always queued, even from the main thread, so the runnable runs after the current message
        // finishes.
        mainHandler.post(runnable);
    }

    public void addActivityListener(IActivityListener listener) {
        activityListeners.add(listener);
    }

    public void addSDKListener(ISDKListener listener) {
        sdkListeners.add(listener);
    }

    public void onCreate() {
        // onCreate alone goes to listeners only, not to PluginManager.
        for (IActivityListener listener : activityListeners) {
            listener.onCreate();
        }
    }

    public void onStart() {
        // Plugins hear each lifecycle step before the game's listeners do.
        PluginManager.getInstance().onStart();
        for (IActivityListener listener : activityListeners) {
            listener.onStart();
        }
    }

    public void onRestart() {
        PluginManager.getInstance().onRestart();
        for (IActivityListener listener : activityListeners) {
            listener.onRestart();
        }
    }

    public void onResume() {
        PluginManager.getInstance().onResume();
        for (IActivityListener listener : activityListeners) {
            listener.onResume();
        }
    }

    public void onPause() {
        PluginManager.getInstance().onPause();
        for (IActivityListener listener : activityListeners) {
            listener.onPause();
        }
    }

    public void onStop() {
        PluginManager.getInstance().onStop();
        for (IActivityListener listener : activityListeners) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        PluginManager.getInstance().onDestroy();
        for (IActivityListener listener : activityListeners) {
            listener.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        for (IActivityListener listener : activityListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 插件回调登录结果
     */
    public void onLoginResult(int code, UserInfo userInfo) {
        // Called by plugins; each listener receives the same UserInfo object.
        for (ISDKListener listener : sdkListeners) {
            listener.onLoginResult(code, userInfo);
        }
    }

    /**
     * 插件回调支付结果
     */
    public void onPayResult(int code, String msg) {
        // Fans the channel's payment code and message out to every listener.
        for (ISDKListener listener : sdkListeners) {
            listener.onPayResult(code, msg);
        }
    }
}
