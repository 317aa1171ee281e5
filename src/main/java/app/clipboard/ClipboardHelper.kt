/*
 * Wraps the system clipboard and an MMKV store. It reads the first item of the primary clip as
 * text and can clear the clip. It keeps a saved clipboard history as one ClipboardInfo parcelable
 * under a single key, and addItem and removeItem each load that whole object, change its list and
 * encode it again only when the list reports a change. formatRelativeTime turns a millisecond
 * timestamp into a Chinese relative-time label.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import com.fenvobex.ql.znjsws.MarvApplication
import com.fenvobex.ql.znjsws.modules.clipboard.data.ClipboardInfo
import com.fenvobex.ql.znjsws.modules.clipboard.data.ClipboardItemInfo
import com.tencent.mmkv.MMKV

object ClipboardHelper {

    /**
     * The manager is fetched once, when the object is first used, so MarvApplication.context must
     * already be set by then.
     */
    private val clipboardManager = MarvApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    @JvmField
    val store = MMKV.defaultMMKV()

    /**
     * 获取最近的剪切板内容
     */
    @JvmStatic
    fun getClipboardText(): String {
        if (clipboardManager.hasPrimaryClip()) {
            // Only the first clip item is read; an item whose text is null gives an empty string.
            return clipboardManager.primaryClip?.getItemAt(0)?.text?.toString().orEmpty()
        }
        return ""
    }

    /**
     * 清空剪切板
     */
    @JvmStatic
    fun clearClipboard() {
        // clearPrimaryClip exists only from API 28, so older devices overwrite the clip with an
        // empty plain-text clip instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clearPrimaryClip()
        } else {
            val clipData = ClipData.newPlainText(null, "")
            clipboardManager.setPrimaryClip(clipData)
        }
    }

    @JvmStatic
    fun isMonitorOpen(): Boolean {
        // The flag defaults to true, so monitoring counts as on until something stores false.
        return store.getBoolean("PREF_KEY_NAME_CLIPBOARD_IS_OPEN", true)
    }

    @JvmStatic
    fun loadClipboardInfo(): ClipboardInfo {
        // When nothing is stored, a ClipboardInfo with an empty list is returned; it is not
        // persisted until addItem succeeds.
        return store.decodeParcelable("PREF_KEY_NAME_CLIPBOARD_CONTENT", ClipboardInfo::class.java, ClipboardInfo(arrayListOf()))!!
    }

    @JvmStatic
    fun addItem(clipboardItemInfo: ClipboardItemInfo) {
        val clipboardInfo = loadClipboardInfo()
        // A null list makes the comparison false, so nothing is written.
        if (clipboardInfo.itemInfoList?.add(clipboardItemInfo) == true) {
            store.encode("PREF_KEY_NAME_CLIPBOARD_CONTENT", clipboardInfo)
        }
    }

    @JvmStatic
    fun removeItem(clipboardItemInfo: ClipboardItemInfo) {
        val clipboardInfo = loadClipboardInfo()
        // Removal matches by equals and drops only the first match; when nothing matched, the
        // store is left untouched.
        if (clipboardInfo.itemInfoList?.remove(clipboardItemInfo) == true) {
            store.encode("PREF_KEY_NAME_CLIPBOARD_CONTENT", clipboardInfo)
        }
    }

    /**
     * 格式化为相对时间（1分钟内显示“刚刚”，后续按分钟显示“xx分钟前”，
     * 按小时显示“xx小时前”，超24小时显示“xx天前”，超一周显示“7天前”）
     * time的单位为ms
     */
    @JvmStatic
    fun formatRelativeTime(time: Long): String {
        val diff = System.currentTimeMillis() - time
        // A timestamp in the future yields an empty string.
        if (diff < 0) {
            return ""
        }

        val minute: Long = 60
        val mSecond: Long = 1000 //ms转second
        // sMinute is ms/60, and dividing by 1000 gives whole minutes: for example, diff 5,400,000
        // gives 90 minutes, which skips the minute branch, and 90/60 gives 1, so the result is
        // "1小时前".
        val sMinute = diff / minute

        //不足一分钟显示为'刚刚'
        val validMinuteAgo = (sMinute / mSecond).toInt()
        if (validMinuteAgo == 0) {
            return "刚刚"
        } else if (validMinuteAgo >= 1 && validMinuteAgo < 60) {
            return String.format("%d分钟前", validMinuteAgo)
        }

        val sHour = sMinute / 60
        val validHourAgo = (sHour / mSecond).toInt()
        if (validHourAgo >= 1 && validHourAgo < 24) {
            return String.format("%d小时前", validHourAgo)
        }

        val sDay = diff / 24 / 60 / 60 / mSecond //ms转天
        var validDayAgo = sDay.toInt()
        // Day counts are clamped, so 10 days becomes "7天前"; a diff of 24 hours or more gives at
        // least 1 day.
        if (validDayAgo > 7) {
            validDayAgo = 7
        }
        return if (validDayAgo in 1..7) {
            String.format("%d天前", validDayAgo)
        } else {
            ""
        }
    }

}
