// Stand-in for the GM ad SDK's GMSettingConfigCallback: told when the ad config has loaded.
package com.bytedance.msdk.api.v2;

/** Called once the ad config has loaded. */
public interface GMSettingConfigCallback {
    void configLoad();
}
