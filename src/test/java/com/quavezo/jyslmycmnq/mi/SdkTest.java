/*
 * Base for the Robolectric tests: after each test it clears the SDK's singletons, and it gives the
 * tests the SDK's log lines to assert on.
 */
package com.quavezo.jyslmycmnq.mi;

import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.control.ctrl.BannerCtrl;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.plugin.ad.AdManager;
import com.lt.sdk.base.plugin.channel.ChannelManager;
import com.lt.sdk.base.plugin.impute.ImputeManager;
import com.lt.sdk.base.plugin.other.OtherManager;
import com.lt.sdk.base.plugin.report.ReportManager;
import com.lt.sdk.base.plugin.umg.UmegManager;
import com.lt.sdk.base.pub.SDKAdPlatform;
import com.lt.sdk.base.pub.SDKPlatform;

import org.junit.After;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric makes the Application, and so loads the plugins, anew for every test, while the
 * SDK's singletons live as long as the class loader: each test starts on fresh singletons.
 */
public abstract class SdkTest {

    @After
    public void resetSingletons() throws Exception {
        // Each listed class must declare a field named instance; if one does not, getDeclaredField
        // throws NoSuchFieldException and every test fails. The field is static, so it is set with
        // null as the object.
        for (Class<?> c : new Class<?>[]{PluginManager.class, AdManager.class, AdControl.class,
                BannerCtrl.class, ChannelManager.class, OtherManager.class, ReportManager.class,
                ImputeManager.class, UmegManager.class, SDKPlatform.class, SDKAdPlatform.class}) {
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The SDK's log lines that contain the text. */
    protected static List<String> logs(String text) {
        List<String> lines = new ArrayList<>();
        // Only the LTSDK tag is searched, and the match is a substring one. "Banner unit:" also
        // matches "NativeBanner unit:" lines, while "show Banner" does not match "show
        // NativeBanner".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LTSDK")) {
            if (item.msg.contains(text)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }
}
