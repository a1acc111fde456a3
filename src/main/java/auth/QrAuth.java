/*
 * Sends a scanned QR code as auth type "qr", together with the user id kept from the last complete
 * login.
 */
package auth;

import android.content.Context;

import com.garvotor.eaccount3.bean.QrAuthPara;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.epassbase.sp.SPUtils;

/**
 * QR auth: confirms a scanned code for the last logged-in user.
 */
public class QrAuth {

    private static final QrAuth INSTANCE = new QrAuth();

    public static QrAuth getInstance() {
        return INSTANCE;
    }

    public void auth(Context context, String qrNum, AuthCallBack authCallBack) {
        // Empty when no login has completed yet; the request is still sent with that empty id.
        String mUserId = (String) SPUtils.get(context, AuthClient.USERID_KEY, "");
        AuthClient.doAuth(context, "qr", new QrAuthPara(new QrAuthPara.UserInfoBean(mUserId, null, null), qrNum), authCallBack);
    }
}
