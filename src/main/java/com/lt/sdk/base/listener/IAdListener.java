/*
 * Receives the ad results that SDKAdPlatform fans out to registered listeners.
 */
package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.AdParams;

public interface IAdListener {
    /**
     * @param code 1002 插屏结果，1004 视频结果
     */
    void onResult(int code, AdParams params);
}
