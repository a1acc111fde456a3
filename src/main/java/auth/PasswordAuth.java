package auth;

import android.content.Context;

import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.google.gson.JsonObject;

import java.util.Collections;

/**
 * Password auth.
 */
public class t {

    private static final t INSTANCE = new t();

    public static t a() {
        return INSTANCE;
    }

    public void a(Context context, String username, String password, AuthCallBack authCallBack) {
        AuthClient.doAuth(context, "password", para(username, password), authCallBack);
    }

    public void a(Context context, String username, String password, SingalAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "password", para(username, password), authCallBack);
    }

    private static JsonObject para(String username, String password) {
        return AuthClient.withLoginName(Collections.singletonMap("password", password), username);
    }
}
