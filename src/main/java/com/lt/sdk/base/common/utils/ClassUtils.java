/*
 * Creates an object from a class name through its no-argument constructor, logging and returning
 * null on any failure.
 */
package com.lt.sdk.base.common.utils;

import com.lt.sdk.base.common.log.Log;

public class ClassUtils {

    /**
     * 通过无参构造创建实例，失败时返回null
     */
    public static Object doNoArgsInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e("fail to instance class:" + className + ";" + e);
            return null;
        }
    }
}
