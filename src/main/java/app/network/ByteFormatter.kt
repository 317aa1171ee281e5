package app.network

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats a byte count as "<number> <unit>" (base 1024, at most two decimals, a dot as the decimal
 * sign in every locale), e.g. 1536 gives "1.5 KB".
 */
object ByteFormatter {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    @JvmStatic
    fun format(size: Long): String {
        var value = size.toDouble()
        var unit = 0
        // Decided on the value as shown (two decimals), so 1048575 bytes give "1 MB", not "1024 KB"
        while (Math.round(value * 100) >= 1024 * 100 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        // DecimalFormat rounds half-even to two decimals and drops trailing zeros, so 1536 gives
        // "1.5" and 2048 gives "2".
        val number = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value)
        return "$number ${UNITS[unit]}"
    }
}
