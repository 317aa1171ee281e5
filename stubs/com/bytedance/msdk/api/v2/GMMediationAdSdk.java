// Stand-in for the GM ad SDK's GMMediationAdSdk: its config always counts as loaded.
package com.bytedance.msdk.api.v2;

/** The ad SDK's entry point; there is no remote config, so it is loaded from the start. */
public class GMMediationAdSdk {
    public static boolean configLoadSuccess() {
        return true;
    }

    /** The config is always loaded, so a registered callback is never called. */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }
}
