/*
 * Holds the fields of an authentication response as public members, each with a matching getter
 * and setter, plus a nested AddtionalInfoBean for three extra identifiers. No constructor is
 * declared, so every String and the nested object start as null and both booleans start as false
 * until a setter or direct field write changes them. Reading a field directly and calling its
 * getter return the same storage.
 */
package com.garvotor.eaccount3.bean;

public class DoAuthResponse {

    public String epsessionId;
    /**
     * Reads false whenever the response never set it, so a missing value cannot be told apart from
     * an explicit false.
     */
    public boolean authConsumption;
    public String devBindExpectAuthType;
    /**
     * Null unless set, so callers must check it before reading otpKey, faceModelId or
     * voiceModelId.
     */
    public AddtionalInfoBean addtionalInfo;
    public String jwt;
    /**
     * Kept separately from AddtionalInfoBean.otpKey; setting one does not change the other.
     */
    public String optkey;
    /**
     * Starts as false, like authConsumption, when no value is assigned.
     */
    public boolean lastauthResult;
    public String authList;
    public String authedList;
    public String nextAuthType;

    public String getEpsessionId() {
        return epsessionId;
    }

    public void setEpsessionId(String epsessionId) {
        this.epsessionId = epsessionId;
    }

    public boolean isAuthConsumption() {
        return authConsumption;
    }

    public void setAuthConsumption(boolean authConsumption) {
        this.authConsumption = authConsumption;
    }

    public String getDevBindExpectAuthType() {
        return devBindExpectAuthType;
    }

    public void setDevBindExpectAuthType(String devBindExpectAuthType) {
        this.devBindExpectAuthType = devBindExpectAuthType;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getOptkey() {
        return optkey;
    }

    public void setOptkey(String optkey) {
        this.optkey = optkey;
    }

    public boolean isLastauthResult() {
        return lastauthResult;
    }

    public void setLastauthResult(boolean lastauthResult) {
        this.lastauthResult = lastauthResult;
    }

    public String getAuthList() {
        return authList;
    }

    public void setAuthList(String authList) {
        this.authList = authList;
    }

    public String getAuthedList() {
        return authedList;
    }

    public void setAuthedList(String authedList) {
        this.authedList = authedList;
    }

    public String getNextAuthType() {
        return nextAuthType;
    }

    public void setNextAuthType(String nextAuthType) {
        this.nextAuthType = nextAuthType;
    }

    public AddtionalInfoBean getAddtionalInfo() {
        return addtionalInfo;
    }

    public void setAddtionalInfo(AddtionalInfoBean addtionalInfo) {
        this.addtionalInfo = addtionalInfo;
    }

    /**
     * Declared static, so it can be created and filled without a DoAuthResponse instance. It only
     * stores three strings, each null until set.
     */
    public static class AddtionalInfoBean {

        public String otpKey;

        public String faceModelId;

        public String voiceModelId;

        public String getVoiceModelId() {
            return voiceModelId;
        }

        public void setVoiceModelId(String voiceModelId) {
            this.voiceModelId = voiceModelId;
        }

        public String getOtpKey() {
            return otpKey;
        }

        public void setOtpKey(String otpKey) {
            this.otpKey = otpKey;
        }

        public String getFaceModelId() {
            return faceModelId;
        }

        public void setFaceModelId(String faceModelId) {
            this.faceModelId = faceModelId;
        }
    }
}
