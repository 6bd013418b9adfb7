package com.brirevo.app.ui.account.livecount

/* Helper callback bridge */
class BiographyExpandedSetter(fragment: LiveCounterFragment) : Function1<Boolean, Unit> by { expanded: Boolean ->
    fragment.setBiographyExpanded(expanded)
}
