// The view accessors the Kotlin Android Extensions plugin generates for layout activity_account.
package kotlinx.android.synthetic.main.activity_account

import android.app.Activity
import android.widget.FrameLayout
import com.brirevo.app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Each read looks the view up again. On an activity without these ids, the null result throws
 * here.
 */
val Activity.mainToolbar: MaterialToolbar get() = findViewById(R.id.mainToolbar)

val Activity.mainNavigation: BottomNavigationView get() = findViewById(R.id.mainNavigation)

val Activity.adViewContainer: FrameLayout get() = findViewById(R.id.adViewContainer)
