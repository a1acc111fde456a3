/*
 * SMS login, sending SMS codes and binding this device after a login reply has asked for it.
 * Binding sends the code together with the bind type the server last asked for, so it needs an
 * earlier login reply that carried devBindExpectAuthType.
 */
package auth;

import android.content.Context;

import com.garvotor.eaccount3.bean.SmsAuthPara;
import com.garvotor.eaccount3.bean.SmsBindData;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.SendSmsCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;

/**
 * SMS auth and device binding.
 */
public class SmsAuth {

    private static final SmsAuth INSTANCE = new SmsAuth();

    public static SmsAuth getInstance() {
        return INSTANCE;
    }

    public void bindDevice(Context context, String mobileNum, boolean flag, String smsCode, AuthCallBack authCallBack) {
        // AuthClient.mBindType is null until some reply has carried an expected bind type.
        AuthClient.doAuth(context, "bind", new SmsBindData(mobileNum, smsCode, AuthClient.mBindType), authCallBack);
    }

    public void bindDevice(Context context, String smsCode, AuthCallBack authCallBack) {
        // Sends no mobile number, only the code and the bind type.
        AuthClient.doAuth(context, "bind", new SmsBindData(smsCode, AuthClient.mBindType), authCallBack);
    }

    public void auth(Context context, String mobileNum, String smsCode, AuthCallBack authCallBack) {
        AuthClient.doAuth(context, "sms", new SmsAuthPara(mobileNum, smsCode), authCallBack);
    }

    public void auth(Context context, String mobileNum, String smsCode, SingalAuthCallBack authCallBack) {
        AuthClient.doAuth(context, "sms", new SmsAuthPara(mobileNum, smsCode), authCallBack);
    }

    public void sendSms(Context context, String deviceBindType, String mobileNum, SendSmsCallBack sendSmsCallBack) {
        // Sends the mobile and the bind type with a null code, to ask the server to send a code.
        AuthClient.sendSms(context, new SmsAuthPara(mobileNum, null, deviceBindType), sendSmsCallBack);
    }
}
