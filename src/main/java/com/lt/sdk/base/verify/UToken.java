package com.lt.sdk.base.verify;

/**
 * 切换账号时回调的登录凭证
 */
public class UToken {
}
