// Stand-in for a channel's sign-in and billing SDK. Login always succeeds (code 70) with one local
// user; billing is not rebuilt, so every payment answers unpaid. The rest logs what it was given.
package com.lt.sdk.stub;

import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.plugin.channel.IChannel;
import com.lt.sdk.base.pub.SDKPlatform;

import java.util.Arrays;
import java.util.List;

public class ChannelStub extends StubPlugin implements IChannel {
    public static final int PAY_FAILED = -1;
    private static final List<String> SUPPORTED = Arrays.asList("login", "exit", "showPrivacy");

    @Override
    public boolean isSupportMethod(String methodName) {
        return SUPPORTED.contains(methodName);
    }

    @Override
    public void login() {
        log("login");
        UserInfo user = new UserInfo();
        user.setUserId("stub_user");
        user.setUserName("Player");
        SDKPlatform.getInstance().onLoginResult(70, user);
    }

    @Override
    public void exit(IExitListener listener) {
        log("exit");
        listener.onExit();
    }

    @Override
    public void pay(PayParams payParams) {
        log("pay:" + payParams.getProductId() + ";price:" + payParams.getPrice());
        SDKPlatform.getInstance().onPayResult(PAY_FAILED, "unpaid: no billing service");
    }

    @Override
    public void consumeOrder(String orderId) {
        log("consumeOrder:" + orderId);
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        log("submitExtraData:" + extraData.getDataType() + ";role:" + extraData.getRoleName());
    }

    @Override
    public void invokeSpecialMethod(String method) {
        log("invokeSpecialMethod:" + method);
    }
}
