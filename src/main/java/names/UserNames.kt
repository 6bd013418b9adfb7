/*
 * Chooses a user's shown name: the full name if present and not blank, otherwise the username.
 */
package names

import com.brirevo.app.data.model.User

fun User.displayName(): String {
    return if (fullName.isNullOrBlank()) username else fullName
}
