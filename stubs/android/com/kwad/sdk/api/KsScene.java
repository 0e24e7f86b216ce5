/* Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry here serves: an ad request. */
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public Builder setBackUrl(String backUrl) {
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
