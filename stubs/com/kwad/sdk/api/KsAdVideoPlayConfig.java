// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.kwad.sdk.api;

/** The stand-in ads play no real video, so the play settings are not kept. */
public class KsAdVideoPlayConfig {
    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public Builder videoAutoPlayType(int type) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
