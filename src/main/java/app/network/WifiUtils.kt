/*
 * Reads the SSID of the current Wi-Fi connection without its quotes, and reports whether any
 * location provider is enabled, using system services from the application context.
 */
package app.network

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import com.fenvobex.ql.znjsws.MarvApplication

object WifiUtils {

    val wifiManager = MarvApplication.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun getCurrentSsid(): String {
        val ssid = wifiManager.connectionInfo.ssid
        // The system reports the SSID wrapped in double quotes
        return ssid.replace("\"", "")
    }

    fun isLocationEnabled(): Boolean {
        try {
            val lm = MarvApplication.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // getProviders(true) lists only enabled providers, so an empty list means location is
            // off.
            val providers = lm.getProviders(true)
            return providers.isNotEmpty()
        } catch (e: Throwable) {
            return false
        }
    }
}
