/*
 * Loads a native library and initializes the MdidSdkHelper certificate from a PEM asset. It then
 * starts the SDK identifier query and delivers the OAID to a WelcomeActivity on that activity's UI
 * thread. The constructor calls loadLibrary, which sets isArchSupport. getDeviceIds then
 * initializes the certificate once per instance, sets a 5 s timeout and calls InitSdk with this
 * object as the listener. For result codes that it logs as failures, getDeviceIds calls onSupport
 * itself with an empty IdSupplierImpl, so the activity still gets a callback. startTimeMillis and
 * endTimeMillis are static, so every instance shares them, and they hold System.nanoTime values.
 */
package com.fenvobex.ql.znjsws.sdk;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.fenvobex.ql.znjsws.WelcomeActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Fetches the OAID through MdidSdkHelper and passes it to a WelcomeActivity on its UI thread.
 */
public class OaidBackHelper  implements IIdentifierListener {
    public static final String TAG = "OaidHelper";
    public static final int HELPER_VERSION_CODE = 20230516;
    public static long startTimeMillis;
    public static long endTimeMillis;
    /**
     * Becomes true only when InitCert returns true, so a failed or throwing init is tried again on
     * the next getDeviceIds call.
     */
    public boolean isCertInit = false;
    public boolean isArchSupport = false;
    public boolean isSDKLogOn = true;

    public final AppIdsUpdater appIdsUpdater;
    public static final String ASSET_FILE_NAME_CERT = "com.fenvobex.ql.znjsws.cert.pem";

    /**
     * Rejoins the lines with '\n', so the result always ends in a newline when the file is not
     * empty. On IOException it logs and returns an empty string, which getDeviceIds passes to
     * InitCert unchanged.
     */
    public static String loadPemFromAssetFile(Context ctx, String assetFileName) {
        try {
            InputStream is = ctx.getAssets().open(assetFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }

    /**
     * The version comparison runs only when the native library loaded, and a mismatch is only
     * logged.
     */
    public OaidBackHelper(AppIdsUpdater callback, String libName) {
        loadLibrary(libName);
        if (isArchSupport) {
            if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
                Log.w(TAG, "SDK version not match.");
            }
        }

        appIdsUpdater = callback;
    }


    public void getDeviceIds(Context cxt) {
        getDeviceIds(cxt, true, true, true);
        // Records the end time after the query call returns; onSupport overwrites it whenever its
        // callback runs.
        endTimeMillis = System.nanoTime();
    }


    public void getDeviceIds(Context cxt, boolean oaid, boolean vaid, boolean aaid) {
        // 若证书未初始化，则初始化证书
        if (!isCertInit) {
            try {
                startTimeMillis = System.nanoTime();
                isCertInit = MdidSdkHelper.InitCert(cxt, loadPemFromAssetFile(cxt, ASSET_FILE_NAME_CERT));
            } catch (Error error) {
                error.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        // 设置接口超时时长
        try {
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error error) {
            error.printStackTrace();
        }
        // 获取oaid、vaid、aaid
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, oaid, vaid, aaid, this);
        } catch (Error error) {
            // Counted as an SDK call error, so the caller still gets its result below.
            errCode = 1008615;
            error.printStackTrace();
        } finally {
            Log.d(TAG, "Time Consume:" + (endTimeMillis - startTimeMillis));
        }
        // Codes logged as sync success or async delay leave delivery to the SDK. The five failure
        // codes pass this empty supplier to onSupport. An unknown code is only logged, so the
        // activity gets no callback.
        IdSupplierImpl emptySupplier = new IdSupplierImpl();
        switch (errCode) {
            case 1008610:
                Log.i(TAG, "result ok (sync)");
                break;
            case 1008614:
                Log.i(TAG, "result delay (async)");
                break;
            case 1008616:
                Log.w(TAG, "cert not init or check not pass");
                onSupport(emptySupplier);
                break;
            case 1008612:
                Log.w(TAG, "device not supported");
                onSupport(emptySupplier);
                break;
            case 1008613:
                Log.w(TAG, "failed to load config file");
                onSupport(emptySupplier);
                break;
            case 1008611:
                Log.w(TAG, "manufacturer not supported");
                onSupport(emptySupplier);
                break;
            case 1008615:
                Log.w(TAG, "sdk call error");
                onSupport(emptySupplier);
                break;
            default:
                Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
                break;
        }
    }


    public long getTimeConsume() {
        return endTimeMillis - startTimeMillis;
    }


    public boolean isArchSupport() {
        return isArchSupport;
    }

    /**
     * On x86 ABIs, or when the lookup or the load throws, isArchSupport stays false and the native
     * library is not loaded.
     */
    public String loadLibrary(String libName) {
        String result = "";
        try {
            // Reads ro.product.cpu.abi through SystemProperties.get via reflection. The default ""
            // does not contain "x86", so an unreadable ABI still attempts the load.
            Class<?> sysProp = Class.forName("android.os.SystemProperties");
            String abi = (String) sysProp.getMethod("get", String.class, String.class).invoke(sysProp, "ro.product.cpu.abi", "");
            if (abi.contains("x86")) {
                isArchSupport = false;
            } else {
                System.loadLibrary(libName);
                isArchSupport = true;
            }
        } catch (Throwable ignore) {
            // Ignore
        }
        // The returned text depends only on isArchSupport, so it reads "Arch: x86" whenever the
        // load did not succeed.
        if (!isArchSupport) {
            result += "Arch: x86\n";
        } else {
            result += "Arch: Not x86";
        }
        return result;
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        if (idSupplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }
        String oaid = null;
        // Without the native library the supplier is not queried, and a null OAID is passed on.
        // The VAID and AAID results are read and discarded.
        if (isArchSupport) {
            idSupplier.isSupported();
            idSupplier.isLimited();
            oaid = idSupplier.getOAID();
            idSupplier.getVAID();
            idSupplier.getAAID();
        }
        // The updater must be a WelcomeActivity, or this cast throws ClassCastException.
        WelcomeActivity activity = (WelcomeActivity) appIdsUpdater;
        // The local copy gives the lambda an effectively final value, and runOnUiThread hands it
        // to the activity on its UI thread, whatever thread called onSupport.
        String finalOaid = oaid;
        activity.runOnUiThread(() -> activity.onOaidResult(finalOaid));
        endTimeMillis = System.nanoTime();
    }

    /**
     * Has no methods; onSupport reaches onOaidResult by casting the instance to WelcomeActivity.
     */
    public interface AppIdsUpdater {
    }


}
