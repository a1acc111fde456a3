/*
 * Carries a device fingerprint and voice data as two strings, both set by the only constructor and
 * replaceable through setters or the public fields.
 */
package com.garvotor.eaccount3.bean;

public class VoiceAuthPara {

    public String deviceFingerprint;
    public String voiceData;

    public VoiceAuthPara(String deviceFingerprint, String voiceData) {
        this.deviceFingerprint = deviceFingerprint;
        this.voiceData = voiceData;
    }

    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public void setDeviceFingerprint(String deviceFingerprint) {
        this.deviceFingerprint = deviceFingerprint;
    }

    public String getVoiceData() {
        return voiceData;
    }

    public void setVoiceData(String voiceData) {
        this.voiceData = voiceData;
    }

    @Override
    public String toString() {
        // Writes voiceData in full, so logging the object prints the entire voice payload.
        return "VoiceAuthPara{" +
                "deviceFingerprint='" + deviceFingerprint + '\'' +
                ", voiceData='" + voiceData + '\'' +
                '}';
    }
}
