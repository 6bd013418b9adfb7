package events

import com.google.android.material.snackbar.Snackbar

/**
 * Shown by the main screen as a Snackbar for the given duration.
 */
class MessageEvent(val message: String, val duration: Int = Snackbar.LENGTH_LONG)

/**
 * Asks the screen that shows it to close.
 */
class CloseFragmentEvent

class LoadingEvent(val loading: Boolean)

class LaunchUrlEvent(val url: String)
