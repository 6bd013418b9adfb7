package search;

import com.brirevo.app.R;

import navargs.ActionToAccount;

/**
 * Safe Args directions from this screen (nav_main.xml).
 */
public class SearchFragmentDirections {
    private SearchFragmentDirections() {
    }

    /**
     * The resource id names this screen's action in nav_main.xml.
     */
    public static ActionToAccount actionSearchFragmentToAccount() {
        return new ActionToAccount(R.id.action_searchFragment_to_account);
    }
}
