package com.brirevo.app.ui

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brirevo.app.R
import com.google.android.material.appbar.AppBarLayout
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Shows the main graph's destination [start] under an app bar in a plain activity (the main one
 * sits behind the licence check) and returns the screen's fragment; its parent is the NavHostFragment.
 */
fun hostScreen(start: Int): Fragment {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.setContentView(LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        addView(AppBarLayout(activity).apply { id = R.id.mainAppBarLayout })
        addView(FrameLayout(activity).apply { id = R.id.navigationHostFragment }, -1, -1)
    })
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(R.id.navigationHostFragment, host).commitNow()
    host.navController.graph = host.navController.navInflater.inflate(R.xml.nav_main).apply { startDestination = start }
    ShadowLooper.idleMainLooper()
    return host.childFragmentManager.fragments.single()
}
