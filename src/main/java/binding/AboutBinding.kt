package binding

import androidx.lifecycle.ViewModel

/**
 * What AboutFragment hands to BaseFragment as its view model class: the about screen reads its
 * views from the layout and keeps no state, so this holds nothing.
 */
class AboutBinding : ViewModel()
