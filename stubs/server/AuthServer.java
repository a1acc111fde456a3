/*
 * Serves two JSON-over-HTTP endpoints: sendSms stores a six-digit code for a known mobile number,
 * and doAuth finds the user from the epsessionId header's session or else by authType. doAuth then
 * checks that any loginName, mobileNum or userId sent matches that user and runs the type-specific
 * check, where an SMS code is removed on use. A successful "bind" ties the deviceFingerprint
 * header to the user. Tokens and the otpKey come only when the device is bound to that user;
 * otherwise the reply asks for "sms". Every success opens a new session, and any RuntimeException
 * becomes a 400 reply carrying its text.
 */
package server;

import com.garvotor.eaccount3.bean.DoAuthResponse;
import com.garvotor.eaccount3.bean.JwtDecodeData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the SDK's auth server, which can't be had here: users and one appId from a JSON
 * file, sessions and device bindings in memory, SMS codes printed instead of sent.
 */
public class AuthServer {

    private static final Gson GSON = new Gson();

    private final HttpServer mServer;
    private final Users mUsers;
    private final Map<String, User> mSessions = new HashMap<>();
    private final Map<String, User> mBindings = new HashMap<>();
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    static class User {
        String userId, loginName, password, mobileNum, face, voice, gesture, otpKey;
    }

    static class Users {
        String appId;
        List<User> users;
    }

    static class Request {
        String authType;
        JsonElement authPara;
    }

    static class Para {
        String loginName, password, mobileNum, smsCode, faceData, voiceData, qrNum;
        User userInfo = new User();
    }

    /**
     * Serves on 127.0.0.1 at port (0 picks a free one) with the users of usersFile.
     */
    public AuthServer(int port, String usersFile) throws IOException {
        mUsers = GSON.fromJson(Files.readString(Paths.get(usersFile)), Users.class);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/doAuth", exchange -> handle(exchange, true));
        mServer.createContext("/sendSms", exchange -> handle(exchange, false));
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Auth stand-in at " + new AuthServer(Integer.parseInt(args[0]), args[1]).url());
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange, boolean isAuth) throws IOException {
        int mStatus = 200;
        String mReply;
        try {
            Request mRequest = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Request.class);
            Para mPara = mRequest.authPara != null && mRequest.authPara.isJsonObject()
                    ? GSON.fromJson(mRequest.authPara, Para.class) : new Para();
            mReply = GSON.toJson(isAuth ? doAuth(mRequest, mPara, exchange.getRequestHeaders().getFirst("deviceFingerprint"),
                    mSessions.get(exchange.getRequestHeaders().getFirst("epsessionId"))) : sendSms(mPara.mobileNum));
        } catch (RuntimeException e) {
            mStatus = 400;
            mReply = String.valueOf(e);
        }
        byte[] mBytes = mReply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(mStatus, mBytes.length);
        exchange.getResponseBody().write(mBytes);
        exchange.close();
    }

    private DoAuthResponse sendSms(String mobile) {
        DoAuthResponse mResponse = new DoAuthResponse();
        if (find(u -> u.mobileNum.equals(mobile)) != null) {
            String mCode = String.format("%06d", mRandom.nextInt(1000000));
            mSmsCodes.put(mobile, mCode);
            log("SMS to " + mobile + ": " + mCode);
            mResponse.lastauthResult = true;
        }
        return mResponse;
    }

    private DoAuthResponse doAuth(Request request, Para para, String device, User sessionUser) {
        User mUser = sessionUser != null ? sessionUser : switch (request.authType) {
            case "password", "voice" -> find(u -> u.loginName.equals(para.loginName));
            case "sms", "bind" -> find(u -> u.mobileNum.equals(para.mobileNum));
            case "qr" -> find(u -> u.userId.equals(para.userInfo.userId));
            case "face" -> find(u -> u.face.equals(para.faceData));
            default -> mBindings.get(device);
        };
        DoAuthResponse mResponse = new DoAuthResponse();
        if (mUser == null || para.loginName != null && !para.loginName.equals(mUser.loginName)
                || para.mobileNum != null && !para.mobileNum.equals(mUser.mobileNum)
                || para.userInfo.userId != null && !para.userInfo.userId.equals(mUser.userId)
                || !check(request.authType, mUser, para, request.authPara)) {
            return mResponse;
        }
        if (request.authType.equals("bind")) {
            mBindings.put(device, mUser);
        }
        JwtDecodeData mJwt = new JwtDecodeData();
        mJwt.appid = mUsers.appId;
        mJwt.userid = mUser.userId;
        if (mBindings.get(device) == mUser) {
            mJwt.eptoken = UUID.randomUUID().toString();
            mJwt.subtoken = UUID.randomUUID().toString();
            mJwt.iat = mJwt.updt = String.valueOf(System.currentTimeMillis() / 1000);
            mResponse.addtionalInfo = new DoAuthResponse.AddtionalInfoBean();
            mResponse.addtionalInfo.otpKey = mUser.otpKey;
        } else {
            mResponse.devBindExpectAuthType = "sms";
        }
        mResponse.lastauthResult = true;
        mResponse.epsessionId = UUID.randomUUID().toString();
        mSessions.put(mResponse.epsessionId, mUser);
        mResponse.jwt = base64("{\"alg\":\"none\"}") + "." + base64(GSON.toJson(mJwt)) + ".";
        return mResponse;
    }

    private boolean check(String type, User user, Para para, JsonElement authPara) {
        return switch (type) {
            case "password" -> user.password.equals(para.password);
            case "face" -> user.face.equals(para.faceData);
            case "voice" -> user.voice.equals(para.voiceData);
            case "gesture" -> authPara != null && user.gesture.equals(authPara.getAsString());
            case "sms", "bind" -> mSmsCodes.remove(user.mobileNum, para.smsCode);
            case "qr" -> para.qrNum != null && !para.qrNum.isEmpty()
                    && log("QR confirmed for " + user.userId + ": " + para.qrNum);
            default -> type.equals("fingerprint");
        };
    }

    /**
     * Prints what a real server would send or record; true, so that it can end a check.
     */
    private static boolean log(String line) {
        System.out.println(line);
        return true;
    }

    private User find(Predicate<User> predicate) {
        return mUsers.users.stream().filter(predicate).findFirst().orElse(null);
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
