package app.core.base.common.modules.junkclean

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.network.BackgroundExecutor
import com.fenvobex.ql.znjsws.MarvApplication
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * The junk clean's store and work: the scan sums the files in the app's cache folders and keeps
 * that size (JUNK_CLEAN_LAST_SCAN_SIZE); the clean deletes those files, keeps the size it was given
 * (JUNK_CLEAN_LAST_CLEAN_SIZE) and adds the bytes it freed to JUNK_CLEAN_TOTAL_CLEAN_SIZE_SINCE_INSTALL.
 */
object JunkCleanPrefs {
    /**
     * The same default MMKV store as AppPrefs, so keys from both share one namespace.
     */
    val prefs: MMKV = MMKV.defaultMMKV()

    /** The size of the last scan, in bytes. */
    @JvmStatic
    fun getJunkSize(): Long = prefs.getLong("JUNK_CLEAN_LAST_SCAN_SIZE", 0L)

    fun readScanSize(): Long = getJunkSize()

    fun edit(): MMKV = prefs

    /**
     * Records the clean size and deletes the scanned files. Later calls of the same clean find
     * nothing left to delete, so the total grows once.
     */
    @Synchronized
    fun writeCleanSize(size: Long) {
        prefs.putLong("JUNK_CLEAN_LAST_CLEAN_SIZE", size)
        // Deletion runs on the calling thread, and the method is synchronized with other cleans.
        // The total grows by the bytes freed, not by the size passed in.
        val freed = walkCache(MarvApplication.context, true)
        prefs.putLong("JUNK_CLEAN_TOTAL_CLEAN_SIZE_SINCE_INSTALL", prefs.getLong("JUNK_CLEAN_TOTAL_CLEAN_SIZE_SINCE_INSTALL", 0L) + freed)
    }

    /** Measures the junk on BackgroundExecutor, then runs onScanned on the main thread. */
    fun scan(context: Context, onScanned: Runnable) {
        BackgroundExecutor.executor.execute {
            prefs.putLong("JUNK_CLEAN_LAST_SCAN_SIZE", walkCache(context, false))
            // The size is stored before onScanned is posted, so the callback reads the new value.
            Handler(Looper.getMainLooper()).post(onScanned)
        }
    }

    /**
     * Sums the sizes of the files under the internal and external cache folders; with delete, deletes
     * them and sums only the ones deleted. The folders stay.
     */
    private fun walkCache(context: Context, delete: Boolean): Long {
        // getExternalCacheDirs can hold null for a volume that is not mounted, hence the
        // filterNotNull below.
        val folders = listOf<File?>(context.cacheDir) + context.externalCacheDirs
        var sum = 0L
        for (folder in folders.filterNotNull()) {
            for (file in folder.walkTopDown().filter { it.isFile }) {
                val length = file.length()
                // The length is read before deleting, because a deleted file reports 0. A file
                // that fails to delete is not counted, so the total holds only bytes really freed.
                if (!delete || file.delete()) {
                    sum += length
                }
            }
        }
        return sum
    }
}
