package com.brirevo.app.ui.account.livecount

/* Helper callback bridge */
class FollowersCountSetter(fragment: LiveCounterFragment) : Function1<Int, Unit> by { count: Int ->
    fragment.setFollowersCount(count)
}
