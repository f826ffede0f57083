// Stand-in: the base of the stand-ins for outside SDKs (sign-in, billing, analytics). It logs
// every call that reaches a plugin, so a run shows what the SDK hands on.
package com.lt.sdk.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.plugin.IPlugin;

public class StubPlugin implements IPlugin {

    protected void log(String msg) {
        Log.d(getClass().getSimpleName() + " " + msg);
    }

    @Override
    public void init(Activity activity) {
        log("init");
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void onAppCreate(Context context) {
        log("onAppCreate");
    }

    @Override
    public void onStart() {
        log("onStart");
    }

    @Override
    public void onRestart() {
        log("onRestart");
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public void onPause() {
        log("onPause");
    }

    @Override
    public void onStop() {
        log("onStop");
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult:" + requestCode);
    }
}
