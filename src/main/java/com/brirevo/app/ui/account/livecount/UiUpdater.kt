package com.brirevo.app.ui.account.livecount

import com.brirevo.app.data.model.Account

/* Helper callback bridge */
class UiUpdater(fragment: LiveCounterFragment) : Function1<Account, Unit> by { account: Account ->
    fragment.bindAccount(account)
}
