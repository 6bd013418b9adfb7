package com.brirevo.app

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.ids.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildJoiningTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pinnedIdsAndResourcesResolveThroughTheAppsResources() {
        // The numbers the code reads from ViewIds are the ids aapt gave the app's resources.
        assertEquals("mainToolbar", context.resources.getResourceEntryName(ViewIds.mainToolbar))
        assertEquals(R.id.adViewContainer, ViewIds.adViewContainer)
        val root = FrameLayout(context).apply { addView(FrameLayout(context).apply { id = R.id.recyclerView }) }
        // The pinned id finds the view given R.id.recyclerView, so both are the same number.
        assertSame(root.getChildAt(0), root.findViewById(ViewIds.recyclerView))

        // App strings and the library theme the app style extends both come from the merged table.
        assertEquals("The request timed out. Please try again.", context.getString(R.string.error_timeout))
        val themed = ContextThemeWrapper(context, R.style.AppTheme)
        val colors = themed.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
        // The theme's colorPrimary must resolve to the app's own color resource.
        assertEquals(context.getColor(R.color.colorPrimary), colors.getColor(0, 0))
        colors.recycle()
    }
}
