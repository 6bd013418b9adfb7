package app.prireren

import android.app.Application
import android.os.Build
import android.util.Log

/**
 * The main class that must be initialized before using the PrirerenCore library
 */
class PrirerenCore {

    var debugMode = false

    var primaryColor = android.R.attr.colorPrimary
    /**
     * colorSecondary exists only from API 25 (N_MR1). Older devices reuse colorPrimary.
     */
    var secondaryColor =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            android.R.attr.colorSecondary
        } else android.R.attr.colorPrimary

    init {
        Log.i("PrirerenCore", "PrirerenCore library has been initialized successfully.")
        if (debugMode) Log.i("PrirerenCore", "Debugging mode has been enabled.")
    }

    private fun attachApplication(application: Application) {}

    companion object {
        /**
         * This is lateinit, so getInstance throws UninitializedPropertyAccessException until
         * initialize has run.
         */
        private lateinit var instance: PrirerenCore

        fun getInstance() = instance

        private fun setInstance(instance: PrirerenCore) {
            Companion.instance = instance
        }

        /**
         * Sets the application instance and other necessary parameters.
         * This must be done before other functions are to be called in the library.
         *
         * @param application The application instance to be set.
         */
        fun initialize(
            application: Application,
            debugMode: Boolean
        ) {
            // Each call replaces the instance with a new one, which drops any colors set earlier.
            setInstance(PrirerenCore())
            getInstance().attachApplication(application)
            getInstance().debugMode = debugMode
        }

        /**
         * Requires initialize to have run first. The values are stored as given, without checks.
         */
        fun setColors(primaryColor: Int, secondaryColor: Int) {
            getInstance().primaryColor = primaryColor
            getInstance().secondaryColor = secondaryColor
        }
    }
}
