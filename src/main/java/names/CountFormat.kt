package names

import kotlin.math.ln
import kotlin.math.pow

// Shortens counts of 1000 and more to one decimal with a K, M, G, T, P or E suffix.
fun formatCount(count: Int): String {
    if (count < 1000) return "" + count
    // Picks the power of 1000 to divide by, e.g. 1500 gives exp 1, so "1.5K".
    val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
    return String.format("%.1f%c", count / 1000.0.pow(exp.toDouble()), "KMGTPE"[exp - 1])
}

// The same in the form the items use: count.formatCount().
@JvmName("formatCountOf")
fun Int.formatCount(): String = formatCount(this)
