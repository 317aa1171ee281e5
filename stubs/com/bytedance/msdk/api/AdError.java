// Stand-in for the GM ad SDK's AdError: the code and message of a failed ad call.
package com.bytedance.msdk.api;

/** An ad error as the ad callbacks receive it (the stand-in itself never fails). */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
