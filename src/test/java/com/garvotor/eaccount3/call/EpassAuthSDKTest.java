/*
 * Robolectric tests that drive EpassAuthSDK against a local AuthServer built from
 * stubs/users.json. setUp points the server URL preference at that server and captures System.out,
 * where the server prints sent SMS codes and QR confirmations. Each call's Result records the last
 * callback it got, and expect pumps the main looper until that result is set. bindAlice binds the
 * device to user u1001 so the later face, gesture, voice, QR, fingerprint and OTP steps can
 * succeed.
 */
package com.garvotor.eaccount3.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SendSmsCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.otp.TokenPersistence;
import com.garvotor.epassbase.sp.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.Consumer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import server.AuthServer;

@RunWith(RobolectricTestRunner.class)
public class EpassAuthSDKTest {

    /**
     * Alice's mobile; bindAlice's binding with the code sent to it succeeds as u1001.
     */
    private static final String MOBILE = "13800000001";

    private final EpassAuthSDK mSdk = EpassAuthSDK.Builder();
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Receives System.out during a test; smsCode and the QR check read the server's printed lines
     * from it.
     */
    private final ByteArrayOutputStream mLog = new ByteArrayOutputStream();
    private final PrintStream mOut = System.out;
    private AuthServer mServer;

    /**
     * Records only the last callback, as text expect can compare; for error, only the code is
     * kept, for example "error -2", and the message is dropped.
     */
    class Result implements AuthCallBack, AuxAuthCallBack, SingalAuthCallBack, SendSmsCallBack {
        String mOutcome;

        public void doAuthSuccess(String auth, String openid) {
            mOutcome = "success " + openid;
        }

        public void needBindDevice(String appId) {
            mOutcome = "bind " + appId;
        }

        public void error(String code, String msg) {
            mOutcome = "error " + code;
        }

        public void auxAuthSuccess() {
            mOutcome = "aux";
        }

        public void signalAuthSuccess(boolean isSuccess) {
            mOutcome = "signal " + isSuccess;
        }

        public void getSmsSuccess(boolean isSuccess) {
            mOutcome = "sms " + isSuccess;
        }
    }

    @Before
    public void setUp() throws Exception {
        System.setOut(new PrintStream(mLog, true));
        // Port 0 lets the server pick a free port; url() then gives the base the SDK's paths are
        // appended to.
        mServer = new AuthServer(0, "stubs/users.json");
        SPUtils.put(mContext, "epass_server_url", mServer.url());
        mSdk.mCodes = null;
    }

    @After
    public void tearDown() {
        mServer.stop();
        System.setOut(mOut);
    }

