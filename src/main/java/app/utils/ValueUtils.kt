package app.utils

/**
 * Returns value unchanged when expression is true, otherwise null.
 */
fun <T> valueIfTrue(expression: Boolean, value: T): T? {
    return if (expression) value else null
}

// The same in the form the items use: condition.valueIfTrue(value).
@JvmName("valueIfTrueOf")
fun <T> Boolean.valueIfTrue(value: T): T? = valueIfTrue(this, value)
