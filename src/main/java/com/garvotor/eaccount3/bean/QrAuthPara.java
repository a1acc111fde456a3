/*
 * Carries a user-info object, a QR number and a device-bind type for a QR authentication call. The
 * two-argument constructor sets only userInfo and qrNum, and the no-argument constructor sets
 * nothing, so deviceBindType can only come from its setter or a direct field write. UserInfoBean
 * is a static nested holder for four user identifiers.
 */
package com.garvotor.eaccount3.bean;

import android.support.annotation.NonNull;

public class QrAuthPara {

    public UserInfoBean userInfo;
    public String qrNum;
    /**
     * No constructor assigns this field, so it stays null until setDeviceBindType is called or the
     * field is written directly.
     */
    public String deviceBindType;

    public QrAuthPara() {
    }

    public QrAuthPara(UserInfoBean userInfo, String qrNum) {
        this.userInfo = userInfo;
        this.qrNum = qrNum;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getQrNum() {
        return qrNum;
    }

    public void setQrNum(String qrNum) {
        this.qrNum = qrNum;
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
        // Prints userInfo through UserInfoBean.toString and quotes only qrNum. deviceBindType does
        // not appear in the output.
        return "GestureAuthPara{" +
                "userInfo=" + userInfo +
                ", qrNum='" + qrNum + '\'' +
                '}';
    }

    /**
     * Static, so it can be built without a QrAuthPara. It holds four strings, each null unless
     * assigned.
     */
    public static class UserInfoBean {

        public String userId;
        public String loginName;
        public String email;
        public String mobileNum;

        /**
         * Takes three of the four fields. email is not a parameter and stays null until setEmail
         * is called.
         */
        public UserInfoBean(String userId, String loginName, String mobileNum) {
            this.userId = userId;
            this.loginName = loginName;
            this.mobileNum = mobileNum;
        }

        public UserInfoBean() {
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobileNum() {
            return mobileNum;
        }

        public void setMobileNum(String mobileNum) {
            this.mobileNum = mobileNum;
        }

        @Override
        public @NonNull
        String toString() {
            return "UserInfoBean{" +
                    "userId='" + userId + '\'' +
                    ", loginName='" + loginName + '\'' +
                    ", email='" + email + '\'' +
                    ", mobileNum='" + mobileNum + '\'' +
                    '}';
        }
    }
}
