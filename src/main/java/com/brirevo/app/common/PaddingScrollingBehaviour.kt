/*
 * A scrolling-view behaviour for a view below an AppBarLayout. Besides the usual offsetting, it
 * keeps the view's bottom padding equal to the distance the app bar can still collapse. It caches
 * the app bar the first time a dependency changes.
 */
package com.brirevo.app.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class PaddingScrollingBehaviour : AppBarLayout.ScrollingViewBehavior {

    constructor() : super()

    /**
     * CoordinatorLayout needs this constructor to create the behaviour when a layout names it in
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var appBarLayout: AppBarLayout? = null

    /**
     * With totalScrollRange 200: top 0 (expanded) gives 200, top -80 gives 120, and top -200
     * (collapsed) gives 0.
     */
    private fun getScrollOffset(appBarLayout: AppBarLayout) = appBarLayout.totalScrollRange + appBarLayout.top

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // The first dependency is cast and kept, and later calls reuse it; a dependency that is
        // not an AppBarLayout throws ClassCastException.
        appBarLayout = appBarLayout ?: dependency as AppBarLayout

        val changed = super.onDependentViewChanged(parent, child, dependency)

        val scrollOffset = getScrollOffset(appBarLayout!!)
        // Comparing first skips setPadding and requestLayout when nothing moved, so a new layout
        // pass is not forced on every callback.
        val paddingChanged = scrollOffset != child.paddingBottom

        if (paddingChanged) {
            child.setPadding(
                    child.paddingLeft,
                    child.paddingTop,
                    child.paddingRight,
                    scrollOffset
            )

            child.requestLayout()
        }

        // Returning true if either the offset or the padding changed tells CoordinatorLayout the
        // child was modified.
        return (paddingChanged || changed)
    }
}
