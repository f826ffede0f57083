/*
 * Builds one AdHandler per configured ad kind from the id arrays, then coordinates showing and
 * hiding them so banners, native big ads, interstitials, videos and floating ads do not clash.
 * After onInitSuccess, initAd runs on the main thread: it registers SDK, activity and ad
 * listeners, creates handlers through the genAd hook, attaches one shared listener that hides
 * banners while an interstitial shows and restores them afterwards, and starts a 5 s timer that
 * ticks every handler and refreshes the visible banner. Callers check readiness and show ads
 * through isReady, show and the get*Flag/show* pairs. isReady refills canShowBannerList or
 * canShowIntersList, and the show paths then take element 0 of that list. After a login result of
 * 70 or 80, activity resumes can pop an interstitial through ejectAd.
 */
package com.lt.sdk.base.plugin.ad;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.control.ctrl.BannerCtrl;
import com.lt.sdk.base.listener.IActivityListener;
import com.lt.sdk.base.listener.IEjectAdCallback;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.pub.SDKAdPlatform;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.verify.UToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdCtrl {
    /**
     * Set before initAd is posted; until then isReady returns false and both ejectAd overloads
     * return early.
     */
    protected boolean initFlag = false;
    /**
     * These id arrays are read once by initAd; a null or empty array means no handler is created
     * for that kind, so they must be filled before onInitSuccess.
     */
    protected String[] bannerIdList;//banner 广告
    protected String[] nativeBannerIdList;//自渲染 广告
    protected String[] templateBannerIdList;//模版banner广告
    protected String[] nativeBigIdList;//自渲染 广告
    protected String[] templateBigIdList;//模版 广告
    protected String[] intersIdList;//插屏广告
    protected String[] intersVideoIdList;//插屏广告
    protected String[] nativeIntersIdList;//自渲染 插屏广告
    protected String[] templateIntersIdList;//模版插屏广告
    protected String[] videoIdList;//视频广告
    protected String[] floatIconIdList;//小图标 广告
    protected String[] floatBannerIdList;//悬浮banner 广告

    /**
     * Each handler stays null when its id array is empty or genAd returns null, which is why the
     * single-handler paths below null-check videoAd, nativeBigAd, floatIconAd and floatBannerAd.
     */
    protected AdHandler bannerAd;
    protected AdHandler nativeBannerAd;
    protected AdHandler templateBannerAd;
    protected AdHandler nativeBigAd;
    protected AdHandler templateBigAd;
    protected AdHandler intersAd;
    protected AdHandler intersVideoAd;
    protected AdHandler nativeIntersAd;
    protected AdHandler templateIntersAd;
    protected AdHandler videoAd;
    protected AdHandler floatIconAd;
    protected AdHandler floatBannerAd;
    /**
     * Every created handler, in creation order; ticked by the timer and passed to AdManager and to
     * eject filtering.
     */
    protected List<AdHandler> allAdHandlers = new ArrayList<>();
    /**
     * Holds Banner, NativeBanner, TemplateBanner, NativeBig and TemplateBig handlers, all created
     * with AdType.Banner; the shared listener treats them as mutually exclusive.
     */
    protected List<AdHandler> bannerTypeAdHandlers = new ArrayList<>();
    /**
     * Only the four interstitial kinds; videoAd is never added here, even when it serves as an
     * interstitial.
     */
    protected List<AdHandler> intersTypeAdHandlers = new ArrayList<>();

    /**
     * Rebuilt by each isReady(Banner) or isReady(Inters) call from the ready handlers; the show
     * paths take element 0 right after a true isReady.
     */
    protected List<AdHandler> canShowBannerList = new ArrayList<>();
    protected List<AdHandler> canShowIntersList = new ArrayList<>();

    /**
     * Set to true by the shared listener whenever an Inters or Video handler is allowed to show.
     */
    protected boolean skipInOut = false;
    /**
     * True while a delayed interstitial is posted but not yet shown; it makes every other
     * interstitial request fail with 1002 until the runnable runs.
     */
    private boolean intersIsDelayShow = false;

    /**
     * The banner-type handler that counts as visible; it drives banner refresh and the restore
     * after an interstitial, and null means neither happens.
     */
    protected AdHandler bannerShowing = null;
    /**
     * Non-null while a native big ad is up; both banner show paths refuse while it is set.
     */
    protected AdHandler nativeBigShowing = null;

    /**
     * Wall-clock ms of the last successful banner-type show; 0 means never, which keeps the
     * refresh check in onTick off.
     */
    protected long lastBannerShowTime = 0;

    /**
     * True from a successful inout eject until an ad result 1002 with the same inst type arrives;
     * while true, no new inout popup starts.
     */
    private boolean isRunInoutHandle = false;
    /**
     * Starts true, so inout popups stay blocked until a login result of 70 or 80 calls
     * disableLimitInout.
     */
    private boolean limitInout = true;//是否限制进出插屏
    /**
     * Holds the instType name that the eject callback reported, compared against result params to
     * detect that the inout ad closed.
     */
    private String lastInoutPopupAdType = "";//最近一次进出插屏弹出的广告类型

    /**
     * Cached by getVideoFlag and read by showVideo, so a later showVideo acts on the answer from
     * the last check.
     */
    private boolean intersReady = false;
    private boolean videoReady = false;

    /**
     * Empty hook for subclasses.
     */
    protected void init() {
    }

    /**
     * The flag is set before initAd is queued on the main thread, because initAd and the handlers
     * it builds expect that thread.
     */
    protected void onInitSuccess() {
        Log.e("AdCtrl onInitSuccess");
        initFlag = true;
        SDKPlatform.getInstance().runOnMainThread(() -> initAd());
    }

    /**
     * With the base genAd this always returns null, so a subclass must override genAd for any
     * handler to exist.
     */
    private AdHandler createAd(AdType type, AdInstType instType, String[] instIdList) {
        AdHandler adHandler = genAd(instType);
        if (adHandler != null) {
            adHandler.init(type, instType, instIdList);
        }
        return adHandler;
    }

    /**
     * Splits on ';' and shuffles the ids so load order varies between runs; null or "" returns
     * null, which initAd treats as no ads of that kind.
     */
    protected String[] splitAndConfuseIds(String adInfoStr) {
        if (adInfoStr == null || "".equals(adInfoStr)) {
            return null;
        }
        String[] ids = adInfoStr.split(";");
        // A single id needs no shuffle and is returned as split.
        if (ids.length == 1) {
            return ids;
        }
        //shuffle list
        Random rd = new Random();
        // Fisher–Yates: for "a;b;c", i=2 swaps ids[2] with a random index in 0..2, then i=1 swaps
        // ids[1] with index 0 or 1, so every order is equally likely.
        int index = 0;
        for (int i = ids.length - 1; i > 0; i--) {
            index = rd.nextInt(i + 1);
            String s = ids[index];
            ids[index] = ids[i];
            ids[i] = s;
        }
        return ids;
    }

    /**
     * Factory hook that maps an inst type to a concrete handler; returning null skips that kind.
     */
    protected AdHandler genAd(AdInstType instType) {
        return null;
    }

    protected void initAd() {

        // Listeners are registered before the handlers exist, so the resume-driven inout flow is
        // live only after init.
        addListener();

        // Handlers join the lists in the order of these blocks, and that order carries into the
        // candidate lists whose first element gets shown.
        if (bannerIdList != null && bannerIdList.length > 0) {
            //init banner
            bannerAd = createAd(AdType.Banner, AdInstType.Banner, bannerIdList);
            if (bannerAd != null) {
                bannerTypeAdHandlers.add(bannerAd);
                allAdHandlers.add(bannerAd);
            }
        }

        if (nativeBannerIdList != null && nativeBannerIdList.length > 0) {
            //init nativeBanner
            nativeBannerAd = createAd(AdType.Banner, AdInstType.NativeBanner, nativeBannerIdList);
            if (nativeBannerAd != null) {
                bannerTypeAdHandlers.add(nativeBannerAd);
                allAdHandlers.add(nativeBannerAd);
            }
        }

        if (templateBannerIdList != null && templateBannerIdList.length > 0) {
            //init templateBanner
            templateBannerAd = createAd(AdType.Banner, AdInstType.TemplateBanner, templateBannerIdList);
            if (templateBannerAd != null) {
                bannerTypeAdHandlers.add(templateBannerAd);
                allAdHandlers.add(templateBannerAd);
            }
        }

        // Native big ads are typed as Banner and join the banner group, so showing one hides any
        // other banner through the shared listener.
        if (nativeBigIdList != null && nativeBigIdList.length > 0) {
            //init nativeBig
            nativeBigAd = createAd(AdType.Banner, AdInstType.NativeBig, nativeBigIdList);
            if (nativeBigAd != null) {
                bannerTypeAdHandlers.add(nativeBigAd);
                allAdHandlers.add(nativeBigAd);
            }
        }

        if (templateBigIdList != null && templateBigIdList.length > 0) {
            //init templateBig
            templateBigAd = createAd(AdType.Banner, AdInstType.TemplateBig, templateBigIdList);
            if (templateBigAd != null) {
                bannerTypeAdHandlers.add(templateBigAd);
                allAdHandlers.add(templateBigAd);
            }
        }

        if (intersIdList != null && intersIdList.length > 0) {
            //init inters
            intersAd = createAd(AdType.Inters, AdInstType.Inters, intersIdList);
            if (intersAd != null) {
                intersTypeAdHandlers.add(intersAd);
                allAdHandlers.add(intersAd);
            }
        }

        if (intersVideoIdList != null && intersVideoIdList.length > 0) {
            //init intersVideo
            intersVideoAd = createAd(AdType.Inters, AdInstType.IntersVideo, intersVideoIdList);
            if (intersVideoAd != null) {
                intersTypeAdHandlers.add(intersVideoAd);
                allAdHandlers.add(intersVideoAd);
            }
        }

        if (nativeIntersIdList != null && nativeIntersIdList.length > 0) {
            //init nativeInters
            nativeIntersAd = createAd(AdType.Inters, AdInstType.NativeInters, nativeIntersIdList);
            if (nativeIntersAd != null) {
                intersTypeAdHandlers.add(nativeIntersAd);
                allAdHandlers.add(nativeIntersAd);
            }
        }

        if (templateIntersIdList != null && templateIntersIdList.length > 0) {
            //init templateInters
            templateIntersAd = createAd(AdType.Inters, AdInstType.TemplateInters, templateIntersIdList);
            if (templateIntersAd != null) {
                intersTypeAdHandlers.add(templateIntersAd);
                allAdHandlers.add(templateIntersAd);
            }
        }

        // Video joins only allAdHandlers, so the shared listener neither hides the banner when a
        // video shows nor restores it when the video hides.
        if (videoIdList != null && videoIdList.length > 0) {
            //init video
            videoAd = createAd(AdType.Video, AdInstType.Video, videoIdList);
            if (videoAd != null) {
                allAdHandlers.add(videoAd);
            }
        }

        // Float ads belong to neither group, so they coexist with banners and interstitials.
        if (floatIconIdList != null && floatIconIdList.length > 0) {
            //init float icon
            floatIconAd = createAd(AdType.Float, AdInstType.FloatIcon, floatIconIdList);
            if (floatIconAd != null) {
                allAdHandlers.add(floatIconAd);
            }
        }

        if (floatBannerIdList != null && floatBannerIdList.length > 0) {
            //init float banner
            floatBannerAd = createAd(AdType.Float, AdInstType.FloatBanner, floatBannerIdList);
            if (floatBannerAd != null) {
                allAdHandlers.add(floatBannerAd);
            }
        }

        /**
         * 插屏显示时隐藏banner，插屏显示期间不显示banner，插屏隐藏后恢复banner
         */
        AdHandler.AdHandlerListener listener = new AdHandler.AdHandlerListener() {

            // Hides every other banner-type handler and records this one in bannerShowing before
            // the interstitial check. If an interstitial is showing it returns false, but
            // bannerShowing stays set, so onHide of that interstitial brings the banner back.
            @Override
            public boolean show(AdHandler handler) {

                if (bannerTypeAdHandlers.contains(handler)) {
                    bannerShowing = handler;
                    //hide other banner handler
                    for (AdHandler other :
                            bannerTypeAdHandlers) {
                        if (other == handler) {
                            continue;
                        }
                        other.hide();

                    }
                    //如果有插屏显示 不显示banner
                    for (AdHandler intersHandler :
                            intersTypeAdHandlers) {
                        if (intersHandler.isShow) {
                            return false;
                        }
                    }
                }

                // A video used as an interstitial still has type Video, so it also sets this flag.
                if (handler.type == AdType.Inters || handler.type == AdType.Video) {
                    skipInOut = true;
                }
                return true;
            }

            // Failed shows change nothing, so bannerShowing and the refresh timestamp keep their
            // previous state.
            @Override
            public void onShow(AdHandler handler, boolean success) {
                if (!success) {
                    //如果显示失败 不做操作
                    return;
                }

                // The banner is hidden, but bannerShowing keeps its value so onHide can restore
                // it.
                if (intersTypeAdHandlers.contains(handler)) {
                    if (bannerShowing != null) {
                        bannerShowing.hide();
                    }

                } else if (bannerTypeAdHandlers.contains(handler)) {
                    // Restarts the refresh countdown on every successful banner show, including
                    // the refreshes that onTick triggers.
                    lastBannerShowTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onHide(AdHandler handler) {
                // The tick before show lets the banner refresh its cache before it reappears, as
                // the comment below says.
                if (intersTypeAdHandlers.contains(handler)) {
                    //如果有banner隐藏的时候，需要刷新下广告缓存，插屏隐藏之后再显示
                    if (bannerShowing != null) {
                        bannerShowing.tick();
                        bannerShowing.show();
                    }
                }
            }

            @Override
            public void hide(AdHandler handler) {

            }
        };

        // One listener instance serves every handler, so all share the same bannerShowing and list
        // state.
        for (AdHandler handler :
                allAdHandlers) {
            handler.setListener(listener);
        }
        AdManager.getInstance().setAllAdHandlers(allAdHandlers);

        // 999999999 ms is about 11.6 days; onFinish starts a new counter, so ticking every 5 s
        // goes on for as long as the process lives.
        tickCounter = new AdTickCounter(999999999, AdTickCounter.INTERVAL);
        tickCounter.start();
    }

    protected AdTickCounter tickCounter;

    /**
     * A repeating timer built on CountDownTimer that drives handler ticks and banner refresh.
     */
    class AdTickCounter extends CountDownTimer {
        public AdTickCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        static final long INTERVAL = 5000;//5s

        /**
         * Each 5 s tick lets every handler advance, then checks whether the visible banner is due
         * for refresh.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            for (AdHandler handler :
                    allAdHandlers) {
                handler.tick();
            }

            //检测当前banner刷新时间
            int bannerRefreshTime = BannerCtrl.getInstance().getBannerRefreshTime();
            // Refresh needs a positive configured period, a banner that has shown at least once,
            // and one that still counts as visible.
            if (bannerRefreshTime > 0
                    && lastBannerShowTime > 0
                    && bannerShowing != null) {
                long currentTime = System.currentTimeMillis();
                // Example: with a period of 30 s (30000 ms), a banner shown at t=0 is refreshed on
                // the first tick at or after 30 s. Math.abs also counts a backwards clock jump as
                // elapsed time.
                if (Math.abs(currentTime - lastBannerShowTime) >= bannerRefreshTime * 1000L) {
                    // Stamped at once, so ticks fired before the posted runnable runs do not queue
                    // a second refresh.
                    lastBannerShowTime = currentTime;
                    Log.d("refresh banner:" + bannerShowing.instType);
                    SDKPlatform.getInstance().runOnMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The game may have hidden the banner before this ran.
                                    if (bannerShowing == null) {
                                        return;
                                    }
                                    // Hide, tick, then show re-displays the same handler after its
                                    // cache refresh; success there restamps lastBannerShowTime.
                                    bannerShowing.hide();
                                    bannerShowing.tick();
                                    bannerShowing.show();
                                }
                            }
                    );
                }
            }

        }

        @Override
        public void onFinish() {
            // Replacing the field with a fresh counter keeps the 5 s ticks going with no gap.
            tickCounter = new AdTickCounter(999999999, INTERVAL);
            tickCounter.start();
        }
    }

    /**
     * 点击进出(即弹出广告)
     */
    public void ejectAd(AdType type, AdInstType instType, boolean beRemoveHint) {
        // Eject refuses when any eligible handler is already showing, even if others are ready,
        // then shows the first ready one.
        if (!initFlag) {//广告模块未初始化
            return;
        }
        // AdControl picks candidates by type, inst type and beRemoveHint from all handlers; null
        // or empty ends the call silently.
        List<AdHandler> eligibleAdList = AdControl.getInstance().getCanEjectAdList(type, instType, beRemoveHint, allAdHandlers);
        if (eligibleAdList == null || eligibleAdList.size() == 0) {
            return;
        }
        boolean isCanShow = true;
        List<AdHandler> readyAdHandlers = new ArrayList<>();
        boolean isHaveReadyAd = false;
        for (AdHandler handler :
                eligibleAdList) {
            if (handler.isShow) {
                isCanShow = false; //已开始进行弹出
            }
            if (handler.isReady()) {
                readyAdHandlers.add(handler);
                isHaveReadyAd = true;
            }
        }
        if (!isHaveReadyAd) {
            Log.e("ejectAd, not exist load success ad");
            return;
        }
        if (!isCanShow) {
            Log.e("ejectAd, ad is showing");
            return;
        }
        AdHandler showHandler = readyAdHandlers.get(0);
        if (showHandler == null) {
            Log.e("ejectAd, handler is null");
            return;
        }
        // A video handler picked for an interstitial request is flagged so it shows in
        // interstitial mode.
        if (type == AdType.Inters && showHandler.type == AdType.Video) {
            showHandler.isVideoAsInters = true;
        }
        showHandler.show();
    }

    /**
     * 点击进出(即弹出广告)
     *
     * @param callback     执行结果回调：弹窗结果
     */
    public void ejectAd(AdType type, AdInstType instType, boolean beRemoveHint, IEjectAdCallback callback) {
        // The callback must be non-null, since every exit calls it.
        if (!initFlag) {//广告模块未初始化
            callback.onEjectAdResult(false, "ad not init complete");
            return;
        }
        List<AdHandler> eligibleAdList = AdControl.getInstance().getCanEjectAdList(type, instType, beRemoveHint, allAdHandlers);
        if (eligibleAdList == null || eligibleAdList.size() == 0) {
            callback.onEjectAdResult(false, "not exist can eject ad");
            return;
        }
        boolean isCanShow = true;
        List<AdHandler> readyAdHandlers = new ArrayList<>();
        boolean isHaveReadyAd = false;
        for (AdHandler handler :
                eligibleAdList) {
            if (handler.isShow) {
                isCanShow = false; //已开始进行弹出
            }
            if (handler.isReady()) {
                readyAdHandlers.add(handler);
                isHaveReadyAd = true;
            }
        }
        if (!isHaveReadyAd) {
            Log.e("ejectAd, not exist load success ad");
            callback.onEjectAdResult(false, "not exist load success ad");
            return;
        }
        if (!isCanShow) {
            Log.e("ejectAd, same type ad is showing");
            callback.onEjectAdResult(false, "same type ad is showing");
            return;
        }
        // The first ready handler wins, so candidate order from AdControl sets priority.
        AdHandler showHandler = readyAdHandlers.get(0);
        if (showHandler == null) {
            Log.e("ejectAd, can show  handler is null");
            callback.onEjectAdResult(false, "can show handler is null");
            return;
        }
        if (type == AdType.Inters && showHandler.type == AdType.Video) {
            showHandler.isVideoAsInters = true;
        }
        // The callback reports success and the instType name before show runs, so true means an ad
        // was chosen, not that it displayed; doInoutHandle matches that name against later ad
        // results.
        callback.onEjectAdResult(true, showHandler.instType.name());
        showHandler.show();
    }

    /**
     * Each case answers whether its ad can be shown now. The Banner and Inters cases also refill
     * canShowBannerList or canShowIntersList, which the show paths depend on. sceneId plays no
     * part in the check.
     */
    public boolean isReady(AdType type, String sceneId) {
        if (!initFlag) {
            return false;
        }
        switch (type) {
            case Banner:
                //check hint
                List<AdHandler> handlers = AdControl.getInstance().getEnableBannerTypes(bannerTypeAdHandlers);
                // A null or empty enabled list means banners are off or absent.
                if (handlers == null || handlers.size() == 0) {
                    return false;
                }
                // The list is cleared and refilled even when the result is false. Example: enabled
                // [A showing and ready, B ready] yields [A, B] yet returns false because A is
                // showing.
                canShowBannerList.clear();
                boolean isCanShow = true;
                boolean isReady = false;
                for (AdHandler handler :
                        handlers) {
                    if (handler.isShow) {
                        isCanShow = false;
                    }
                    if (handler.isReady()) {
                        canShowBannerList.add(handler);
                        isReady = true;
                    }
                }
                if (!isCanShow || !isReady) {
                    return false;
                }
                return true;
            case Inters:
                //check hint
                List<AdHandler> handlersInters = new ArrayList<>(intersTypeAdHandlers);
                // Video joins the interstitial candidates only when AdControl allows
                // video-as-interstitial, after the four interstitial kinds, so it is picked only
                // when none of them is ready.
                if (videoAd != null && AdControl.getInstance().isVideoAsInters()) {
                    handlersInters.add(videoAd);
                }
                List<AdHandler> enabledIntersHandlers = AdControl.getInstance().getEnableIntersTypes(handlersInters);
                if (enabledIntersHandlers == null || enabledIntersHandlers.size() == 0) {
                    return false;
                }
                canShowIntersList.clear();
                boolean isCanShowInters = true;
                boolean isReadyInters = false;
                for (AdHandler handler :
                        enabledIntersHandlers) {
                    if (handler.isShow) {
                        isCanShowInters = false;
                    }
                    if (handler.isReady()) {
                        canShowIntersList.add(handler);
                        isReadyInters = true;
                    }
                }
                if (!isCanShowInters || !isReadyInters) {
                    return false;
                }
                return true;
            // The single-handler cases need the handler to exist, not be showing, be ready and be
            // enabled in AdControl.
            case Video:
                if (videoAd == null) {
                    return false;
                }
                boolean isCanShowVideo = true;
                boolean isReadyVideo = false;
                if (videoAd.isShow) {
                    isCanShowVideo = false;
                }
                if (videoAd.isReady() && AdControl.getInstance().getEnableVideo()) {
                    isReadyVideo = true;
                }
                if (!isCanShowVideo || !isReadyVideo) {
                    return false;
                }
                return true;
            case NativeBig:
                if (nativeBigAd == null) {
                    return false;
                }
                boolean isCanShowNativeBig = true;
                boolean isReadyNativeBig = false;
                if (nativeBigAd.isShow) {
                    isCanShowNativeBig = false;
                }
                if (nativeBigAd.isReady() && AdControl.getInstance().getEnableNativeBig()) {
                    isReadyNativeBig = true;
                }
                if (!isCanShowNativeBig || !isReadyNativeBig) {
                    return false;
                }
                return true;
            // Float readiness looks only at the icon handler; the float banner is checked in
            // getFloatBannerFlag.
            case Float:
                if (floatIconAd == null) {
                    return false;
                }
                boolean isCanShowFloat = true;
                boolean isReadyFloat = false;
                if (floatIconAd.isShow) {
                    isCanShowFloat = false;
                }
                if (floatIconAd.isReady() && AdControl.getInstance().getEnableFloatIcon()) {
                    isReadyFloat = true;
                }
                if (!isCanShowFloat || !isReadyFloat) {
                    return false;
                }
                return true;
        }
        // Any other AdType value is never ready.
        return false;
    }

    /**
     * Per-type show with a scene id. Failed Inters and Video requests report 1002 or 1004 through
     * SDKAdPlatform; failed Banner, NativeBig and Float requests return silently.
     */
    public void show(AdType type, String sceneId) {
        switch (type) {
            case Banner:
                // Checked before isReady, so while a native big ad is up, canShowBannerList is not
                // refreshed.
                if (nativeBigShowing != null) {
                    Log.e("native big is showing");
                    return;
                }
                if (!isReady(type, sceneId)) {
                    return;
                }
                // Safe to index only because isReady just returned true and filled the list;
                // position 0 is what show uses for the banner.
                bannerShowing = canShowBannerList.get(0);
                bannerShowing.sceneId = sceneId;
                bannerShowing.bannerShowPos = 0;
                bannerShowing.show();
                break;
            case Inters:
                if (!isReady(type, sceneId)) {
                    AdParams params = new AdParams().setType(AdType.Inters).setErrorMsg("插屏广告未准备好");
                    SDKAdPlatform.getInstance().onResult(1002, params);
                    return;
                }
                // Checked after readiness, so a not-ready interstitial reports the first message
                // even when the interval limit also applies.
                if (AdControl.getInstance().isAttainIntersIntervalLimit()
                        || intersIsDelayShow) {
                    AdParams params = new AdParams().setType(AdType.Inters).setErrorMsg("未达到插屏展示条件或将要延迟展示");
                    SDKAdPlatform.getInstance().onResult(1002, params);
                    return;
                }
                if (AdControl.getInstance().isAttainIntersDelayLimit()) {
                    // Set before posting so requests made during the delay fail at the check
                    // above.
                    intersIsDelayShow = true;
                    // Taken now: any later Inters isReady call refills canShowIntersList, and may
                    // leave it empty, before the delayed runnable runs.
                    AdHandler showHandler = canShowIntersList.get(0);
                    // The no-arg Handler binds to the calling thread's Looper, so this path needs
                    // a Looper thread such as main.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showHandler.sceneId = sceneId;
                            if (showHandler.type == AdType.Video) {
                                showHandler.isVideoAsInters = true;
                            }
                            showHandler.show();
                            // Cleared only after show returns, so the next interstitial can pass
                            // the delay gate.
                            intersIsDelayShow = false;
                        }
                    }, AdControl.getInstance().getIntersDelayRandomTime());

                } else {
                    // With no delay, the interstitial shows at once in the same call.
                    AdHandler showHandler = canShowIntersList.get(0);
                    showHandler.sceneId = sceneId;
                    if (showHandler.type == AdType.Video) {
                        showHandler.isVideoAsInters = true;
                    }
                    showHandler.show();
                }
                break;
            case Video:
                if (!isReady(type, sceneId)) {
                    AdParams params = new AdParams().setType(AdType.Video).setErrorMsg("视频广告未准备好");
                    SDKAdPlatform.getInstance().onResult(1004, params);
                    return;
                }
                // Video readiness also needs AdControl's enable flag, checked inside isReady.
                videoAd.sceneId = sceneId;
                videoAd.show();
                break;
            case NativeBig:
                if (!isReady(type, sceneId)) {
                    return;
                }
                // Recorded so banner shows are blocked until hideNativeBig.
                nativeBigShowing = nativeBigAd;
                nativeBigShowing.show();
                break;
            case Float:
                if (!isReady(type, sceneId)) {
                    return;
                }
                floatIconAd.show();
                break;
        }
    }

    /**
     * Inters and Video have no case here, so hide does nothing for them.
     */
    public void hide(AdType type) {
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

    /**
     * Same as show(Banner) but with the caller's position and no scene id.
     */
    public void showBanner(int position) {
        if (nativeBigShowing != null) {
            Log.e("native big is showing");
            return;
        }

        if (!isReady(AdType.Banner, null)) {
            return;
        }

        bannerShowing = canShowBannerList.get(0);
        bannerShowing.sceneId = null;
        bannerShowing.bannerShowPos = position;
        bannerShowing.show();
    }

    /**
     * Clearing bannerShowing also stops timed refresh and the banner restore that follows an
     * interstitial.
     */
    public void hideBanner() {
        if (bannerShowing == null) {
            return;
        }
        bannerShowing.hide();
        bannerShowing = null;
    }

    /**
     * Also refills canShowIntersList, which showInters and showIntersAsVideo read right after.
     */
    public boolean getIntersFlag() {
        return isReady(AdType.Inters, null);
    }

    /**
     * Mirrors show(Inters) without a scene id: readiness, then the interval and pending-delay
     * gate, then an immediate or delayed show.
     */
    public void showInters() {
        if (!getIntersFlag()) {
            AdParams params = new AdParams().setType(AdType.Inters).setErrorMsg("插屏广告未准备好");
            SDKAdPlatform.getInstance().onResult(1002, params);
            return;
        }
        if (AdControl.getInstance().isAttainIntersIntervalLimit()
                || intersIsDelayShow) {
            AdParams params = new AdParams().setType(AdType.Inters).setErrorMsg("未达到插屏展示条件或将要延迟展示");
            SDKAdPlatform.getInstance().onResult(1002, params);
            return;
        }
        if (AdControl.getInstance().isAttainIntersDelayLimit()) {
            intersIsDelayShow = true;
            // Taken before the delay for the same reason as in show: later isReady calls rebuild
            // the list.
            AdHandler showHandler = canShowIntersList.get(0);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHandler.sceneId = null;
                    if (showHandler.type == AdType.Video) {
                        showHandler.isVideoAsInters = true;
                    }
                    showHandler.show();
                    intersIsDelayShow = false;
                }
            }, AdControl.getInstance().getIntersDelayRandomTime());

        } else {
            AdHandler showHandler = canShowIntersList.get(0);
            showHandler.sceneId = null;
            if (showHandler.type == AdType.Video) {
                showHandler.isVideoAsInters = true;
            }
            showHandler.show();
        }
    }

    /**
     * 使用插屏假装视频广告展示
     */
    private void showIntersAsVideo() {
        // Skips the interval and delay checks that showInters applies. Failures are reported as a
        // Video result (1004) because the caller asked for video.
        if (!getIntersFlag()) {
            AdParams params = new AdParams().setType(AdType.Video).setErrorMsg("插屏作为视频广告未准备好");
            SDKAdPlatform.getInstance().onResult(1004, params);
            return;
        }
        AdHandler showHandler = canShowIntersList.get(0);
        showHandler.sceneId = null;
        // Tells the interstitial handler it is standing in for a video.
        showHandler.isIntersAsVideo = true;
        showHandler.show();
    }

    /**
     * Video is preferred; the interstitial is checked only when video is not ready. Example: video
     * not ready and interstitial ready gives videoReady=false, intersReady=true and a true result,
     * and showVideo then falls back to showIntersAsVideo.
     */
    public boolean getVideoFlag() {
        videoReady = isReady(AdType.Video, null);
        intersReady = false;
        if (!videoReady) {//视频不可用，尝试使用插屏
            intersReady = isReady(AdType.Inters, null);
        }
        return videoReady || intersReady;
    }

    public void showVideo() {
        // Rechecks only when both cached flags are false; a cached true is acted on without
        // another readiness check.
        if (!videoReady && !intersReady) {
            getVideoFlag();
        }
        if (!videoReady && !intersReady) {
            AdParams params = new AdParams().setType(AdType.Video).setErrorMsg("视频广告未准备好");
            SDKAdPlatform.getInstance().onResult(1004, params);
            return;
        }
        if (videoReady) {
            videoAd.show();
        } else {
            showIntersAsVideo();
        }
    }

    public boolean getNativeBigFlag() {
        return isReady(AdType.NativeBig, null);
    }

    /**
     * Unlike show(NativeBig), a failed check here reports nothing.
     */
    public void showNativeBig() {
        if (!getNativeBigFlag()) {
            return;
        }
        nativeBigShowing = nativeBigAd;
        nativeBigShowing.show();
    }

    public void hideNativeBig() {
        if (nativeBigShowing == null) {
            return;
        }
        nativeBigShowing.hide();
        // nativeBigAd is in the banner group, so the shared listener may have set it as
        // bannerShowing; clearing it keeps refresh and the interstitial restore from bringing it
        // back.
        if (bannerShowing == nativeBigShowing) {
            bannerShowing = null;
        }
        nativeBigShowing = null;
    }

    public boolean getFloatIconFlag() {
        return isReady(AdType.Float, null);
    }

    /**
     * The ratios are stored on the handler before show, which places the icon from them.
     */
    public void showFloatIcon(double leftRatio, double topRatio) {
        if (!getFloatIconFlag()) {
            return;
        }
        floatIconAd.floatIconRationX = leftRatio;
        floatIconAd.floatIconRationY = topRatio;
        floatIconAd.show();
    }

    public void hideFloatIcon() {
        if (floatIconAd == null) {
            return;
        }
        floatIconAd.hide();
    }

    /**
     * Depends only on the handler: no init flag or AdControl enable check, unlike the other flags.
     */
    public boolean getFloatBannerFlag() {
        if (floatBannerAd == null) {
            return false;
        }
        return !floatBannerAd.isShow && floatBannerAd.isReady();
    }

    public void showFloatBanner() {
        if (!getFloatBannerFlag()) {
            return;
        }
        floatBannerAd.show();
    }

    public void hideFloatBanner() {
        if (floatBannerAd == null) {
            return;
        }
        floatBannerAd.hide();
    }

    /**
     * 判断是否开启了进出插屏活动，如果开启则根据进出配置类型，弹出对应插屏
     */
    private void doInoutHandle() {
        // Gates run in order: inout enabled in config, login unlock, no inout flow already
        // running, interval elapsed. Any gate that fails ends the call with no popup.
        if (!AdControl.getInstance().isOpenInout()) {
            //如果没有开启进出，则不作插屏弹出处理
            return;
        }
        if (limitInout) {
            Log.d("is limit inout");
            return;
        }
        if (isRunInoutHandle) {
            //如果正在进行进出处理流程，则不再执行
            Log.d("is run inout handle");
            return;
        }
        // The interval is measured from setInoutLastRunTime, which is called only after a
        // successful eject.
        if (AdControl.getInstance().isAttainInoutIntervalLimit()) {
            return;
        }
        //弹出广告回调
        IEjectAdCallback callback = new IEjectAdCallback() {
            @Override
            public void onEjectAdResult(boolean result, String popupAdType) {
                // On success the chosen inst type name is kept for the ad listener and the run
                // stays open until a matching 1002 result arrives.
                if (result) {
                    lastInoutPopupAdType = popupAdType;
                    isRunInoutHandle = true;
                    AdControl.getInstance().setInoutLastRunTime();
                } else {
                    isRunInoutHandle = false;
                }
            }
        };
        Log.d("doInoutHandle");
        // Only the three interstitial kinds are ejected; any other configured popup type just
        // clears the running flag.
        switch (AdControl.getInstance().getInoutPopupType()) {
            case Inters:
                // beRemoveHint is false for every inout eject.
                ejectAd(AdType.Inters, AdInstType.Inters, false, callback);
                break;
            case NativeInters:
                ejectAd(AdType.Inters, AdInstType.NativeInters, false, callback);
                break;
            case TemplateInters:
                ejectAd(AdType.Inters, AdInstType.TemplateInters, false, callback);
                break;
            default:
                isRunInoutHandle = false;
                break;

        }
    }

    /**
     * 添加sdk、activity相关的监听，对回调做广告相关的处理
     */
    private void addListener() {
        // Wires the three sources that drive inout: resume triggers it, login unlocks it, and ad
        // results end a run.
        SDKPlatform.getInstance().addActivityListener(new IActivityListener() {
            @Override
            public void onCreate() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onResume() {
                // The 200 ms delay runs doInoutHandle after onResume returns, on the thread that
                // called onResume.
                new Handler().postDelayed(
                        () -> doInoutHandle(),
                        200);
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
            public void onRestart() {

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }
        });

        SDKPlatform.getInstance().addSDKListener(new ISDKListener() {
            @Override
            public void onInitResult(int code, String msg) {

            }

            @Override
            public void onLoginResult(int code, UserInfo userInfo) {
                // Only these two login codes unlock inout; any other code leaves limitInout
                // unchanged.
                if (code == 70 ||
                        code == 80) {
                    //登录成功后，允许执行进出操作
                    disableLimitInout();
                }
            }

            @Override
            public void onSwitchAccount(UToken token) {

            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onPayResult(int code, String msg) {
            }

            @Override
            public void onRedeemResult(String msg) {

            }

            @Override
            public void onResult(int code, String msg) {

            }
        });

        // Ends an inout run when a 1002 ad result arrives for the same inst type that the inout
        // eject chose.
        SDKAdPlatform.getInstance().addAdListener((code, adParams) -> {
            if (!isRunInoutHandle) {
                return;
            }
            if (code != 1002) {
                return;
            }
            // String.valueOf turns a null instType into "null" instead of throwing; the match
            // works while the enum's string form equals the name() passed to the callback.
            if (!String.valueOf(adParams.getInstType()).equals(lastInoutPopupAdType)) {
                return;
            }

            // Clearing this lets the next resume start another inout popup, subject to the
            // interval limit.
            isRunInoutHandle = false;

        });
    }

    /**
     * 限制进出插屏流程执行
     */
    protected void enableLimitInout() {
        // Blocks inout popups again until disableLimitInout is called.
        limitInout = true;
    }

    /**
     * 开启进出插屏流程执行
     */
    protected void disableLimitInout() {
        // Called after a successful login; inout popups still need the config, running and
        // interval gates in doInoutHandle to pass.
        limitInout = false;
    }

}
