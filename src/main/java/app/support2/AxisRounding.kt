/*
 * Rounds an integer up to a step size that depends on which magnitude band the value falls in. A
 * value that already sits on a step boundary moves up one full step. Both functions use the same
 * band limits: 10,000,000, 1,000,000, 100,000, 5,000 and 1,000. In each band, roundUpStep uses a
 * step ten times smaller than roundUpNice. Each value is divided as a Double, ceil'd, and
 * converted back to Int.
 */
package app.support2

import kotlin.math.ceil

object AxisRounding {

    /**
     * Rounds [value] up to the next multiple of a step that grows with its magnitude;
     * a value already on a step boundary moves up by one step.
     */
    fun roundUpNice(value: Int): Int {
        // 12,345,678 becomes 20,000,000, and 20,000,000 becomes 30,000,000.
        if (value > 10_000_000) {
            val rounded = (ceil(value.toDouble() / 10_000_000.0) * 10_000_000).toInt()
            return if (rounded != value) rounded else value + 10_000_000
        }
        if (value > 1_000_000) {
            val rounded = (ceil(value.toDouble() / 1_000_000.0) * 1_000_000).toInt()
            return if (rounded != value) rounded else value + 1_000_000
        }
        if (value > 100_000) {
            val rounded = (ceil(value.toDouble() / 100_000.0) * 100_000).toInt()
            return if (rounded != value) rounded else value + 100_000
        }
        // This band starts at 5,001 but uses a step of 10,000, so 5,001 becomes 10,000 and 10,000
        // becomes 20,000.
        if (value > 5_000) {
            val rounded = (ceil(value.toDouble() / 10_000.0) * 10_000).toInt()
            return if (rounded != value) rounded else value + 10_000
        }
        if (value > 1_000) {
            val rounded = (ceil(value.toDouble() / 1_000.0) * 1_000).toInt()
            return if (rounded != value) rounded else value + 1_000
        }
        // Zero and negative values fall through to this step of 100: 0 becomes 100, 250 becomes
        // 300, 1,000 becomes 1,100 and -150 becomes -100.
        val rounded = (ceil(value.toDouble() / 100.0) * 100).toInt()
        return if (rounded != value) rounded else value + 100
    }

    /**
     * Like [roundUpNice], but with steps one order of magnitude finer.
     */
    fun roundUpStep(value: Int): Int {
        // 12,345,678 becomes 13,000,000, and 13,000,000 becomes 14,000,000.
        return when {
            value > 10_000_000 -> {
                val r = (ceil(value.toDouble() / 1_000_000.0) * 1_000_000).toInt()
                if (r == value) value + 1_000_000 else r
            }
            value > 1_000_000 -> {
                val r = (ceil(value.toDouble() / 100_000.0) * 100_000).toInt()
                if (r == value) value + 100_000 else r
            }
            value > 100_000 -> {
                val r = (ceil(value.toDouble() / 10_000.0) * 10_000).toInt()
                if (r == value) value + 10_000 else r
            }
            // 5,001 becomes 6,000, and 6,000 becomes 7,000.
            value > 5_000 -> {
                val r = (ceil(value.toDouble() / 1_000.0) * 1_000).toInt()
                if (r == value) value + 1_000 else r
            }
            value > 1_000 -> {
                val r = (ceil(value.toDouble() / 100.0) * 100).toInt()
                if (r == value) value + 100 else r
            }
            else -> {
                // 0 becomes 10, and 47 becomes 50.
                val r = (ceil(value.toDouble() / 10.0) * 10).toInt()
                if (r == value) value + 10 else r
            }
        }
    }
}
