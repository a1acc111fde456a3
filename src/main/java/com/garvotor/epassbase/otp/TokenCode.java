package com.garvotor.epassbase.otp;

/**
 * One step's code and the second, since the epoch, at which it switches.
 */
public class TokenCode {

    private final String mCode;
    private final long mUntil;

    TokenCode(String code, long until) {
        mCode = code;
        mUntil = until;
    }

    public String getCurrentCode() {
        return mCode;
    }

    /**
     * Seconds until the code switches, 0 once it has.
     */
    public long getCurrentSecond() {
        // Never negative. With until 1,700,000,040 at second 1,700,000,015 this returns 25.
        return Math.max(0, mUntil - System.currentTimeMillis() / 1000);
    }
}
