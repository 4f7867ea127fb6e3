package com.cyrimex.api.base;

/**
 * description: 登录类型
 */
public enum LoginType {
    /**
     * Each constant names one sign-in platform, and ordinals follow this declared order.
     */
    QQ, WECHAT, SINA
}
