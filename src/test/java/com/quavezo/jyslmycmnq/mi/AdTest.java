/*
 * Drives PluginManager's ad calls and checks them against AdNetworkStub's log lines and against
 * the codes and params that reach an ad listener. Each test first builds GameActivity, so the
 * plugins are set up. waitSeconds then moves the main looper's clock, which fires the delayed
 * posts, such as a full-screen ad closing after 3 s or a banner refresh.
 */
package com.quavezo.jyslmycmnq.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKAdPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Ads through PluginManager, with the ad network stand-in under AdCtrl (lt_ad_control.json). */
@RunWith(RobolectricTestRunner.class)
public class AdTest extends SdkTest {
    /**
     * These two lists fill in step: entry i of each comes from the same listener callback, in
     * arrival order.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<AdParams> results = new ArrayList<>();
    private PluginManager pm;

    @Before
    public void start() {
        // Setup runs onCreate, so the plugins are set up before the test body; the first test
        // finds the banner ready at once.
        Robolectric.buildActivity(GameActivity.class).setup();
        pm = PluginManager.getInstance();
        SDKAdPlatform.getInstance().addAdListener((code, params) -> {
            codes.add(code);
            results.add(params);
        });
    }

    /**
     * Moves the paused main looper's clock forward and runs every task that falls due, so delays
     * posted by the SDK or AdNetworkStub fire in order with no real waiting.
     */
    static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void bannerShowsHidesAndRefreshes() {
        assertTrue(pm.isReady(AdType.Banner, "home"));
        pm.showBanner(1);
        assertEquals(1, logs("show Banner unit:banner_").size());
        // pos is showBanner's argument; the ratio reads 0.0,0.0 because showFloatIcon was never
        // called in this test.
        assertTrue(logs("show Banner").get(0).endsWith(";pos:1;ratio:0.0,0.0"));
        // Within 35 s the banner is refreshed: it is hidden once and shown anew, which makes two
        // show lines.
        waitSeconds(35);
        assertEquals(1, logs("hide Banner").size());
        assertEquals(2, logs("show Banner").size());
        pm.hideBanner();
        // The second call finds nothing shown, and AdNetworkStub logs a hide only while shown, so
        // the count stays at two.
        pm.hideBanner();
        assertEquals(2, logs("hide Banner").size());
        pm.showBanner(1);
        // Over these 31 s, one native banner is shown and one is hidden. The posted hide lands at
        // 30 s. "show Banner" does not match "show NativeBanner", so these counts are kept apart
        // from the banner's counts.
        waitSeconds(26);
        // The game hides the banner just as its refresh falls due.
        new Handler(Looper.getMainLooper()).postDelayed(pm::hideBanner, 4000);
        waitSeconds(5);
        assertEquals(1, logs("show NativeBanner").size());
        assertEquals(1, logs("hide NativeBanner").size());
    }

    @Test
    public void intersReportsAndKeepsItsInterval() {
        pm.showInters();
        pm.showInters();
        assertEquals(1, logs("show Inters").size());
        // The second call is refused at once: the listener gets 1002 with an error message, and
        // only one show is logged.
        assertEquals(1002, (int) codes.get(0));
        assertNotNull(results.get(0).getErrorMsg());
        // After 3 s AdNetworkStub closes the inters, which reports 1002 with its inst type and no
        // error.
        waitSeconds(3);
        assertEquals(1002, (int) codes.get(1));
        assertEquals(AdInstType.Inters, results.get(1).getInstType());
        assertNull(results.get(1).getErrorMsg());
        waitSeconds(5);
        // The flag says an inters is ready 8 s after the first show. The next call is still
        // refused with an error, so readiness does not skip the wait between inters.
        assertTrue(pm.getIntersFlag());
        pm.showInters();
        assertEquals(1002, (int) codes.get(2));
        assertNotNull(results.get(2).getErrorMsg());
        // By 33 s after the first show the wait has passed, and a second inters is shown.
        waitSeconds(25);
        pm.showInters();
        assertEquals(2, logs("show Inters").size());
    }

    @Test
    public void videoRewardsThenIntersStandsInThenNeither() {
        pm.showVideo();
        waitSeconds(3);
        // The video closes after 3 s and reports a rewarded result under 1004.
        assertEquals(AdInstType.Video, results.get(0).getInstType());
        assertTrue(results.get(0).isReward());
        // The video is not filled again before the next 5 s tick.
        assertTrue(pm.getVideoFlag());
        // The flag still held after the reward, though no video is refilled yet. This show uses
        // what the flag rested on, so the flag reads false afterwards.
        pm.showVideo();
        assertFalse(pm.getVideoFlag());
        // This call is refused with an error. The third result comes 3 s later: an inters that
        // stood in for the video, with inst type Inters, type Video and the reward.
        pm.showVideo();
        assertNotNull(results.get(1).getErrorMsg());
        waitSeconds(3);
        // Every result of a video call comes under 1004, whether the call was refused or an inters
        // stood in.
        assertEquals(List.of(1004, 1004, 1004), codes);
        assertEquals(AdInstType.Inters, results.get(2).getInstType());
        assertEquals(AdType.Video, results.get(2).getType());
        assertTrue(results.get(2).isReward());
    }

    @Test
    public void nativeBigHoldsBannersBack() {
        assertTrue(pm.getNativeBigFlag());
        // While the native big ad is up, showBanner logs no banner show.
        pm.showNativeBig();
        pm.showBanner(0);
        assertEquals(0, logs("show Banner").size());
        pm.hideNativeBig();
        assertEquals(1, logs("hide NativeBig").size());
        // Once hidden, the native big ad does not come back by itself: after 35 s there is still
        // one show line.
        waitSeconds(35);
        assertEquals(1, logs("show NativeBig").size());
        // The scene-based show and the type-based hide hold banners back just as showNativeBig and
        // hideNativeBig do.
        pm.show(AdType.NativeBig, "level");
        pm.showBanner(0);
        assertEquals(0, logs("show Banner").size());
        pm.hide(AdType.NativeBig);
        assertEquals(2, logs("hide NativeBig").size());
        // With the native big ad hidden, the banner shows.
        pm.showBanner(0);
        assertEquals(1, logs("show Banner").size());
    }

    @Test
    public void floatIconGetsItsPlaceAndShowsAgainAfterHide() {
        assertTrue(pm.getFloatIconFlag());
        pm.showFloatIcon(0.2, 0.8);
        // Both ratios reach AdNetworkStub's log unchanged.
        assertTrue(logs("show FloatIcon").get(0).endsWith(";ratio:0.2,0.8"));
        pm.hideFloatIcon();
        assertEquals(1, logs("hide FloatIcon").size());
        // 5 s after the hide, the icon can be shown again at a new position.
        waitSeconds(5);
        pm.showFloatIcon(0.5, 0.5);
        assertEquals(2, logs("show FloatIcon").size());
    }

    @Test
    public void bannerHeldBackWhileIntersShowsThenShownAgain() {
        pm.showBanner(0);
        // Showing an inters hides the banner that was up.
        pm.showInters();
        assertEquals(1, logs("hide Banner").size());
        pm.showBanner(0);
        // This text matches both Banner and NativeBanner show lines; while the inters is up, the
        // second showBanner adds none.
        assertEquals(1, logs("Banner unit:").size());
        waitSeconds(3);
        // When the inters closes at 3 s, the held-back banner is shown again with no further call.
        assertEquals(2, logs("Banner unit:").size());
    }
}
