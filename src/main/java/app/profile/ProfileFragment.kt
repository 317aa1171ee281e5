/*
 * Shows the profile page. It displays the junk size cleaned since install and the number of days
 * since first install, rows for sharing, an up-to-date toast, settings and about, and a native
 * feed ad. onAttach stores the host activity, which every later step uses. onCreateView binds the
 * views and the ad slot id. onResume refreshes both figures with enlarged spans and loads the ad,
 * either at once or after the mediation SDK reports its config through configCallback. loadAd
 * renders an express ad into adContainer, and onDestroy releases the ad and unregisters the
 * callback.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.core.base.common.modules.junkclean.JunkCleanPrefs
import app.network.AppPrefs
import app.network.ByteFormatter
import app.ui.home.HomeReadyListener
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.UIUtils
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.fenvobex.ql.znjsws.R
import com.fenvobex.ql.znjsws.modules.about.AboutWeActivity
import com.fenvobex.ql.znjsws.modules.settings.SettingActivity

class ProfileFragment : Fragment(), HomeReadyListener {
    private val tag = "ProfileFragment"

    /**
     * Set in onAttach, which runs before onCreateView, so the activity is available for string
     * lookups and intents.
     */
    private lateinit var activity: AppCompatActivity
    lateinit var profileTotalCleanSizeTextView: TextView
    lateinit var profileTotalCountOfDayTextView: TextView
    var adContainer: FrameLayout? = null
    /**
     * Set true when a batch arrives and cleared once the ad is taken for rendering.
     */
    var adLoaded = false
    var unifiedNativeAd: GMUnifiedNativeAd? = null
    var nativeAd: GMNativeAd? = null
    lateinit var adSlotId: String
    //设置config成功回调，触发加载广告
    private val configCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        //配置更新，重新请求广告
        reloadAdOnConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the root layout's own layout params are not applied.
        val view = inflater.inflate(R.layout.fragment_profile, null)

        profileTotalCleanSizeTextView = view.findViewById(R.id.profile_total_clean_size_text_view)
        profileTotalCountOfDayTextView = view.findViewById(R.id.profile_total_count_of_day_text_view)

        val shareGroup = view.findViewById<ViewGroup>(R.id.profile_share_group)
        val checkUpdateGroup = view.findViewById<ViewGroup>(R.id.profile_check_update_group)
        val settingsButton = view.findViewById<ImageView>(R.id.iv_settings)
        val aboutButton = view.findViewById<ViewGroup>(R.id.profile_about_group)

        // This plain text is replaced by the spanned version in onResume.
        profileTotalCleanSizeTextView.text = ByteFormatter.format(JunkCleanPrefs.prefs.getLong("JUNK_CLEAN_TOTAL_CLEAN_SIZE_SINCE_INSTALL", 0))
        val curTime = System.currentTimeMillis()
        val preTime = AppPrefs.prefs.getLong("PREF_KEY_FIRST_INSTALL", 0)
        // Integer division by 86,400,000 ms: 36 hours since install gives 1, which is shown as 2
        // because the count starts at day 1. A missing install time reads as 0.
        val days = (curTime - preTime) / (24 * 60 * 60 * 1000)
        profileTotalCountOfDayTextView.text = String.format(activity.getString(R.string.day), days + 1)
        shareGroup.setOnClickListener {
            shareApp()
        }
        checkUpdateGroup.setOnClickListener {
            showLatestVersionToast()
        }
        settingsButton.setOnClickListener {
            openSettings()
        }
        aboutButton.setOnClickListener {
            openAbout()
        }

        adContainer = view.findViewById(R.id.flContainer);
        adSlotId = resources.getString(R.string.home_feed_ad_slot_id)
        return view;
    }

    override fun onResume() {
        super.onResume()
        val str = ByteFormatter.format(JunkCleanPrefs.prefs.getLong("JUNK_CLEAN_TOTAL_CLEAN_SIZE_SINCE_INSTALL", 0))
        // The span covers the text from the first space to the end and sets it to 20dp, since the
        // second argument marks the size as dip.
        val spaceIndex = str.indexOf(" ")
        val ss = SpannableString(str)
        ss.setSpan(AbsoluteSizeSpan(20, true), spaceIndex, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        profileTotalCleanSizeTextView.text = ss
        val curTime = System.currentTimeMillis()
        val preTime = AppPrefs.prefs.getLong("PREF_KEY_FIRST_INSTALL", 0)
        val days = (curTime - preTime) / (24 * 60 * 60 * 1000)
        val dayText = String.format(activity.getString(R.string.day), days + 1)
        val sn = SpannableString(dayText)
        // Only the last character of the day text is enlarged.
        sn.setSpan(AbsoluteSizeSpan(20, true), dayText.length - 1, dayText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        profileTotalCountOfDayTextView.text = sn
        // Loads now if the mediation config is ready; otherwise configCallback triggers loadAd
        // later.
        if (GMMediationAdSdk.configLoadSuccess()) loadAd() else
            GMMediationAdSdk.registerConfigCallback(configCallback)
    }

    override fun onSelected() {
    }
    /**
     * Reached only through configCallback.
     */
    private fun reloadAdOnConfig() {
        Log.e(tag, "load ad 在config 回调中加载广告")
        loadAd()
    }

    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain";
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "请写入分享文案")
        activity.startActivity(Intent.createChooser(intent, ""));
    }

    private fun showLatestVersionToast() {
        Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show()
    }

    private fun openSettings() {
        activity.startActivity(Intent(activity, SettingActivity::class.java))
    }

    private fun openAbout() {
        activity.startActivity(Intent(activity, AboutWeActivity::class.java))
    }

    fun loadAd() {
        // Each call creates a new GMUnifiedNativeAd, replacing the reference held here; the one it
        // replaces is released first.
        unifiedNativeAd?.destroy()
        unifiedNativeAd = GMUnifiedNativeAd(activity, adSlotId)
        val builder =
            GMAdSlotNative.Builder()

        val adSlot =
            builder.setImageAdSize(UIUtils.getScreenWidthDp(activity).toInt(), 340)
                .setAdCount(1)
                .build()

        unifiedNativeAd!!.loadAd(adSlot, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: List<GMNativeAd>) {
                // An empty batch leaves adLoaded and nativeAd unchanged.
                if (ads.isEmpty()) {
                    return
                }

                adLoaded = true
                nativeAd = ads[0]
                if (adLoaded && nativeAd != null) {
                    // An ad that is not ready is dropped, and adLoaded stays true.
                    if (!nativeAd!!.isReady()) {
                        return
                    }

                    var layout: View? = null
                    val ad = nativeAd!!
                    adLoaded = false

                    // Only express ads get a layout; for any other ad, layout stays null and the
                    // container keeps its current content.
                    if (ad.isExpressAd()) {
                        //模板渲染广告
                        val container = adContainer
                        // If inflation throws, layout stays null and nothing is added; if a later
                        // step throws, the already inflated layout is still shown.
                        try {
                            layout = LayoutInflater.from(activity).inflate(R.layout.gm_native_ad_view_express, container, false)
                            val holder = AdHolder()
                            holder.container = layout.findViewById<View>(R.id.media_express_native_ad_container) as FrameLayout
                            // The same holder is set as the layout's tag and handed to
                            // NativeAdListener along with the ad.
                            layout.tag = holder
                            //dislike设置
                            if (ad.hasDislike()) {
                                ad.setDislikeCallback(activity, DislikeListener(this@ProfileFragment))
                            }
                            ad.setNativeAdListener(NativeAdListener(this@ProfileFragment, holder, ad))
                            ad.setVideoListener(VideoListener(this@ProfileFragment))
                            ad.render()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (layout != null) {
                        layout.setLayoutParams(
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        // Clears any earlier ad view so the container holds only the new one.
                        adContainer!!.removeAllViews()
                        adContainer!!.addView(layout)
                    }

                }
            }

            override fun onAdLoadedFail(adError: AdError) {
                Log.e(tag, "load feed ad error : " + adError.code + ", " + adError.message)
            }
        })
    }

    /**
     * Carries the express container found in the inflated ad layout.
     */
    class AdHolder {
        var container: FrameLayout? = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity; otherwise this cast throws.
        activity = context as AppCompatActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the current ad; unregistering the callback stops a config update from calling
        // loadAd on the destroyed fragment.
        unifiedNativeAd?.destroy()
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
        nativeAd = null
    }
}
