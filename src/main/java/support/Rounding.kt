package support

import app.support2.AxisRounding

/**
 * The alert sheet's goal suggestions: AxisRounding's roundings in the form count.roundUpStep().
 */
fun Int.roundUpStep(): Int = AxisRounding.roundUpStep(this)

/**
 * The same extension form, over AxisRounding.roundUpNice.
 */
fun Int.roundUpNice(): Int = AxisRounding.roundUpNice(this)
