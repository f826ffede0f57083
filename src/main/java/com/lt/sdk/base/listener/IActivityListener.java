/*
 * Receives the game Activity's lifecycle and result calls, which SDKPlatform forwards to every
 * registered listener.
 */
package com.lt.sdk.base.listener;

import android.content.Intent;

public interface IActivityListener {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
