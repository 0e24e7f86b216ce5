/* Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: the entry point. */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
