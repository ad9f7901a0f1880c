// Stand-in for JiGuang JVerification (cn.jiguang.verifysdk), which the registry does not serve: only the members this app calls.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
