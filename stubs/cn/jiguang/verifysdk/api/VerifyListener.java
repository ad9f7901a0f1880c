// Stand-in for JiGuang JVerification (cn.jiguang.verifysdk), which the registry does not serve: only the members this app calls.
package cn.jiguang.verifysdk.api;

/** Result of a login authorisation: code 6000 with the login token in content, else a failure. */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
