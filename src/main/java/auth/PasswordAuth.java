/*
 * Password login: builds a JSON object holding the password and the login name and sends it as
 * auth type "password", with either a full-login or a signal callback.
 */
package auth;

import android.content.Context;

import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.google.gson.JsonObject;

import java.util.Collections;

public class PasswordAuth {

    private static final PasswordAuth INSTANCE = new PasswordAuth();

    public static PasswordAuth getInstance() {
        return INSTANCE;
    }

    public void auth(Context context, String username, String password, AuthCallBack authCallBack) {
        AuthClient.doAuth(context, "password", para(username, password), authCallBack);
    }

    public void auth(Context context, String username, String password, SingalAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "password", para(username, password), authCallBack);
    }

    /**
     * For "alice" and "pw" the parameter becomes {"password":"pw","loginName":"alice"}.
     */
    private static JsonObject para(String username, String password) {
        return AuthClient.withLoginName(Collections.singletonMap("password", password), username);
    }
}
