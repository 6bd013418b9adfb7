package app.ui.common;

import com.brirevo.app.R;

/**
 * Constants which contain identifiers for theme attributes.
 */
public final class AttrResources {
    /**
     * An attribute id, not a colour; it has to be resolved against a theme.
     */
    public static final int colorPrimary = R.attr.colorPrimary;
}
