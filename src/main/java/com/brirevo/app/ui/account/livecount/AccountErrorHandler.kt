package com.brirevo.app.ui.account.livecount

import com.brirevo.app.common.errors.AccountError

/* Helper callback bridge */
class AccountErrorHandler(fragment: LiveCounterFragment) : Function1<AccountError, Unit> by { error: AccountError ->
    fragment.handleAccountError(error)
}
