package app.utils

import android.content.res.Resources
import android.graphics.Color
import java.text.NumberFormat

fun darkenColor (color: Int): Int {
    val alpha = Color.alpha(color)
    // Each channel is scaled to 80%, so 200 becomes 160. Alpha is kept as is.
    val red = Math.round(Color.red(color) * 0.8)
    val green = Math.round(Color.green(color) * 0.8)
    val blue = Math.round(Color.blue(color) * 0.8)

    return Color.argb(
        alpha,
        Math.min(red, 255L).toInt(),
        Math.min(green, 255L).toInt(),
        Math.min(blue, 255L).toInt()
    )
}

// The same in the form the screens use: color.darkenColor().
@JvmName("darkenColorOf")
fun Int.darkenColor(): Int = darkenColor(this)

fun formatNumber(number: Int): String {
    return NumberFormat.getNumberInstance().format(number)
}

// The same formatting in the forms the callers use: count.formatNumber() and count.formatNumber.
@JvmName("formatNumberOf")
fun Int.formatNumber(): String = formatNumber(this)

val Int.formatNumber: String
    get() = formatNumber(this)

/**
 * Uses the system density and truncates toward zero, so 30 px at density 2.0 gives 15.
 */
fun Int.pxToDp() : Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Density-independent pixels to pixels, with the system density: 16 dp at density 2.0 gives 32.
 */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
