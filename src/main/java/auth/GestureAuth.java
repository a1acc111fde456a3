package auth;

import android.content.Context;

import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;

/**
 * Gesture auth: authPara is the pattern string.
 */
public class s {

    private static final s INSTANCE = new s();

    public static s a() {
        return INSTANCE;
    }

    public void a(Context context, String pattern, SingalAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "gesture", pattern, authCallBack);
    }

    public void a(Context context, String pattern, AuthCallBack authCallBack) {
        AuthClient.doAuth(context, "gesture", pattern, authCallBack);
    }

    public void a(Context context, String pattern, AuxAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "gesture", pattern, authCallBack);
    }
}
