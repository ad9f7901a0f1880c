// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which the registry does not serve: only the members this app calls.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
