/*
 * Holds ad display rules read from the lt_ad_control.json asset and answers the checks made before
 * ads pop. init parses hint sets, flags, intervals, delays and popup types, and hands the banner
 * refresh time to BannerCtrl. The list methods filter AdHandler lists by instance type, and the
 * interval checks compare the current time with timestamps set by setIntersLastShowTime, called
 * from AdHandler, and by setInoutLastRunTime. Before init every flag is off, every number is zero
 * and every hint set is empty.
 */
package com.lt.sdk.base.control;

import android.app.Activity;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.common.utils.SDKTools;
import com.lt.sdk.base.control.ctrl.BannerCtrl;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.plugin.ad.AdHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 广告展示规则，读取assets/lt_ad_control.json
 */
public class AdControl {
    private static AdControl instance;

    private final Set<String> bannerHint = new HashSet<>();//可展示的banner类广告实例类型
    private final Set<String> intersHint = new HashSet<>();//可展示的插屏类广告实例类型
    private boolean videoAsInters = false;
    private boolean enableVideo = false;
    private boolean enableNativeBig = false;
    private boolean enableFloatIcon = false;
    private int intersInterval = 0;//秒
    private int intersDelayMin = 0;//毫秒
    private int intersDelayMax = 0;//毫秒
    private boolean openInout = false;
    private int inoutInterval = 0;//秒
    private AdInstType inoutPopupType;
    private boolean openVirtual = false;
    private AdInstType virtualPopupType;

    private long intersLastShowTime = 0;//0为未展示过
    private long inoutLastRunTime = 0;//0为未执行过
    private boolean exitAdMark = false;//退出虚拟插屏已弹出

    public static AdControl getInstance() {
        if (instance == null) {
            instance = new AdControl();
        }
        return instance;
    }

    public void init(Activity activity) {
        // A missing or unreadable asset yields null and leaves every rule at its default.
        String jsonStr = SDKTools.getAssetConfigs(activity, "lt_ad_control.json");
        if (jsonStr == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            readHint(json.optJSONArray("bannerHint"), bannerHint);
            readHint(json.optJSONArray("intersHint"), intersHint);
            videoAsInters = json.optBoolean("videoAsInters");
            enableVideo = json.optBoolean("enableVideo");
            enableNativeBig = json.optBoolean("enableNativeBig");
            enableFloatIcon = json.optBoolean("enableFloatIcon");
            intersInterval = json.optInt("intersInterval");
            intersDelayMin = json.optInt("intersDelayMin");
            intersDelayMax = json.optInt("intersDelayMax");
            openInout = json.optBoolean("openInout");
            inoutInterval = json.optInt("inoutInterval");
            // A missing key falls back to Inters; an unknown name makes valueOf throw, so the
            // catch skips all later keys, including the banner refresh time, while earlier ones
            // are already applied.
            inoutPopupType = AdInstType.valueOf(json.optString("inoutPopupType", "Inters"));
            openVirtual = json.optBoolean("openVirtual");
            virtualPopupType = AdInstType.valueOf(json.optString("virtualPopupType", "Inters"));
            BannerCtrl.getInstance().setBannerRefreshTime(json.optInt("bannerRefreshTime"));
        } catch (Exception e) {
            Log.e("fail to parse lt_ad_control.json:" + e.getMessage());
        }
    }

    private void readHint(JSONArray array, Set<String> hint) {
        // Cleared first, so a repeated init replaces the set; a missing array leaves it empty, and
        // that filter then drops every handler.
        hint.clear();
        for (int i = 0; array != null && i < array.length(); i++) {
            hint.add(array.optString(i));
        }
    }

    /**
     * Builds a new list of the handlers whose instance type name is in the hint set; the match is
     * exact and case-sensitive, e.g. hints {Banner, NativeBanner} drop TemplateBanner.
     */
    private List<AdHandler> filterHint(List<AdHandler> handlers, Set<String> hint) {
        List<AdHandler> list = new ArrayList<>();
        for (AdHandler handler : handlers) {
            if (hint.contains(handler.instType.name())) {
                list.add(handler);
            }
        }
        return list;
    }