    private void expect(String outcome, Consumer<Result> call) throws InterruptedException {
        Result mResult = new Result();
        call.accept(mResult);
        // Up to 500 rounds of 10 ms, about five seconds. Each round runs the main-looper tasks the
        // request thread has posted, so the callback can fire; if none does, the assertion fails
        // against null.
        for (int i = 0; i < 500 && mResult.mOutcome == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(outcome, mResult.mOutcome);
    }

    private String smsCode(String mobile) throws InterruptedException {
        expect("sms true", r -> mSdk.sendSms(mContext, mobile, r));
        String mSent = "SMS to " + mobile + ": ";
        // lastIndexOf picks the newest code sent to that mobile; the code is taken as the 6
        // characters after the prefix.
        int mAt = mLog.toString().lastIndexOf(mSent) + mSent.length();
        return mLog.toString().substring(mAt, mAt + 6);
    }

    /** Binds this device to alice, after a wrong code that binds nothing. */
    private void bindAlice() throws InterruptedException {
        // On an unbound device a correct password login gives needBindDevice with the app id from
        // the JWT.
        expect("bind epass-demo-app", r -> mSdk.linkPasswordAuth(mContext, "alice", "alice-pass", r));
        String mCode = smsCode(MOBILE);
        // The code fetched earlier is still accepted after this rejection and another login, so a
        // wrong attempt does not use it up.
        expect("error -2", r -> mSdk.bindDevice(mContext, MOBILE, "wrong", r));
        expect("bind epass-demo-app", r -> mSdk.linkPasswordAuth(mContext, "alice", "alice-pass", r));
        expect("success u1001", r -> mSdk.bindDevice(mContext, MOBILE, mCode, r));
    }

    private static String totp(String key, long step) throws Exception {
        Mac mMac = Mac.getInstance("HmacSHA1");
        mMac.init(new SecretKeySpec(key.getBytes(), "HmacSHA1"));
        byte[] mHash = mMac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        // SHA-1 gives 20 bytes, so mHash[19] is the last byte whose low bits pick the offset, as
        // in Token.
        return String.format("%06d", (ByteBuffer.wrap(mHash, mHash[19] & 0xf, 4).getInt() & 0x7fffffff) % 1000000);
    }

    @Test
    public void initTurnsOffDpAndSpForMillimetres() {
        mSdk.init(mContext);
        UnitsManager mUnits = AutoSizeConfig.getInstance().getUnitsManager();
        assertTrue(!mUnits.isSupportDP() && !mUnits.isSupportSP() && mUnits.getSupportSubunits() == Subunits.MM);
    }

    @Test
    public void cardFadesAndShowsAgain() {
        View mCard = new View(mContext);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(mCard);
        mSdk.setCardScaleAnimation(mCard, true);
        // One second covers the 300 ms card animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mCard.getScaleX() < 1f && mCard.getScaleY() < 1f && mCard.getAlpha() == 0f);
        mSdk.setCardScaleAnimation(mCard, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mCard.getScaleX() == 1f && mCard.getScaleY() == 1f && mCard.getAlpha() == 1f);
    }

    @Test
    public void passwordLoginOnABoundDeviceGivesTheKeysTotp() throws Exception {
        // With no token stored the SDK gives "000000" and 0 seconds.
        assertEquals("000000", mSdk.getOTPKey(mContext));
        assertEquals(0, mSdk.getOTPSwitchRemainingTime());
        bindAlice();
        expect("success u1001", r -> mSdk.linkPasswordAuth(mContext, "alice", "alice-pass", r));
        long mStep;
        long mRemaining;
        String mCode;
        // Repeats if a 30-second boundary passed between reading the step and the code, so both
        // come from the same step.
        do {
            mStep = System.currentTimeMillis() / 30000;
            mCode = mSdk.getOTPKey(mContext);
            mRemaining = mSdk.getOTPSwitchRemainingTime();
        } while (mStep != System.currentTimeMillis() / 30000);
        assertEquals(totp("alice-otp-key", mStep), mCode);
        assertTrue(mRemaining >= 1 && mRemaining <= 30);
        // Both the bind and the later login save alice's key, and save replaces a token with the
        // same key, so one token remains.
        assertEquals(1, new TokenPersistence(mContext).length());
    }

    @Test
    public void bindDeviceTakesTheCodeSentToTheAccountsMobile() throws Exception {
        expect("bind epass-demo-app", r -> mSdk.linkPasswordAuth(mContext, "bob", "bob-pass", r));
        String mCode = smsCode("13800000002");
        // Bob's bind passes no mobile; the code sent to his account's number is enough.
        expect("success u1002", r -> mSdk.bindDevice(mContext, mCode, r));
    }

    @Test
    public void passwordFailuresAndTheServerGone() throws Exception {
        expect("error -2", r -> mSdk.linkPasswordAuth(mContext, "alice", "wrong", r));
        // Unlike the full login, the signal call reports a wrong password as signal false, not as
        // an error.
        expect("signal true", r -> mSdk.singlePasswordAuth(mContext, "alice", "alice-pass", r));
        expect("signal false", r -> mSdk.singlePasswordAuth(mContext, "alice", "wrong", r));
        // A number the server does not know gives sms false rather than an error.
        expect("sms false", r -> mSdk.sendSms(mContext, "19900000000", r));
        mServer.stop();
        // With the server stopped the connection fails, which gives error -1.
        expect("error -1", r -> mSdk.linkPasswordAuth(mContext, "alice", "alice-pass", r));
    }

    @Test
    public void smsCodesLogInOnce() throws Exception {
        bindAlice();
        String mCode = smsCode(MOBILE);
        expect("success u1001", r -> mSdk.linkSmsAuth(mContext, MOBILE, mCode, r));
        // Reusing the same SMS code is refused, while a newly sent one works.
        expect("error -2", r -> mSdk.linkSmsAuth(mContext, MOBILE, mCode, r));
        String mNext = smsCode(MOBILE);
        expect("signal true", r -> mSdk.singleSmsAuth(mContext, MOBILE, mNext, r));
    }

    @Test
    public void faceGestureVoiceAndQrCheckTheBoundUser() throws Exception {
        // Before any login no user id is stored, and the server refuses the QR code.
        expect("error -2", r -> mSdk.authQR(mContext, "qr-1", r));
        bindAlice();
        expect("success u1001", r -> mSdk.faceAuth(mContext, "face-alice", r));
        expect("success u1001", r -> mSdk.linkFaceAuth(mContext, "face-alice", r));
        expect("signal true", r -> mSdk.faceSignalAuth(mContext, "face-alice", r));
        expect("aux", r -> mSdk.faceAuxAuth(mContext, "face-alice", r));
        expect("success u1001", r -> mSdk.linkGestureAuth(mContext, "0-1-2-5-8", r));
        expect("signal true", r -> mSdk.signalGestureAuth(mContext, "0-1-2-5-8", r));
        expect("aux", r -> mSdk.auxGestureAuth(mContext, "0-1-2-5-8", r));
        expect("success u1001", r -> mSdk.voiceAuth(mContext, "alice", "voice-alice", true, r));
        expect("success u1001", r -> mSdk.voiceAuth(mContext, "alice", "voice-alice", false, r));
        expect("signal true", r -> mSdk.voiceSignalAuth(mContext, "alice", "voice-alice", r));
        expect("aux", r -> mSdk.voiceAuxAuth(mContext, "alice", "voice-alice", r));
        expect("success u1001", r -> mSdk.authQR(mContext, "qr-1", r));
        // The server confirms the code for the user id kept from the last login.
        assertTrue(mLog.toString().contains("QR confirmed for u1001: qr-1"));
    }

    @Test
    public void fingerprintIsSentOnceTheSensorAcceptsAFinger() throws Exception {
        // The shadow decides the sensor's outcome after the SDK has started a scan.
        ShadowFingerprintManager mSensor = Shadow.extract(mContext.getSystemService(FingerprintManager.class));
        // Before binding, an accepted finger still reaches the server and is refused there.
        expect("error -2", r -> { mSdk.frLinkAuth(mContext, r); mSensor.authenticationSucceeds(); });
        bindAlice();
        expect("success u1001", r -> { mSdk.frLinkAuth(mContext, r); mSensor.authenticationSucceeds(); });
        expect("signal true", r -> { mSdk.frSignalAuth(mContext, r); mSensor.authenticationSucceeds(); });
        expect("aux", r -> { mSdk.auxFrAuth(mContext, r); mSensor.authenticationSucceeds(); });
        expect("signal false", r -> { mSdk.frSignalAuth(mContext, r); mSensor.authenticationFails(); });
        // A rejected finger on the aux path gives error -2 without any request.
        expect("error -2", r -> { mSdk.auxFrAuth(mContext, r); mSensor.authenticationFails(); });
        expect("error 7", r -> {
            mSdk.frLinkAuth(mContext, r);
            // The shadow's pending callback is called directly to send a sensor error, here 7 with
            // "Lockout".
            ReflectionHelpers.<FingerprintManager.AuthenticationCallback>getStaticField(
                    ShadowFingerprintManager.class, "pendingCallback").onAuthenticationError(7, "Lockout");
        });
    }
}
