package accounts;

import com.brirevo.app.R;

import navargs.ActionToAccount;

/**
 * Safe Args directions from this screen (nav_main.xml).
 */
public class StartFragmentDirections {
    /**
     * Only static factories; no instances are made.
     */
    private StartFragmentDirections() {
    }

    public static ActionToAccount actionStartFragmentToAccount() {
        return new ActionToAccount(R.id.action_startFragment_to_account);
    }
}
