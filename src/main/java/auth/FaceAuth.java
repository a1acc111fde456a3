/*
 * Face login: every auth overload sends the face sample together with the device fingerprint as
 * auth type "face", so the three differ only in how the outcome reaches the caller. freshAuth
 * clears the kept session first, so the request goes without an epsessionId header and the server
 * sees it as a new login.
 */
package auth;

import android.content.Context;

import com.garvotor.eaccount3.bean.FaceFirstAuthPara;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;

public class FaceAuth {

    private static final FaceAuth INSTANCE = new FaceAuth();

    public static FaceAuth getInstance() {
        return INSTANCE;
    }

    public void freshAuth(Context context, String faceData, AuthCallBack authCallBack) {
        AuthClient.dropSession();
        auth(context, faceData, authCallBack);
    }

    public void auth(Context context, String faceData, AuthCallBack authCallBack) {
        AuthClient.doAuth(context, "face", para(context, faceData), authCallBack);
    }

    public void auth(Context context, String faceData, SingalAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "face", para(context, faceData), authCallBack);
    }

    public void auth(Context context, String faceData, AuxAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "face", para(context, faceData), authCallBack);
    }

    /**
     * Pairs the stored device fingerprint with the sample, so the server can tie the face to this
     * device.
     */
    private static FaceFirstAuthPara para(Context context, String faceData) {
        return new FaceFirstAuthPara(AuthClient.deviceFingerprint(context), faceData);
    }
}
