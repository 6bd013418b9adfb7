/*
 * Adds no members to BaseViewModel; the Application argument is passed straight to its
 * constructor.
 */
package app.viewmodel

import android.app.Application
import base.BaseViewModel

class AppViewModel(application: Application) : BaseViewModel(application)
