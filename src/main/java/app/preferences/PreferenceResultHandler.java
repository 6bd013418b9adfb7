package app.preferences;

import android.content.Intent;

import androidx.preference.Preference;

/**
 * Interface for {@link Preference}s which also
 * need to receive activity results and clicks that the
 * preference fragment did not handle itself.
 */
public interface PreferenceResultHandler
{

    /**
     * Called when a click on the preference was not handled by
     * the {@link PreferenceFragmentBase}.
     *
     * @param preferenceFragment The {@link PreferenceFragmentBase}
     */
    void handleDialogPreference(PreferenceFragmentBase preferenceFragment, Preference preference);

    /**
     * Receives the activity result forwarded by the preference fragment.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
