/*
 * Checks that launching and then pausing GameActivity loads and sets up each of the six plugin
 * types once, and passes onAppCreate, onResume and onPause to each.
 */
package com.quavezo.jyslmycmnq.mi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends SdkTest {

    @Test
    public void launchLoadsInitsAndForwardsLifecycleToEveryPlugin() {
        Robolectric.buildActivity(GameActivity.class).setup().pause();
        for (String type : new String[]{"channel", "ad", "impute", "report", "tools", "other"}) {
            assertEquals(type, 1, logs("current load plugin:" + type + ";").size());
            assertEquals(type, 1, logs("begin to init plugin type:" + type + ";").size());
        }
        // Six plugin entries each log once, so six lines. The leading space matches the "ClassName
        // onAppCreate" form of the stubs' lines.
        assertEquals(6, logs(" onAppCreate").size());
        assertEquals(6, logs(" onResume").size());
        assertEquals(6, logs(" onPause").size());
    }
}
