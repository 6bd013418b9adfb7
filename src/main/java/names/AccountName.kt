package names

import com.brirevo.app.data.model.Account

/**
 * The name the alert messages show for an account: its display name.
 */
val Account.name: String
    get() = displayName()
