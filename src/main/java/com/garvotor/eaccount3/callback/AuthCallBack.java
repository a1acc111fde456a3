/*
 * Declares auth outcomes: success with auth and openid, device binding needed, or error.
 */
package com.garvotor.eaccount3.callback;

/**
 * 登录验证回调
 */
public interface AuthCallBack {
    void doAuthSuccess(String auth, String openid);
    void needBindDevice(String appId);
    void error(String code, String msg);
}
