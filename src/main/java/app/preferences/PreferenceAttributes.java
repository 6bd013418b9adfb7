package app.preferences;

import com.brirevo.app.R;

/**
 * The theme attribute that PreferenceFragmentBase reads (R.attr under this name).
 */
final class PreferenceAttributes {

    /**
     * Package-private, so only app.preferences reads this id.
     */
    static final int preferenceTheme = R.attr.preferenceTheme;
}
