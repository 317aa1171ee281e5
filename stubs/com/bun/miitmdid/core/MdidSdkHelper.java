// Stand-in for the MSA device-identifier SDK's MdidSdkHelper: it answers "device not supported".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/** Entry point of the device-identifier SDK; no device is supported, so no ids are ever given. */
public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20230516;

    /** True when a certificate text is given. */
    public static boolean InitCert(Context context, String cert) {
        return cert != null && !cert.isEmpty();
    }

    /** No call waits, so there is nothing to time out. */
    public static void setGlobalTimeout(long timeoutMillis) {
    }

    /** Returns 1008612, "device not supported", without calling the listener. */
    public static int InitSdk(Context context, boolean isSDKLogOn, boolean oaid, boolean vaid, boolean aaid,
            IIdentifierListener listener) {
        return 1008612;
    }
}
