package component

import app.support2.AnalyticsTracker
import com.brirevo.app.App

/**
 * Hands the Application's shared objects to the screens; inject binds it to the running App.
 */
class AppComponent {
    private lateinit var app: App

    /**
     * This throws until inject has run, and also while app.analytics is null.
     */
    val analytics: AnalyticsTracker
        get() = app.analytics!!

    fun inject(app: App) {
        this.app = app
    }
}
