package app.utils

/**
 * Returns value unchanged when expression is true, otherwise null.
 */
fun <T> valueIfTrue(expression: Boolean, value: T): T? {
    return if (expression) value else null
}
