/*
 * Holds six string fields, all public and all null until set, since no constructor is declared.
 * Values such as iat and updt are kept as strings, so any numeric use needs parsing by the caller.
 * toString lists all six in declaration order.
 */
package com.garvotor.eaccount3.bean;

import android.support.annotation.NonNull;

public class JwtDecodeData {

    public String eptoken;
    public String appid;
    public String subtoken;
    public String userid;
    /**
     * Stored as text, not as a number; comparing two values as strings does not order them
     * numerically.
     */
    public String iat;
    public String updt;

    public String getEptoken() {
        return eptoken;
    }

    public void setEptoken(String eptoken) {
        this.eptoken = eptoken;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSubtoken() {
        return subtoken;
    }

    public void setSubtoken(String subtoken) {
        this.subtoken = subtoken;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIat() {
        return iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public String getUpdt() {
        return updt;
    }

    public void setUpdt(String updt) {
        this.updt = updt;
    }

    @Override
    public @NonNull
    String toString() {
        return "JwtDecodeData{" +
                "eptoken='" + eptoken + '\'' +
                ", appid='" + appid + '\'' +
                ", subtoken='" + subtoken + '\'' +
                ", userid='" + userid + '\'' +
                ", iat='" + iat + '\'' +
                ", updt='" + updt + '\'' +
                '}';
    }
}
