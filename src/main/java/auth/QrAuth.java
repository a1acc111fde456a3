package auth;

import android.content.Context;

import com.garvotor.eaccount3.bean.QrAuthPara;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.epassbase.sp.SPUtils;

/**
 * QR auth: confirms a scanned code for the last logged-in user.
 */
public class v {

    private static final v INSTANCE = new v();

    public static v a() {
        return INSTANCE;
    }

    public void a(Context context, String qrNum, AuthCallBack authCallBack) {
        String mUserId = (String) SPUtils.get(context, AuthClient.USERID_KEY, "");
        QrAuthPara.UserInfoBean mUserInfo = new QrAuthPara.UserInfoBean(mUserId, null, null);
        AuthClient.doAuth(context, "qr", new QrAuthPara(mUserInfo, qrNum), authCallBack);
    }
}
