/*
 * Gesture login: every overload sends the drawn pattern string itself as the "gesture" parameter,
 * with no device fingerprint or login name, and the overloads differ only in the callback kind.
 */
package auth;

import android.content.Context;

import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;

public class GestureAuth {

    private static final GestureAuth INSTANCE = new GestureAuth();

    public static GestureAuth getInstance() {
        return INSTANCE;
    }

    public void auth(Context context, String pattern, SingalAuthCallBack authCallBack) {
        // The pattern is serialized as a plain JSON string, for example "0-1-2-5-8".
        AuthClient.doAuth(context, "gesture", pattern, authCallBack);
    }

    public void auth(Context context, String pattern, AuthCallBack authCallBack) {
        AuthClient.doAuth(context, "gesture", pattern, authCallBack);
    }

    public void auth(Context context, String pattern, AuxAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "gesture", pattern, authCallBack);
    }
}
