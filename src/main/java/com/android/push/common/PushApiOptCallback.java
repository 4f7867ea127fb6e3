/*
 * Hooks to report a clicked message id and upload a registration token.
 */
package com.android.push.common;

/**
 *推送相关接口回调
 **/
public interface PushApiOptCallback {
    public void reportMessageClicked(String id);
    public void sendRegTokenToServer(String token);
}
