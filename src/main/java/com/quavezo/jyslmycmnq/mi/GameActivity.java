/*
 * Sets the splash background, has PluginManager set up every plugin with this activity, and then
 * starts SDKPlatform. Every lifecycle callback and activity result runs the Android superclass
 * first and is then passed to SDKPlatform. The back key never calls super.onBackPressed, so the
 * activity closes only when PluginManager runs the finish callback.
 */
package com.quavezo.jyslmycmnq.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKPlatform;

/**
 * 游戏首页：初始化所有插件，并把生命周期交给SDKPlatform
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.game_splash);
        // Plugins are set up with this activity before SDKPlatform.onCreate runs.
        PluginManager.getInstance().initAllPlugin(this);
        SDKPlatform.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKPlatform.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKPlatform.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKPlatform.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKPlatform.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKPlatform.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKPlatform.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // InoutExitTest shows the result: the first press shows the exit inters and leaves the
        // activity open, and the second reaches the channel's exit, whose listener runs finish.
        PluginManager.getInstance().exit(this::finish);
    }
}
