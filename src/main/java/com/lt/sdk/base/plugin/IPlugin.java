/*
 * Lifecycle shared by every plugin: init with the Activity, a capability check by method name, and
 * the Activity lifecycle and result callbacks.
 */
package com.lt.sdk.base.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 插件接口
 */
public interface IPlugin {
    void init(Activity activity);

    boolean isSupportMethod(String methodName);

    void onAppCreate(Context context);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
