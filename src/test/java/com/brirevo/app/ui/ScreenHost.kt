package com.brirevo.app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brirevo.app.R
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Shows the main graph's destination [start] in a plain activity (the main one sits behind the
 * licence check) and returns the screen's fragment; its NavHostFragment is its parent.
 */
fun hostScreen(start: Int): Fragment {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    host.navController.graph = host.navController.navInflater.inflate(R.xml.nav_main).apply { startDestination = start }
    ShadowLooper.idleMainLooper()
    return host.childFragmentManager.fragments.single()
}
