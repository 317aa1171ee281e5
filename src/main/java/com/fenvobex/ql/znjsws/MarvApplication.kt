package com.fenvobex.ql.znjsws

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.network.AppPrefs
import com.fenvobex.ql.znjsws.lockscreen.LockActivity
import com.tencent.mmkv.MMKV

/**
 * The app's Application: holds the application context, opens the MMKV store, records the first
 * start and shows the lock screen each time the screen turns off.
 */
class MarvApplication : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        // MMKV must be initialized before AppPrefs first opens its store just below.
        MMKV.initialize(this)
        // Profile counts the days since this moment
        if (AppPrefs.prefs.getLong("PREF_KEY_FIRST_INSTALL", 0) == 0L) {
            AppPrefs.prefs.putLong("PREF_KEY_FIRST_INSTALL", System.currentTimeMillis())
        }
        // The receiver is registered here, in code, and stays for the app's whole lifetime.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                startActivity(Intent(context, LockActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }
}
