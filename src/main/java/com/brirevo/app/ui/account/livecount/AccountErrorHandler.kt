package com.brirevo.app.ui.account.livecount

import app.status.AccountError

/* Helper callback bridge */
class AccountErrorHandler(fragment: LiveCounterFragment) : Function1<AccountError, Unit> by { error: AccountError ->
    fragment.showAccountError(error)
}
