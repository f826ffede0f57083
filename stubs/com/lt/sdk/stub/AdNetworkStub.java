// Stand-in for an ad network's SDK, as the ad plugin built on AdCtrl. Every unit fills at once when
// asked to load, a show without a filled ad fails, a show is logged (unit, scene, position) and reported shown, and a full-screen ad
// closes by itself a few seconds later with its reward earned. No ad is fetched or drawn.
package com.lt.sdk.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.plugin.ad.AdCtrl;
import com.lt.sdk.base.plugin.ad.AdHandler;
import com.lt.sdk.base.plugin.ad.IAd;

public class AdNetworkStub extends AdCtrl implements IAd {
    public static final long FULL_SCREEN_TIME = 3000;

    @Override
    public void init(Activity activity) {
        Log.d("AdNetworkStub init");
        bannerIdList = splitAndConfuseIds("banner_1;banner_2");
        nativeBannerIdList = splitAndConfuseIds("native_banner_1");
        templateBannerIdList = splitAndConfuseIds("template_banner_1");
        nativeBigIdList = splitAndConfuseIds("native_big_1");
        templateBigIdList = splitAndConfuseIds("template_big_1");
        intersIdList = splitAndConfuseIds("inters_1;inters_2");
        intersVideoIdList = splitAndConfuseIds("inters_video_1");
        nativeIntersIdList = splitAndConfuseIds("native_inters_1");
        templateIntersIdList = splitAndConfuseIds("template_inters_1");
        videoIdList = splitAndConfuseIds("video_1;video_2");
        floatIconIdList = splitAndConfuseIds("float_icon_1");
        floatBannerIdList = splitAndConfuseIds("float_banner_1");
        onInitSuccess();
    }

    @Override
    protected AdHandler genAd(AdInstType instType) {
        return new StubAdHandler();
    }

    static class StubAdHandler extends AdHandler {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        protected void loadAd() {
            onAdLoad(true);
        }

        @Override
        protected void showAd() {
            if (!isLoaded) {
                onAdShow(false, "no ad filled");
                return;
            }
            Log.d("AdNetworkStub show " + instType + " unit:" + ids[0] + ";scene:" + sceneId
                    + ";pos:" + bannerShowPos + ";ratio:" + floatIconRationX + "," + floatIconRationY);
            onAdShow(true, null);
            if (type == AdType.Inters || type == AdType.Video) {
                handler.postDelayed(() -> onAdClose(true), FULL_SCREEN_TIME);
            }
        }

        @Override
        protected void hideAd() {
            if (isShow) {
                Log.d("AdNetworkStub hide " + instType);
                onAdClose(false);
            }
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void invokeSpecialMethod(String method) {
        Log.d("AdNetworkStub invokeSpecialMethod:" + method);
    }

    @Override
    public void onAppCreate(Context context) {
        Log.d("AdNetworkStub onAppCreate");
    }

    @Override
    public void onStart() {
        Log.d("AdNetworkStub onStart");
    }

    @Override
    public void onRestart() {
        Log.d("AdNetworkStub onRestart");
    }

    @Override
    public void onResume() {
        Log.d("AdNetworkStub onResume");
    }

    @Override
    public void onPause() {
        Log.d("AdNetworkStub onPause");
    }

    @Override
    public void onStop() {
        Log.d("AdNetworkStub onStop");
    }

    @Override
    public void onDestroy() {
        Log.d("AdNetworkStub onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("AdNetworkStub onActivityResult:" + requestCode);
    }
}
