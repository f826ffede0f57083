/*
 * Checks that PluginManager's channel calls reach ChannelStub and VisitorLoginStub and that their
 * answers come back through SDKPlatform's listener. Login, visitor login and pay all answer
 * synchronously, so the results list can be compared right after the calls.
 */
package com.quavezo.jyslmycmnq.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.verify.UToken;
import com.lt.sdk.stub.ChannelStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Login, visitor login, pay and special methods through PluginManager to the channel stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest extends SdkTest {
    private final List<String> results = new ArrayList<>();
    private PluginManager pm;

    @Before
    public void start() {
        Robolectric.buildActivity(GameActivity.class).setup();
        pm = PluginManager.getInstance();
        // Only login and pay results are recorded, one string each, in arrival order; the other
        // callbacks do nothing.
        SDKPlatform.getInstance().addSDKListener(new ISDKListener() {
            public void onInitResult(int code, String msg) {}
            public void onLoginResult(int code, UserInfo userInfo) {
                results.add("login:" + code + ":" + userInfo.getUserId());
            }
            public void onSwitchAccount(UToken token) {}
            public void onLogout() {}
            public void onPayResult(int code, String msg) {
                results.add("pay:" + code);
            }
            public void onRedeemResult(String msg) {}
            public void onResult(int code, String msg) {}
        });
    }

    @Test
    public void loginAndVisitorLoginSucceedAndPayStaysUnpaid() {
        assertTrue(pm.isSupportLogin() && pm.isSupportVisitorLogin());
        pm.login();
        pm.visitorLogin();
        PayParams params = new PayParams();
        params.setProductId("gems_100");
        params.setPrice(600);
        pm.pay(params);
        // The code 70 and stub_user come from ChannelStub.login, 80 and guest come from
        // VisitorLoginStub, and pay is answered with PAY_FAILED.
        assertEquals(List.of("login:70:stub_user", "login:80:guest", "pay:" + ChannelStub.PAY_FAILED), results);
        // The product id and the price reach ChannelStub as they were set.
        assertEquals(1, logs("pay:gems_100;price:600").size());
    }

    @Test
    public void ordersExtraDataAndSpecialMethodsReachOnlyTheChannel() {
        pm.consumeOrder("o1");
        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setRoleName("hero");
        pm.submitExtraData(data);
        pm.invokeSpecialMethod("showPrivacy");
        // A name the channel does not list as supported is not passed on. Only showPrivacy appears
        // among the invokeSpecialMethod lines, and no other plugin logs either call.
        pm.invokeSpecialMethod("noSuchMethod");
        assertEquals(1, logs("ChannelStub consumeOrder:o1").size());
        assertEquals(1, logs("ChannelStub submitExtraData:3;role:hero").size());
        assertEquals(List.of("ChannelStub invokeSpecialMethod:showPrivacy"), logs("invokeSpecialMethod"));
    }
}
