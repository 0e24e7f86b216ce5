/* Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: what a request is for. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
