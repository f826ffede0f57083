/*
 * Reads a whole file from the app's assets into a UTF-8 string, returning null if opening, reading
 * or decoding fails.
 */
package com.lt.sdk.base.common.utils;

import android.content.Context;

import com.lt.sdk.base.common.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SDKTools {

    /**
     * 读取assets下的配置文件，读取失败返回null
     */
    public static String getAssetConfigs(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies 4096-byte chunks until read returns -1; try-with-resources closes the asset
            // stream on every exit path.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e("fail to read asset:" + assetName + ";" + e);
            return null;
        }
    }
}
