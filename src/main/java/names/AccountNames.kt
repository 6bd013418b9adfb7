package names

import com.brirevo.app.data.model.Account

/**
 * Falls back to the username when the full name is null, empty or only whitespace.
 */
fun Account.displayName(): String {
    return if (fullName.isNullOrBlank()) username else fullName!!
}
