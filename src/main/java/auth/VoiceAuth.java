/*
 * Voice login: sends the voice sample with the device fingerprint, plus the login name it belongs
 * to, as auth type "voice". freshAuth first clears the session, so the request starts a new login
 * instead of continuing one.
 */
package auth;

import android.content.Context;

import com.garvotor.eaccount3.bean.VoiceAuthPara;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.google.gson.JsonObject;

/**
 * Voice auth: the voice sample and the login name it belongs to.
 */
public class VoiceAuth {

    private static final VoiceAuth INSTANCE = new VoiceAuth();

    public static VoiceAuth getInstance() {
        return INSTANCE;
    }

    public void freshAuth(Context context, String name, String voiceData, AuthCallBack authCallBack) {
        AuthClient.dropSession();
        auth(context, name, voiceData, authCallBack);
    }

    public void auth(Context context, String name, String voiceData, AuthCallBack authCallBack) {
        AuthClient.doAuth(context, "voice", para(context, name, voiceData), authCallBack);
    }

    public void auth(Context context, String name, String voiceData, SingalAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "voice", para(context, name, voiceData), authCallBack);
    }

    public void auth(Context context, String name, String voiceData, AuxAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "voice", para(context, name, voiceData), authCallBack);
    }

    /**
     * For name "alice", the VoiceAuthPara fields get a "loginName":"alice" property added
     * alongside them.
     */
    private static JsonObject para(Context context, String name, String voiceData) {
        return AuthClient.withLoginName(new VoiceAuthPara(AuthClient.deviceFingerprint(context), voiceData), name);
    }
}
