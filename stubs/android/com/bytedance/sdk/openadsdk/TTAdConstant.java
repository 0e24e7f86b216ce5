/* Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: constants the app passes. */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
