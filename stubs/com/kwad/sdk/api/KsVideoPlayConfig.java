// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.kwad.sdk.api;

/** The stand-in plays its full-screen ads in one window shape, so the orientation is not kept. */
public class KsVideoPlayConfig {
    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
