package app.preferences;

import com.brirevo.app.R;

/**
 * The style that PreferenceFragmentBase falls back to (R.style under this name).
 */
final class PreferenceStyles {

    /**
     * Package-private, so only app.preferences reads this id.
     */
    static final int PreferenceThemeOverlay = R.style.PreferenceThemeOverlay;
}
