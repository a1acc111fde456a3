package auth;

import android.content.Context;

import com.garvotor.eaccount3.bean.FaceFirstAuthPara;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;

/**
 * Face auth.
 */
public class j {

    private static final j INSTANCE = new j();

    public static j a() {
        return INSTANCE;
    }

    public void b(Context context, String faceData, AuthCallBack authCallBack) {
        AuthClient.dropSession();
        a(context, faceData, authCallBack);
    }

    public void a(Context context, String faceData, AuthCallBack authCallBack) {
        AuthClient.doAuth(context, "face", para(context, faceData), authCallBack);
    }

    public void a(Context context, String faceData, SingalAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "face", para(context, faceData), authCallBack);
    }

    public void a(Context context, String faceData, AuxAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "face", para(context, faceData), authCallBack);
    }

    private static FaceFirstAuthPara para(Context context, String faceData) {
        return new FaceFirstAuthPara(AuthClient.deviceFingerprint(context), faceData);
    }
}
