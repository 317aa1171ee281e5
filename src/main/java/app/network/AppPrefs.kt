package app.network

import com.tencent.mmkv.MMKV

/**
 * The app's own settings, such as the time of the first start.
 */
object AppPrefs {
    /**
     * The same default MMKV store as JunkCleanPrefs. MarvApplication must initialize MMKV before
     * the first access.
     */
    val prefs: MMKV = MMKV.defaultMMKV()
}
