/*
 * Extensions that let a fragment restyle its host activity: the action bar colour and title, and
 * the bottom navigation tint. Each works only when the fragment's activity is a BaseActivity. When
 * it is detached or is another type of activity, the call does nothing.
 */
package app.support2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brirevo.app.R
import com.brirevo.app.ui.common.base.BaseActivity

/**
 * The fragment's activity is cast to BaseActivity, and nothing happens if that cast fails.
 */
fun Fragment.setActionBarColor(color: Int) {
    (this.activity as? BaseActivity)?.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
}

fun Fragment.setActionBarTitle(title: String) {
    (this.activity as? BaseActivity)?.supportActionBar?.setTitle(title)
}

fun Fragment.tintBottomNavigation(color: Int) {
    // Also does nothing if R.id.mainNavigation is missing or is not a BottomNavigationView, or if
    // it has no icon tint list.
    val mainNavigation = (this.activity as? BaseActivity)?.findViewById<View>(R.id.mainNavigation) as? BottomNavigationView
    val colorStateList = mainNavigation?.itemIconTintList
    if (mainNavigation != null && colorStateList != null) {
        val navSelected = color
        // The unchecked colour is kept from the current tint list, with black used when that list
        // has no entry for the unchecked state.
        val navUnselected = colorStateList.getColorForState(intArrayOf(-android.R.attr.state_checked), Color.BLACK)
        // ColorStateList takes the first state spec that matches, so checked items get the new
        // colour and all others get the unchecked colour. The same list then replaces the item
        // text colours too.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        val colors = intArrayOf(navSelected, navUnselected)
        val navigationItemCL = ColorStateList(states, colors)
        mainNavigation.itemIconTintList = navigationItemCL
        mainNavigation.itemTextColor = navigationItemCL
    }
}
