/*
 * Sends every auth and SMS request as a JSON POST on one background thread and hands the outcome
 * to the caller on the main looper. The doAuth overloads all wrap the method's parameters in
 * CommonAuthBaseData and differ only in how the reply reaches each kind of callback. post adds the
 * device fingerprint and, once a reply has carried one, the session id. Each reply updates the
 * kept session and expected bind type on the main thread before its callback runs. report turns a
 * full-login reply into an error, a request to bind the device, or success with the OTP key and
 * user id saved.
 */
package auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.garvotor.eaccount3.bean.CommonAuthBaseData;
import com.garvotor.eaccount3.bean.DoAuthResponse;
import com.garvotor.eaccount3.bean.JwtDecodeData;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SendSmsCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.otp.Token;
import com.garvotor.epassbase.otp.TokenPersistence;
import com.garvotor.epassbase.sp.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Talks to the auth server: sends on a background thread, reports on the main thread, and holds
 * the session and the expected bind type.
 */
final class AuthClient {

    private static final String URL_KEY = "epass_server_url";
    static final String USERID_KEY = "epass_userid";
    /**
     * Given when the request itself throws; a non-200 HTTP reply passes its status code instead.
     */
    private static final String ERROR_NETWORK = "-1";
    /**
     * Given when the server answered but lastauthResult is false.
     */
    private static final String ERROR_AUTH = "-2";
    private static final String NOT_PASSED = "auth not passed";

    private static final String FINGERPRINT_KEY = "epass_device_fingerprint";
    private static final String OTPKEY_KEY = "bambooclound_user_otpkey";
    private static final Gson GSON = new Gson();
    /**
     * One thread, so requests run one at a time in the order they were submitted.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Written only on the main thread, from replies; while null, requests carry no epsessionId
     * header.
     */
    private static String mSessionId;
    /**
     * Last devBindExpectAuthType a reply carried; SmsAuth sends it back with the bind code, and
     * nothing here clears it.
     */
    static String mBindType;

    /**
     * Full-login outcome: report decides between error, device binding and success.
     */
    static void doAuth(Context context, String authType, Object authPara, AuthCallBack callBack) {
        post(context, "doAuth", new CommonAuthBaseData<>(authPara, authType),
                response -> report(context, response, callBack), callBack::error);
    }

    /**
     * Passes lastauthResult through, so a rejected credential arrives as signalAuthSuccess(false)
     * rather than as an error.
     */
    static void doAuth(Context context, String authType, Object authPara, SingalAuthCallBack callBack) {
        post(context, "doAuth", new CommonAuthBaseData<>(authPara, authType),
                response -> callBack.signalAuthSuccess(response.lastauthResult), callBack::error);
    }

    /**
     * Pass or fail only: a rejection becomes error -2.
     */
    static void doAuth(Context context, String authType, Object authPara, AuxAuthCallBack callBack) {
        post(context, "doAuth", new CommonAuthBaseData<>(authPara, authType),
                response -> report(response, callBack), callBack::error);
    }

    /**
     * Sent as auth type "sms" to the sendSms path; whether the server accepted it arrives as
     * getSmsSuccess(lastauthResult).
     */
    static void sendSms(Context context, Object authPara, SendSmsCallBack callBack) {
        post(context, "sendSms", new CommonAuthBaseData<>(authPara, "sms"),
                response -> callBack.getSmsSuccess(response.lastauthResult), callBack::error);
    }

    /**
     * Starts a fresh login: the next step carries no session.
     */
    static void dropSession() {
        mSessionId = null;
    }

    /**
     * Creates a random UUID on the first call and stores it, so later calls, and the
     * deviceFingerprint header, reuse the same value.
     */
    static String deviceFingerprint(Context context) {
        String mFingerprint = (String) SPUtils.get(context, FINGERPRINT_KEY, "");
        if (mFingerprint.isEmpty()) {
            mFingerprint = UUID.randomUUID().toString();
            SPUtils.put(context, FINGERPRINT_KEY, mFingerprint);
        }
        return mFingerprint;
    }

