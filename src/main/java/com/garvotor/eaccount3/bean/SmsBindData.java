/*
 * Holds a mobile number, an SMS code and a device-bind type for SMS device binding. Its four
 * constructors differ from SmsAuthPara's: the two-argument form here takes smsCode and
 * deviceBindType, not mobileNum. deviceBindType defaults to an empty string.
 */
package com.garvotor.eaccount3.bean;

import android.support.annotation.NonNull;

public class SmsBindData {

    public String mobileNum;
    public String smsCode;
    /**
     * The empty-string initializer runs first, so the no-argument constructor leaves "" here while
     * mobileNum and smsCode stay null.
     */
    public String deviceBindType = "";

    /**
     * mobileNum is not taken here and stays null; only the three-argument constructor sets it.
     */
    public SmsBindData(String smsCode, String deviceBindType) {
        this.smsCode = smsCode;
        this.deviceBindType = deviceBindType;
    }

    public SmsBindData(String mobileNum, String smsCode, String deviceBindType) {
        this.mobileNum = mobileNum;
        this.smsCode = smsCode;
        this.deviceBindType = deviceBindType;
    }

    public SmsBindData(String deviceBindType) {
        this.deviceBindType = deviceBindType;
    }

    public SmsBindData() {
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
        // Prints mobileNum and smsCode only, so deviceBindType is absent from log output.
        return "SmsAuthPara{" +
                "mobileNum='" + mobileNum + '\'' +
                ", smsCode='" + smsCode + '\'' +
                '}';
    }
}
