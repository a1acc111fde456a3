/*
 * Carries a device fingerprint and face data as two strings, set together by the only constructor
 * and changeable later through setters or the public fields.
 */
package com.garvotor.eaccount3.bean;

public class FaceFirstAuthPara {

    public String deviceFingerprint;
    public String faceData;

    public FaceFirstAuthPara(String deviceFingerprint, String faceData) {
        this.deviceFingerprint = deviceFingerprint;
        this.faceData = faceData;
    }

    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public void setDeviceFingerprint(String deviceFingerprint) {
        this.deviceFingerprint = deviceFingerprint;
    }

    public String getFaceData() {
        return faceData;
    }

    public void setFaceData(String faceData) {
        this.faceData = faceData;
    }

    @Override
    public String toString() {
        // Prints faceData in full, so logging this object writes the whole face payload into the
        // output.
        return "FaceFirstAuthPara{" +
                "deviceFingerprint='" + deviceFingerprint + '\'' +
                ", faceData='" + faceData + '\'' +
                '}';
    }
}
