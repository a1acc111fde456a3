/*
 * Pairs an authentication parameter object of any type T with a string naming the authentication
 * type. Both fields are public and can be replaced after construction through the setters.
 */
package com.garvotor.eaccount3.bean;

import android.support.annotation.NonNull;

public class CommonAuthBaseData<T> {

    public T authPara;
    public String authType;

    public CommonAuthBaseData(T authPara, String authType) {
        this.authPara = authPara;
        this.authType = authType;
    }

    public T getAuthPara() {
        return authPara;
    }

    public void setAuthPara(T authPara) {
        this.authPara = authPara;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    @Override
    public @NonNull
    String toString() {
        // Appends authPara through its own toString, so a null parameter prints as null. Both
        // values are wrapped in single quotes.
        return "CommonAuthBaseData{" +
                "authPara='" + authPara + '\'' +
                ", authType='" + authType + '\'' +
                '}';
    }
}
