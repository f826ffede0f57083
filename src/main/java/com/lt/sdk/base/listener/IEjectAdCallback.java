/*
 * Reports whether an ad was popped and the popup ad type name.
 */
package com.lt.sdk.base.listener;

public interface IEjectAdCallback {
    void onEjectAdResult(boolean result, String popupAdType);
}
