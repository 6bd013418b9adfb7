package app.support

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

object LocaleHelper {
    /**
     * Falls back to the device language when none was chosen.
     */
    fun getSavedLanguage(context: Context): String {
        // Check for the selected language in SharedPreferences
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString("app_language", Locale.getDefault().language)!!
    }

    /**
     * Wraps the context with the saved locale.
     * @param context The current context.
     * @return A wrapped context with the correct locale.
     */
    fun wrapContext(context: Context): Context {
        val languageCode = getSavedLanguage(context)
        return wrapContextWithLanguage(context, languageCode)
    }

    /**
     * Wraps the context with a specified language code.
     * @param context The current context.
     * @param languageCode A string representing the language code.
     * @return A wrapped context with the applied locale.
     */
    fun wrapContextWithLanguage(context: Context, languageCode: String): Context {
        // Create a localized context based on the selected language
        return createLocalizedContext(context, languageCode)
    }

    /**
     * Creates a localized context using the selected language.
     * @param context The current context.
     * @param languageCode A string representing the language code.
     * @return A context with the specified locale applied.
     */
    fun createLocalizedContext(context: Context, languageCode: String): Context {
        // Create a Locale object with the specified language code
        val locale = Locale(languageCode)
        // Also changes the process-wide default, affecting formatting outside this context.
        Locale.setDefault(locale)  // Set the default locale for the application

        val resources = context.resources
        // Copies the configuration so the original resources stay unchanged.
        val configuration = Configuration(resources.configuration)  // Get current resources configuration
        configuration.setLocale(locale)  // Apply the new locale

        // Create and return a new context with the updated configuration
        return context.createConfigurationContext(configuration)
    }
}
