/*
 * Acts as one shared entry point that forwards each authentication request to the getInstance()
 * object of the matching auth class, or to CardAnimation for the card effect. For face,
 * fingerprint, gesture, password and voice, the callback type passed in picks which overload of
 * auth runs, so the link, single and aux variants differ only in that argument. getOTPKey
 * generates a code from the first persisted token and keeps the generated codes in mCodes.
 * getOTPSwitchRemainingTime reads mCodes, so it returns 0 until getOTPKey has produced codes.
 */
package com.garvotor.eaccount3.call;

import android.content.Context;
import android.view.View;

import auth.CardAnimation;
import auth.FaceAuth;
import auth.FingerprintAuth;
import auth.GestureAuth;
import auth.PasswordAuth;
import auth.QrAuth;
import auth.SmsAuth;
import auth.VoiceAuth;

import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SendSmsCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.otp.Token;
import com.garvotor.epassbase.otp.TokenCode;
import com.garvotor.epassbase.otp.TokenPersistence;
import com.garvotor.epassbase.sp.SPUtils;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class EpassAuthSDK {

    /**
     * Created when the class loads. Builder hands back this same object every time, so mCodes is
     * shared by all callers.
     */
    public static final EpassAuthSDK eaccount = new EpassAuthSDK();

    /**
     * Null until getOTPKey finds a stored token, and overwritten on each such call.
     */
    public TokenCode mCodes;

    public static EpassAuthSDK Builder() {
        return eaccount;
    }

    /**
     * context is not used here. The call only switches the shared AutoSizeConfig unit manager off
     * dp and sp and onto millimetre subunits.
     */
    public void init(Context context) {
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.MM);
    }

    /**
     * Calls freshAuth, while linkFaceAuth takes the same arguments and callback type but calls
     * auth.
     */
    public void faceAuth(Context context, String authPara, AuthCallBack authCallBack) {
        FaceAuth.getInstance().freshAuth(context, authPara, authCallBack);
    }

    public void linkFaceAuth(Context context, String authPara, AuthCallBack authCallBack) {
        FaceAuth.getInstance().auth(context, authPara, authCallBack);
    }

    /**
     * Same call as linkFaceAuth; only the SingalAuthCallBack type differs, and that selects
     * another auth overload.
     */
    public void faceSignalAuth(Context context, String authPara, SingalAuthCallBack authCallBack) {
        FaceAuth.getInstance().auth(context, authPara, authCallBack);
    }

    public void faceAuxAuth(Context context, String authPara, AuxAuthCallBack authCallBack) {
        FaceAuth.getInstance().auth(context, authPara, authCallBack);
    }

    /**
     * The fingerprint variants pass no authPara; as with face, the callback type alone picks the
     * overload.
     */
    public void auxFrAuth(Context context, AuxAuthCallBack authCallBack) {
        FingerprintAuth.getInstance().auth(context, authCallBack);
    }

    public void frSignalAuth(Context context, SingalAuthCallBack authCallBack) {
        FingerprintAuth.getInstance().auth(context, authCallBack);
    }

    public void frLinkAuth(Context context, AuthCallBack authCallBack) {
        FingerprintAuth.getInstance().auth(context, authCallBack);
    }

    public void signalGestureAuth(Context context, String authPara, SingalAuthCallBack authCallBack) {
        GestureAuth.getInstance().auth(context, authPara, authCallBack);
    }

    public void linkGestureAuth(Context context, String authPara, AuthCallBack authCallBack) {
        GestureAuth.getInstance().auth(context, authPara, authCallBack);
    }

    public void auxGestureAuth(Context context, String authPara, AuxAuthCallBack authCallBack) {
        GestureAuth.getInstance().auth(context, authPara, authCallBack);
    }

    /**
     * Passes username and password separately instead of one authPara string.
     */
    public void linkPasswordAuth(Context context, String username, String password, AuthCallBack authCallBack) {
        PasswordAuth.getInstance().auth(context, username, password, authCallBack);
    }

    public void singlePasswordAuth(Context context, String username, String password, SingalAuthCallBack authCallBack) {
        PasswordAuth.getInstance().auth(context, username, password, authCallBack);
    }

    public void authQR(Context context, String authPara, AuthCallBack authCallBack) {
        QrAuth.getInstance().auth(context, authPara, authCallBack);
    }

    /**
     * Passes false and the SMS code. The two-argument overload goes through a different entry
     * point on SmsAuth.
     */
    public void bindDevice(Context context, String authPara, String smsCode, AuthCallBack authCallBack) {
        // smsCode goes through as the fourth argument, after the fixed false flag.
        SmsAuth.getInstance().bindDevice(context, authPara, false, smsCode, authCallBack);
    }

    public void bindDevice(Context context, String authPara, AuthCallBack authCallBack) {
        SmsAuth.getInstance().bindDevice(context, authPara, authCallBack);
    }

    public void linkSmsAuth(Context context, String authPara, String smsCode, AuthCallBack authCallBack) {
        SmsAuth.getInstance().auth(context, authPara, smsCode, authCallBack);
    }

    public void singleSmsAuth(Context context, String authPara, String smsCode, SingalAuthCallBack authCallBack) {
        SmsAuth.getInstance().auth(context, authPara, smsCode, authCallBack);
    }

    /**
     * An empty string is passed as the first String argument, ahead of the mobile number.
     */
    public void sendSms(Context context, String mobileNum, SendSmsCallBack sendSmsCallBack) {
        SmsAuth.getInstance().sendSms(context, "", mobileNum, sendSmsCallBack);
    }

    /**
     * isSingle picks freshAuth and otherwise auth, yet both report back through the
     * same AuthCallBack.
     */
    public void voiceAuth(Context context, String name, String password, boolean isSingle, AuthCallBack authCallBack) {
        if (isSingle) {
            VoiceAuth.getInstance().freshAuth(context, name, password, authCallBack);
        } else {
            VoiceAuth.getInstance().auth(context, name, password, authCallBack);
        }
    }

    /**
     * Unlike voiceAuth, there is no freshAuth path here; it always calls auth.
     */
    public void voiceSignalAuth(Context context, String name, String password, SingalAuthCallBack authCallBack) {
        VoiceAuth.getInstance().auth(context, name, password, authCallBack);
    }

    public void voiceAuxAuth(Context context, String name, String password, AuxAuthCallBack authCallBack) {
        VoiceAuth.getInstance().auth(context, name, password, authCallBack);
    }

    /**
     * Delegates straight to the static CardAnimation.start with the given view and fade flag.
     */
    public void setCardScaleAnimation(View view, boolean isFade) {
        CardAnimation.start(view, isFade);
    }

    /**
     * Returns 000000 both when the stored value is empty and when no token is persisted. Otherwise
     * it returns the current code of the first token.
     */
    public String getOTPKey(Context context) {
        // The "" default makes a missing key take the same branch as an empty stored value.
        String mOTPKey = (String) SPUtils.get(context, "bambooclound_user_otpkey", "");
        if (mOTPKey.equals("")) {
            return "000000";
        } else {
            TokenPersistence mTokenPersistence = new TokenPersistence(context);
            // Only index 0 is read, however many tokens are stored.
            if (mTokenPersistence.length() > 0) {
                Token mToken = mTokenPersistence.get(0);
                // generateCodes is called twice. mCodes keeps the result of this first call, while
                // the returned code comes from the second call below.
                mCodes = mToken.generateCodes();
                // Writes the token back after generating codes, so the stored copy reflects its
                // state at this point.
                mTokenPersistence.save(mToken);
                return mToken.generateCodes().getCurrentCode();
            }
        }
        return "000000";
    }

    /**
     * Reads the codes stored by the last getOTPKey call that found a token. With none stored, it
     * returns 0.
     */
    public long getOTPSwitchRemainingTime() {
        if (mCodes != null) {
            return mCodes.getCurrentSecond();
        }
        return 0;
    }
}
