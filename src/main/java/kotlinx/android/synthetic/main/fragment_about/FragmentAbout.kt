package kotlinx.android.synthetic.main.fragment_about

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brirevo.app.R

// The view accessors the Kotlin Android Extensions would generate for layout fragment_about (the
// ones AboutFragment uses), on the fragment's view.

val Fragment.appVersionTextView: TextView get() = requireView().findViewById(R.id.appVersionTextView)
/**
 * requireView throws before the fragment's view exists and after it is destroyed. Each read looks
 * the view up again.
 */
val Fragment.buildTextView: TextView get() = requireView().findViewById(R.id.buildTextView)
val Fragment.sendEmailItem: TextView get() = requireView().findViewById(R.id.sendEmailItem)
val Fragment.playStoreItem: TextView get() = requireView().findViewById(R.id.playStoreItem)
val Fragment.twitterItem: TextView get() = requireView().findViewById(R.id.twitterItem)
val Fragment.facebookItem: TextView get() = requireView().findViewById(R.id.facebookItem)
