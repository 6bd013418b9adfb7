package settings

import android.app.Application
import base.BaseViewModel

/**
 * The settings screen keeps its values in the preferences; its view model holds nothing more.
 */
class SettingsViewModel(application: Application) : BaseViewModel(application)
