// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.baidu.mobads.sdk.api;

/** Download-dialog settings; the stand-in offers no downloads, so they are accepted and not kept. */
public class BDDialogParams {
    public static class Builder {
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
