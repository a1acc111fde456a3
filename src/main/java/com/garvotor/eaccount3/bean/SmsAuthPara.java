/*
 * Bundles a mobile number, an SMS code and a device-bind type for SMS authentication. Four
 * constructors cover different subsets of these fields. Whichever one is used, deviceBindType
 * starts as an empty string rather than null unless a value is passed in.
 */
package com.garvotor.eaccount3.bean;

import android.support.annotation.NonNull;

public class SmsAuthPara {

    public String mobileNum;
    public String smsCode;
    /**
     * The initializer runs before every constructor body, so the constructors that don't take
     * deviceBindType leave it as "". Passing null to the other two constructors still stores null.
     */
    public String deviceBindType = "";

    public SmsAuthPara(String mobileNum, String smsCode) {
        this.mobileNum = mobileNum;
        this.smsCode = smsCode;
    }

    public SmsAuthPara(String mobileNum, String smsCode, String deviceBindType) {
        this.mobileNum = mobileNum;
        this.smsCode = smsCode;
        this.deviceBindType = deviceBindType;
    }

    /**
     * Only the bind type is set; mobileNum and smsCode stay null.
     */
    public SmsAuthPara(String deviceBindType) {
        this.deviceBindType = deviceBindType;
    }

    public SmsAuthPara() {
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getDeviceBindType() {
        return deviceBindType;
    }

    public void setDeviceBindType(String deviceBindType) {
        this.deviceBindType = deviceBindType;
    }

    @Override
    public @NonNull
    String toString() {
        // Includes smsCode in plain text. deviceBindType is left out of the output.
        return "SmsAuthPara{" +
                "mobileNum='" + mobileNum + '\'' +
                ", smsCode='" + smsCode + '\'' +
                '}';
    }
}
