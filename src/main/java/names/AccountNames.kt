package names

import com.brirevo.app.data.model.Account

/**
 * Falls back to the username when the full name is null, empty or only whitespace.
 */
fun Account.displayName(): String {
    return if (fullName.isNullOrBlank()) username else fullName!!
}

// The same name in the forms the screens use: account.displayName and displayName(account).
val Account.displayName: String
    @JvmName("displayNameOf") get() = displayName()

@JvmName("displayNameFor")
fun displayName(account: Account): String = account.displayName()
