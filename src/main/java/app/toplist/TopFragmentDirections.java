package app.toplist;

import com.brirevo.app.R;

import navargs.ActionToAccount;

/**
 * Safe Args directions from this screen (nav_main.xml).
 */
public class TopFragmentDirections {
    /**
     * Only static factories; no instances are made.
     */
    private TopFragmentDirections() {
    }

    public static ActionToAccount actionTopFragmentToAccount() {
        return new ActionToAccount(R.id.action_topFragment_to_account);
    }
}
