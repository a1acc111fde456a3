/*
 * Declares a boolean SMS send result, plus an error carrying code and message.
 */
package com.garvotor.eaccount3.callback;

/**
 * 短信发送回调
 */
public interface SendSmsCallBack {
    void getSmsSuccess(boolean isSuccess);
    void error(String code, String msg);
}
