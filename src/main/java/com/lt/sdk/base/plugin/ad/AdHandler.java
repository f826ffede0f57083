/*
 * Base for one ad of one network; it tracks whether a creative is loaded or on screen and turns
 * network callbacks into SDK results. Callers drive tick, show and hide, and the subclass reports
 * back through onAdLoad, onAdShow and onAdClose. An optional AdHandlerListener can veto a show and
 * hears shows and closes. When an Inters or Video ad finishes, report sends code 1002 or 1004
 * through SDKAdPlatform, and shows counted as interstitials stamp AdControl's interval clock.
 */
package com.lt.sdk.base.plugin.ad;

import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.pub.SDKAdPlatform;

/**
 * 一个广告网络的一种广告。网络实现loadAd、showAd、hideAd，并在展示和关闭时回调onAdShow、onAdClose
 */
public abstract class AdHandler {
    public AdType type;
    public AdInstType instType;
    public String sceneId;
    public int bannerShowPos;
    public boolean isShow = false;
    public boolean isVideoAsInters = false;//视频作为插屏展示
    public boolean isIntersAsVideo = false;//插屏作为视频展示
    public double floatIconRationX;
    public double floatIconRationY;

    protected String[] ids;
    protected boolean isLoaded = false;
    private AdHandlerListener listener;

    public interface AdHandlerListener {
        /**
         * @return false 时不展示
         */
        boolean show(AdHandler handler);

        void onShow(AdHandler handler, boolean success);

        void onHide(AdHandler handler);

        void hide(AdHandler handler);
    }

    public void init(AdType type, AdInstType instType, String[] ids) {
        this.type = type;
        this.instType = instType;
        this.ids = ids;
    }

    public void setListener(AdHandlerListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return isLoaded;
    }

    public void show() {
        // A listener returning false stops the show before showAd runs; with no listener, showAd
        // always runs.
        if (listener != null && !listener.show(this)) {
            return;
        }
        showAd();
    }

    public void hide() {
        if (listener != null) {
            listener.hide(this);
        }
        hideAd();
    }

    /**
     * 没有缓存的广告时加载新广告
     */
    public void tick() {
        // Skips loading while a creative is cached or on screen, so repeated ticks do not start a
        // second load.
        if (!isLoaded && !isShow) {
            loadAd();
        }
    }

    protected abstract void loadAd();

    protected abstract void showAd();

    protected abstract void hideAd();

    /**
     * 网络回调：广告加载结果
     */
    protected void onAdLoad(boolean success) {
        isLoaded = success;
    }

    /**
     * 网络回调：广告展示结果，失败时带错误信息
     */
    protected void onAdShow(boolean success, String errorMsg) {
        // The creative is used up whether or not it showed, so the next tick loads a new one.
        isLoaded = false;
        isShow = success;
        // Stamps the interstitial interval clock only for shows counted as interstitials.
        if (success && isAsInters()) {
            AdControl.getInstance().setIntersLastShowTime();
        }
        if (listener != null) {
            listener.onShow(this, success);
        }
        if (!success) {
            report(errorMsg, false);
        }
    }

    /**
     * 网络回调：广告关闭
     */
    protected void onAdClose(boolean reward) {
        isShow = false;
        if (listener != null) {
            listener.onHide(this);
        }
        report(null, reward);
    }

    private boolean isAsInters() {
        // Example: a Video with isVideoAsInters counts as an interstitial, while an Inters with
        // isIntersAsVideo does not and reports as video.
        return (type == AdType.Inters && !isIntersAsVideo) || isVideoAsInters;
    }

    /**
     * 全屏广告结束时按展示方式回调：插屏1002，视频1004
     */
    private void report(String errorMsg, boolean reward) {
        if (type != AdType.Inters && type != AdType.Video) {
            return;
        }
        if (isAsInters()) {
            SDKAdPlatform.getInstance().onResult(1002, new AdParams().setType(AdType.Inters)
                    .setInstType(instType).setErrorMsg(errorMsg));
        } else {
            SDKAdPlatform.getInstance().onResult(1004, new AdParams().setType(AdType.Video)
                    .setInstType(instType).setErrorMsg(errorMsg).setReward(reward));
        }
        // Both flags are reset, so a show-as override applies to one showing only.
        isVideoAsInters = false;
        isIntersAsVideo = false;
    }
}
