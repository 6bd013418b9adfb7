/*
 * Forwards each initiated flag to the fragment as recommended-section visibility.
 */
package com.brirevo.app.ui.account.livecount

class InitiatedStatusHandler(fragment: LiveCounterFragment) : Function1<Boolean, Unit> by { initiated: Boolean ->
    fragment.setRecommendedVisible(initiated)
}
