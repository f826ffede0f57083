/*
 * Broad ad categories; AdInstType gives the finer instance type.
 */
package com.lt.sdk.base.model;

public enum AdType {
    Banner, Inters, Video, NativeBig, Float
}
