package base

/**
 * The menu's name for the preference screens' base.
 */
typealias BaseViewModelFragment<VM> = BasePreferenceFragment<VM>