    public List<AdHandler> getEnableBannerTypes(List<AdHandler> handlers) {
        return filterHint(handlers, bannerHint);
    }

    public List<AdHandler> getEnableIntersTypes(List<AdHandler> handlers) {
        return filterHint(handlers, intersHint);
    }

    /**
     * 可弹出的广告：该实例类型的广告，插屏时加上可作为插屏的视频；beRemoveHint为false时只留开启的类型
     */
    public List<AdHandler> getCanEjectAdList(AdType type, AdInstType instType, boolean beRemoveHint, List<AdHandler> handlers) {
        List<AdHandler> list = new ArrayList<>();
        for (AdHandler handler : handlers) {
            // For an Inters request with videoAsInters on, every Video handler also qualifies,
            // whatever its instance type.
            if (handler.instType == instType
                    || (type == AdType.Inters && videoAsInters && handler.type == AdType.Video)) {
                list.add(handler);
            }
        }
        // True returns the candidates unfiltered; otherwise Banner and Inters lists are cut to
        // their hint sets, e.g. a video added above stays only if intersHint holds its instance
        // type name.
        if (beRemoveHint) {
            return list;
        }
        if (type == AdType.Banner) {
            return getEnableBannerTypes(list);
        }
        if (type == AdType.Inters) {
            return getEnableIntersTypes(list);
        }
        return list;
    }

    public boolean isVideoAsInters() {
        return videoAsInters;
    }

    public boolean getEnableVideo() {
        return enableVideo;
    }

    public boolean getEnableNativeBig() {
        return enableNativeBig;
    }

    public boolean getEnableFloatIcon() {
        return enableFloatIcon;
    }

    /**
     * 上次时间之后未满seconds秒，0为从未发生
     */
    private boolean isInInterval(long lastTime, int seconds) {
        // Example: a last time of 100000 ms and 30 seconds gives true until the clock reaches
        // 130000 ms, and a last time of 0 always gives false. Widening to long keeps large second
        // counts from overflowing int.
        return lastTime > 0 && System.currentTimeMillis() - lastTime < seconds * 1000L;
    }

    public void setIntersLastShowTime() {
        intersLastShowTime = System.currentTimeMillis();
    }

    /**
     * 距上次插屏展示未满间隔时间
     */
    public boolean isAttainIntersIntervalLimit() {
        return isInInterval(intersLastShowTime, intersInterval);
    }

    /**
     * 插屏需要延迟展示
     */
    public boolean isAttainIntersDelayLimit() {
        // Only intersDelayMax decides whether a delay applies.
        return intersDelayMax > 0;
    }

    public long getIntersDelayRandomTime() {
        // Inclusive range in milliseconds: min 1000 and max 3000 give 1000 + nextInt(2001), so
        // 1000 to 3000.
        return intersDelayMin + new Random().nextInt(intersDelayMax - intersDelayMin + 1);
    }

    public boolean isOpenInout() {
        return openInout;
    }

    public void setInoutLastRunTime() {
        inoutLastRunTime = System.currentTimeMillis();
    }

    /**
     * 距上次进出插屏未满间隔时间
     */
    public boolean isAttainInoutIntervalLimit() {
        return isInInterval(inoutLastRunTime, inoutInterval);
    }

    public AdInstType getInoutPopupType() {
        return inoutPopupType;
    }

    /**
     * 是否弹出虚拟插屏，退出时只弹一次
     */
    public boolean isInvokeVirtual(boolean isExit) {
        // After triggerExitAdMark, exit requests get false while other requests still follow
        // openVirtual.
        return openVirtual && !(isExit && exitAdMark);
    }

    public AdInstType getVirtualPopupType() {
        return virtualPopupType;
    }

    public void triggerExitAdMark() {
        exitAdMark = true;
    }
}
