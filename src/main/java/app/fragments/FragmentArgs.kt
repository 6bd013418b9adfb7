/*
 * Builds a fragment's arguments bundle from key-value pairs and returns that fragment for
 * chaining.
 */
package app.fragments

import androidx.fragment.app.Fragment
import app.bundle.bundleOf

inline fun <T : Fragment> T.withArguments(vararg args: Pair<String, Any?>) = apply {
    arguments = bundleOf(*args)
}
