/*
 * Builds a panel of six entries from one inflated layout and wires each entry to open its own
 * screen. The init block handles the entries in order, 01 to 06. For each entry it first sets a
 * click listener on the container, then fills the icon, title and description from resources.
 * Every listener follows the same steps: it casts the view's context to an Activity, starts the
 * target screen with single-top and clear-top flags, and turns off the transition animation.
 */
package com.fenvobex.ql.znjsws.modules.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvobex.ql.znjsws.R
import com.fenvobex.ql.znjsws.modules.battery.BatterySaverScanActivity
import com.fenvobex.ql.znjsws.modules.clipboard.ClipboardManagerActivity
import com.fenvobex.ql.znjsws.modules.cpucooler.CpuScanActivity
import com.fenvobex.ql.znjsws.modules.phoneboost.PhoneBoostScanActivity
import com.fenvobex.ql.znjsws.modules.security.SecurityScanActivity
import com.fenvobex.ql.znjsws.modules.wifisecurity.WifiSecurityScanActivity

class ModulesView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Because attachToRoot is true, inflate adds the layout's views as children of this
     * LinearLayout and returns this view itself, so every findViewById below searches this view's
     * own subtree. Each id with a suffix from 01 to 06 must exist in that layout, or the calls in
     * init throw while the view is being constructed.
     */
    private val rootView: View = LayoutInflater.from(getContext()).inflate(R.layout.integration_module, this, true)

    init {
        // 手机加速
        rootView.findViewById<ViewGroup>(R.id.item_module_01).setOnClickListener {
            // The cast assumes the view was inflated with an Activity context; with any other
            // context, the click throws ClassCastException.
            val act = getContext() as Activity
            val intent = Intent(act, PhoneBoostScanActivity::class.java)
            // Together these flags mean that if the target screen is already in the task, the
            // screens above it are finished and the running instance gets the intent through
            // onNewIntent, so no second copy is created; otherwise a new instance starts normally.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            act.startActivity(intent)
            // Passing 0 for both the enter and exit animations makes the switch to the new screen
            // appear at once.
            act.overridePendingTransition(0, 0)
        }
        // These three values are set here at construction, so they decide what each entry shows
        // whatever the layout declares for these views.
        rootView.findViewById<ImageView>(R.id.item_module_img_01).setImageResource(R.drawable.shouji)
        rootView.findViewById<TextView>(R.id.item_module_title_01).text = resources.getString(R.string.module_title_phone)
        rootView.findViewById<TextView>(R.id.item_module_des_01).text = resources.getString(R.string.module_des_phone)
        // Wi-Fi安全
        rootView.findViewById<ViewGroup>(R.id.item_module_02).setOnClickListener {
            val act = getContext() as Activity
            val intent = Intent(act, WifiSecurityScanActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            act.startActivity(intent)
            act.overridePendingTransition(0, 0)
        }
        rootView.findViewById<ImageView>(R.id.item_module_img_02).setImageResource(R.drawable.watch)
        rootView.findViewById<TextView>(R.id.item_module_title_02).text = resources.getString(R.string.module_title_wifi)
        rootView.findViewById<TextView>(R.id.item_module_des_02).text = resources.getString(R.string.module_des_wifi)
        // 手机安全
        rootView.findViewById<ViewGroup>(R.id.item_module_03).setOnClickListener {
            val act = getContext() as Activity
            val intent = Intent(act, SecurityScanActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            act.startActivity(intent)
            act.overridePendingTransition(0, 0)
        }
        rootView.findViewById<ImageView>(R.id.item_module_img_03).setImageResource(R.drawable.safety)
        rootView.findViewById<TextView>(R.id.item_module_title_03).text = resources.getString(R.string.module_title_safe)
        rootView.findViewById<TextView>(R.id.item_module_des_03).text = resources.getString(R.string.module_des_safe)
        // 手机降温
        rootView.findViewById<ViewGroup>(R.id.item_module_04).setOnClickListener {
            val act = getContext() as Activity
            val intent = Intent(act, CpuScanActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            act.startActivity(intent)
            act.overridePendingTransition(0, 0)
        }
        rootView.findViewById<ImageView>(R.id.item_module_img_04).setImageResource(R.drawable.cooling)
        rootView.findViewById<TextView>(R.id.item_module_title_04).text = resources.getString(R.string.module_title_cooling)
        rootView.findViewById<TextView>(R.id.item_module_des_04).text = resources.getString(R.string.module_des_cooling)
        // 手机省电
        rootView.findViewById<ViewGroup>(R.id.item_module_05).setOnClickListener {
            val act = getContext() as Activity
            val intent = Intent(act, BatterySaverScanActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            act.startActivity(intent)
            act.overridePendingTransition(0, 0)
        }
        rootView.findViewById<ImageView>(R.id.item_module_img_05).setImageResource(R.drawable.power)
        rootView.findViewById<TextView>(R.id.item_module_title_05).text = resources.getString(R.string.module_title_power)
        rootView.findViewById<TextView>(R.id.item_module_des_05).text = resources.getString(R.string.module_des_power)
        // 剪切板
        rootView.findViewById<ViewGroup>(R.id.item_module_06).setOnClickListener {
            val act = getContext() as Activity
            val intent = Intent(act, ClipboardManagerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            act.startActivity(intent)
            act.overridePendingTransition(0, 0)
        }
        // Entry 06 is filled last; each block touches only its own ids, so the order of the blocks
        // does not change the result.
        rootView.findViewById<ImageView>(R.id.item_module_img_06).setImageResource(R.drawable.shear)
        rootView.findViewById<TextView>(R.id.item_module_title_06).text = resources.getString(R.string.module_title_copy)
        rootView.findViewById<TextView>(R.id.item_module_des_06).text = resources.getString(R.string.module_des_copy)
    }
}
