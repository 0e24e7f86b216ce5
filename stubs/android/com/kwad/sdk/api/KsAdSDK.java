/* Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry here serves: the entry point. */
package com.kwad.sdk.api;

public class KsAdSDK {
    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
