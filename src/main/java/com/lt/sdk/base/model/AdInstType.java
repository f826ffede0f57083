/*
 * Ad instance types; their names are matched against ad config strings.
 */
package com.lt.sdk.base.model;

public enum AdInstType {
    Banner, NativeBanner, TemplateBanner, NativeBig, TemplateBig, Inters, IntersVideo, NativeInters,
    TemplateInters, Video, FloatIcon, FloatBanner
}
