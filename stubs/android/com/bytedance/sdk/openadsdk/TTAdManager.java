/* Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: hands out the ad loader. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
