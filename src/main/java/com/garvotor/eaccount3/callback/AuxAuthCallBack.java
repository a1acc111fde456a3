/*
 * Declares two outcomes: argument-free success, or an error with code and message.
 */
package com.garvotor.eaccount3.callback;

/**
 * 辅助登录回调
 */
public interface AuxAuthCallBack {
    void auxAuthSuccess();
    void error(String code, String msg);
}
