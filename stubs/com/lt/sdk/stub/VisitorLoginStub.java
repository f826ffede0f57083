// Stand-in for a visitor (guest) sign-in SDK: every visitor login succeeds (code 80) as a guest.
package com.lt.sdk.stub;

import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.plugin.other.IOther;
import com.lt.sdk.base.pub.SDKPlatform;

public class VisitorLoginStub extends StubPlugin implements IOther {

    @Override
    public boolean isSupportMethod(String methodName) {
        return "visitorLogin".equals(methodName);
    }

    @Override
    public void visitorLogin() {
        log("visitorLogin");
        UserInfo user = new UserInfo();
        user.setUserId("guest");
        user.setUserName("Guest");
        SDKPlatform.getInstance().onLoginResult(80, user);
    }
}
