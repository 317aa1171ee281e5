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
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        val number = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value)
        return "$number ${UNITS[unit]}"
    }
}
