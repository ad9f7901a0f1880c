// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
