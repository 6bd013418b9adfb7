package recent;

import com.brirevo.app.R;

import navargs.ActionToAccount;

/**
 * Safe Args directions from this screen (nav_main.xml).
 */
public class RecentFragmentDirections {
    private RecentFragmentDirections() {
    }

    /**
     * The resource id names this screen's action in nav_main.xml.
     */
    public static ActionToAccount actionRecentFragmentToAccount() {
        return new ActionToAccount(R.id.action_recentFragment_to_account);
    }
}
