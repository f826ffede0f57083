/*
 * Puts DemoAd in as the ad plugin and checks that its dialog buttons decide what reaches the ad
 * listener. Inters report under 1002 and videos under 1004, and in this run only the neutral
 * button on a video sets the reward. press clicks a button on the latest dialog, then drains the
 * main looper so the callbacks that the click posts run before the next step.
 */
package com.quavezo.jyslmycmnq.mi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.lt.sdk.base.demo.DemoAd;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.plugin.ad.AdManager;
import com.lt.sdk.base.pub.SDKAdPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoAdTest extends SdkTest {

    private static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogButtonsReportIntersAndVideoWithTheirRewardFlag() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Set up on AdManager after the activity, so the calls below are answered by DemoAd's
        // toast and dialog.
        AdManager.getInstance().initPlugin(activity, new DemoAd());
        List<String> results = new ArrayList<>();
        SDKAdPlatform.getInstance().addAdListener((code, params) -> results.add(code + ":" + params.isReward()));
        PluginManager pm = PluginManager.getInstance();

        pm.showInters();
        assertEquals("show:inters", ShadowToast.getTextOfLatestToast());
        press(DialogInterface.BUTTON_POSITIVE);
        pm.showVideo();
        press(DialogInterface.BUTTON_NEGATIVE);
        pm.show(AdType.Video, "shop");
        press(DialogInterface.BUTTON_NEUTRAL);
        pm.showInters();
        press(DialogInterface.BUTTON_POSITIVE);
        // Positive closes the inters without a reward, negative closes the video without one,
        // neutral closes the scene video with one, and a second inters again reports 1002.
        assertEquals(List.of("1002:false", "1004:false", "1004:true", "1002:false"), results);
    }
}
