package com.brirevo.app.ui.account.livecount

/* Helper callback bridge */
class DescriptionToggleRef(fragment: LiveCounterFragment) : Function1<Boolean, Unit> by { expanded: Boolean ->
    fragment.setBiographyExpanded(expanded)
}
