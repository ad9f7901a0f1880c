// Stand-in for JiGuang JVerification (cn.jiguang.verifysdk), which the registry does not serve: only the members this app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;

/** One-key sign-in through the carrier: this stand-in has no carrier, so it never hands out a login token. */
public final class JVerificationInterface {
    /** Code of an answered init, and of a failed login authorisation. */
    public static final int INIT_SUCCESS = 8000, LOGIN_FAIL = 6001;
    /** How many login authorisations were asked for. */
    public static int loginAuthCount;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) callback.onResult(INIT_SUCCESS, "init success");
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        loginAuthCount++;
        listener.onResult(LOGIN_FAIL, "一键登录不可用", null);
    }
}
