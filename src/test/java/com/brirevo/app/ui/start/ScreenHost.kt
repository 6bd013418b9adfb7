package com.brirevo.app.ui.start

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brirevo.app.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A plain activity in the app's theme (MainActivity stays behind its licence check). */
fun hostActivity(): AppCompatActivity =
    Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The rows a list shows now, laid out. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    return (0 until childCount).map { getChildAt(it) }
}
