/*
 * Shows a confirmation dialog over the fragment's host activity and returns showConfirm's Boolean
 * result; an unattached fragment makes requireActivity throw.
 */
package app.fragments

import androidx.fragment.app.Fragment
import app.bundle.showConfirm

fun Fragment.showConfirmDialog(title: String, message: String = "", confirmButtonText: String = ""): Boolean {
    return showConfirm(requireActivity(), title, message, confirmButtonText)
}
