/*
 * Runs the system fingerprint sensor first and acts on its outcome. An accepted finger sends a
 * "fingerprint" auth with no parameters. A rejected finger is reported locally without any
 * request, in the form that matches the callback kind. A sensor error passes its code and text to
 * the callback's error method.
 */
package auth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.garvotor.eaccount3.bean.DoAuthResponse;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;

import java.util.function.BiConsumer;

/**
 * Fingerprint auth: the server is asked only after the device's sensor accepted a finger.
 */
public class FingerprintAuth {

    private static final FingerprintAuth INSTANCE = new FingerprintAuth();

    public static FingerprintAuth getInstance() {
        return INSTANCE;
    }

    public void auth(Context context, AuxAuthCallBack authCallBack) {
        // On rejection, an empty DoAuthResponse, whose lastauthResult is false, makes report give
        // error -2, the same as a server refusal.
        authenticate(context, () -> AuthClient.doAuth(context, "fingerprint", null, authCallBack),
                () -> AuthClient.report(new DoAuthResponse(), authCallBack), authCallBack::error);
    }

    public void auth(Context context, SingalAuthCallBack authCallBack) {
        // On rejection the signal callback gets false, just as for a refused request.
        authenticate(context, () -> AuthClient.doAuth(context, "fingerprint", null, authCallBack),
                () -> authCallBack.signalAuthSuccess(false), authCallBack::error);
    }

    /**
     * On rejection, report returns error -2 before it reaches the JWT, so the empty response's
     * missing jwt is never read.
     */
    public void auth(Context context, AuthCallBack authCallBack) {
        authenticate(context, () -> AuthClient.doAuth(context, "fingerprint", null, authCallBack),
                () -> AuthClient.report(context, new DoAuthResponse(), authCallBack), authCallBack::error);
    }

    @SuppressWarnings("deprecation")
    private static void authenticate(Context context, Runnable onAccepted, Runnable onRejected,
                                     BiConsumer<String, String> onError) {
        // Uses the platform FingerprintManager, with no CryptoObject and flags 0.
        FingerprintManager mManager = context.getSystemService(FingerprintManager.class);
        mManager.authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                onAccepted.run();
            }

            @Override
            public void onAuthenticationFailed() {
                // Android calls this for each finger it does not recognise while scanning goes on,
                // so onRejected can run more than once for one scan.
                onRejected.run();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // The numeric code becomes text, for example 7 with "Lockout" gives error "7".
                onError.accept(String.valueOf(errorCode), String.valueOf(errString));
            }
        }, null);
    }
}