    /**
     * authPara must serialize to a JSON object; for example a map {"password":"p"} with "alice"
     * gives {"password":"p","loginName":"alice"}.
     */
    static JsonObject withLoginName(Object authPara, String loginName) {
        JsonObject mPara = GSON.toJsonTree(authPara).getAsJsonObject();
        mPara.addProperty("loginName", loginName);
        return mPara;
    }

    private static void post(Context context, String path, Object body,
                             Consumer<DoAuthResponse> onReply, BiConsumer<String, String> onError) {
        // URL, fingerprint and session are read on the calling thread, so a request queued behind
        // one whose reply will set a session is still sent with the older value.
        String mUrl = SPUtils.get(context, URL_KEY, "") + path;
        String mFingerprint = deviceFingerprint(context);
        String mSession = mSessionId;
        Handler mMain = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection mConnection = (HttpURLConnection) new URL(mUrl).openConnection();
                mConnection.setDoOutput(true);
                mConnection.setRequestProperty("Content-Type", "application/json");
                mConnection.setRequestProperty("deviceFingerprint", mFingerprint);
                if (mSession != null) {
                    mConnection.setRequestProperty("epsessionId", mSession);
                }
                try (OutputStream mOut = mConnection.getOutputStream()) {
                    mOut.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
                int mStatus = mConnection.getResponseCode();
                // On a non-200 status the body is not read; the status number becomes the error
                // code and the HTTP reason phrase the message.
                if (mStatus != HttpURLConnection.HTTP_OK) {
                    String mMessage = mConnection.getResponseMessage();
                    mMain.post(() -> onError.accept(String.valueOf(mStatus), mMessage));
                    return;
                }
                DoAuthResponse mResponse = GSON.fromJson(new InputStreamReader(
                        mConnection.getInputStream(), StandardCharsets.UTF_8), DoAuthResponse.class);
                // Session and bind type are stored before onReply runs, so a callback that starts
                // the next step already sends them.
                mMain.post(() -> {
                    // Only non-null values overwrite, so a reply without a session keeps the one
                    // from an earlier step.
                    if (mResponse.epsessionId != null) {
                        mSessionId = mResponse.epsessionId;
                    }
                    if (mResponse.devBindExpectAuthType != null) {
                        mBindType = mResponse.devBindExpectAuthType;
                    }
                    onReply.accept(mResponse);
                });
            } catch (Exception e) {
                // Any exception, for example a bad URL from an empty preference, a refused
                // connection or unparsable JSON, ends here as error -1 with the exception text.
                mMain.post(() -> onError.accept(ERROR_NETWORK, String.valueOf(e)));
            }
        });
    }

    static void report(DoAuthResponse response, AuxAuthCallBack callBack) {
        if (response.lastauthResult) {
            callBack.auxAuthSuccess();
        } else {
            callBack.error(ERROR_AUTH, NOT_PASSED);
        }
    }

    /**
     * Order matters: a failure is reported first, and an unbound device gets needBindDevice before
     * anything is stored, so the OTP key and user id are saved only on a complete login.
     */
    static void report(Context context, DoAuthResponse response, AuthCallBack callBack) {
        if (!response.lastauthResult) {
            callBack.error(ERROR_AUTH, NOT_PASSED);
            return;
        }
        // Takes the second dot-separated segment of the JWT, its payload, decodes it as unpadded
        // base64url and parses it for appid and userid.
        JwtDecodeData mJwt = GSON.fromJson(new String(Base64.decode(response.jwt.split("\\.")[1],
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8), JwtDecodeData.class);
        if (response.devBindExpectAuthType != null) {
            callBack.needBindDevice(mJwt.appid);
            return;
        }
        if (response.addtionalInfo != null && response.addtionalInfo.otpKey != null) {
            // The key is kept both as a raw preference and as a Token; TokenPersistence replaces a
            // token with the same key instead of adding a second one.
            SPUtils.put(context, OTPKEY_KEY, response.addtionalInfo.otpKey);
            new TokenPersistence(context).save(new Token(response.addtionalInfo.otpKey));
        }
        // Kept so QrAuth can confirm a scanned code for this user.
        SPUtils.put(context, USERID_KEY, mJwt.userid);
        callBack.doAuthSuccess(response.jwt, mJwt.userid);
    }
}
