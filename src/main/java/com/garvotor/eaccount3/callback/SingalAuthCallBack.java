/*
 * Declares a boolean signal auth result, plus an error carrying code and message.
 */
package com.garvotor.eaccount3.callback;

/**
 * 信号认证回调
 */
public interface SingalAuthCallBack {
    void signalAuthSuccess(boolean isSuccess);
    void error(String code, String msg);
}
