/*
 * Checks where PluginManager sends events and user properties by counting AnalyticsStub's lines,
 * one for each call that reaches one of its plugin entries.
 */
package com.quavezo.jyslmycmnq.mi;

import static org.junit.Assert.assertEquals;

import com.lt.sdk.base.plugin.PluginManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Events to the report and impute stand-ins, user properties to the report one alone. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends SdkTest {

    @Before
    public void start() {
        Robolectric.buildActivity(GameActivity.class).setup();
    }

    @Test
    public void eventReachesReportAndImputeInBothForms() throws Exception {
        PluginManager.getInstance().reportEvent(1, "level_up", new JSONObject().put("level", 3));
        PluginManager.getInstance().reportEvent(1, "level_up", Map.<String, Object>of("level", 3));
        // Each of the two calls reaches both the report and the impute entries, which gives four
        // lines. The Map form arrives as the same JSON text as the JSONObject form.
        assertEquals(4, logs("AnalyticsStub reportEvent:1;name:level_up;props:{\"level\":3}").size());
    }

    @Test
    public void userPropertiesReachTheReportPluginOnly() throws Exception {
        PluginManager.getInstance().setUserProperty(new JSONObject().put("vip", 2));
        PluginManager.getInstance().setUserProperty(Map.<String, Object>of("vip", 2));
        // Each call gives one line, in either form, so only one entry receives user properties.
        assertEquals(2, logs("AnalyticsStub setUserProperty:{\"vip\":2}").size());
    }
}
