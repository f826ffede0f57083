/*
 * Counts AdNetworkStub's inters show lines to check two things: the inout inters the SDK shows
 * when the game returns to the front, and the exit ad on the back key. backToFront pauses and
 * resumes the activity, then lets 1 s pass so any show the resume posted has run.
 */
package com.quavezo.jyslmycmnq.mi;

import static com.quavezo.jyslmycmnq.mi.AdTest.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKAdPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The inout popup on resume (60 s apart, after login) and the virtual exit ad (lt_ad_control.json). */
@RunWith(RobolectricTestRunner.class)
public class InoutExitTest extends SdkTest {

    private static void backToFront(ActivityController<GameActivity> controller) {
        controller.pause().resume();
        waitSeconds(1);
    }

    @Test
    public void inoutIntersOnlyAfterLoginAndOncePerInterval() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        List<AdInstType> closed = new ArrayList<>();
        SDKAdPlatform.getInstance().addAdListener((code, params) -> closed.add(params.getInstType()));
        // Before login, a return to the front shows nothing.
        backToFront(controller);
        assertEquals(0, logs("show Inters").size());

        PluginManager.getInstance().login();
        backToFront(controller);
        // After login, the first return shows the inout inters.
        assertEquals(1, logs("show Inters").size());
        // A refused inters (no inst type) while the inout one is up leaves its run pending.
        PluginManager.getInstance().showInters();
        backToFront(controller);
        waitSeconds(3);
        // closed[0] is the refused call; closed[1] is the inout inters closing after its 3 s.
        assertEquals(AdInstType.Inters, closed.get(1));
        // A further return within the interval shows no new inters.
        backToFront(controller);
        assertEquals(1, logs("show Inters").size());

        // Once 60 s have passed, the next return shows the inters again.
        waitSeconds(60);
        backToFront(controller);
        assertEquals(2, logs("show Inters").size());
    }

    @Test
    public void backKeyShowsTheVirtualExitAdOnceThenExits() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The first press shows the exit inters and leaves the activity open.
        activity.onBackPressed();
        assertEquals(1, logs("show Inters").size());
        assertFalse(activity.isFinishing());
        // The second press goes to the channel's exit, whose listener runs finish.
        activity.onBackPressed();
        assertEquals(1, logs("ChannelStub exit").size());
        assertTrue(activity.isFinishing());
    }
}
