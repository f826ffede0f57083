/*
 * Receives SDK-level results for init, login, account switch, logout, payment and redeem;
 * SDKPlatform forwards login and payment results to each registered listener.
 */
package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.verify.UToken;

public interface ISDKListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UserInfo userInfo);

    void onSwitchAccount(UToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onRedeemResult(String msg);

    void onResult(int code, String msg);
}
