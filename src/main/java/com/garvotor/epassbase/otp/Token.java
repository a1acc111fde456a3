/*
 * Computes a 6-digit time-based code from a stored key, following RFC 6238 with HMAC-SHA1 over the
 * key's UTF-8 bytes. The current 30-second step number is hashed and truncated to the code, and
 * the result also carries the second at which that step ends.
 */
package com.garvotor.epassbase.otp;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A TOTP token (RFC 6238): HMAC-SHA1 over the key's bytes, 30-second steps, 6 digits.
 */
public class Token {

    static final int PERIOD = 30;

    /**
     * Also the identity TokenPersistence uses when replacing a token.
     */
    final String mKey;

    public Token(String otpKey) {
        mKey = otpKey;
    }

    /**
     * Returns the code of the current step.
     */
    public TokenCode generateCodes() {
        // For example 95 seconds after the epoch gives step 3, whose code switches at (3 + 1) * 30
        // = 120.
        long mStep = System.currentTimeMillis() / 1000 / PERIOD;
        try {
            Mac mMac = Mac.getInstance("HmacSHA1");
            mMac.init(new SecretKeySpec(mKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] mHash = mMac.doFinal(ByteBuffer.allocate(8).putLong(mStep).array());
            // Dynamic truncation: the low 4 bits of the last byte choose an offset from 0 to 15,
            // and the 4 bytes found there, with the sign bit cleared, are reduced mod 1,000,000
            // and zero-padded.
            int mOffset = mHash[mHash.length - 1] & 0xf;
            int mBinary = ByteBuffer.wrap(mHash, mOffset, 4).getInt() & 0x7fffffff;
            return new TokenCode(String.format("%06d", mBinary % 1000000), (mStep + 1) * PERIOD);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
