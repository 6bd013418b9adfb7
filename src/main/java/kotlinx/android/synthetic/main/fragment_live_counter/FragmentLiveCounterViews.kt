// The view accessors the Kotlin Android Extensions plugin generates for layout fragment_live_counter.
package kotlinx.android.synthetic.main.fragment_live_counter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brirevo.app.R
import com.google.android.material.card.MaterialCardView
import com.robinhood.ticker.TickerView
import de.hdodenhof.circleimageview.CircleImageView

// As in the generated code, a view is looked up in the fragment's view and is null once that
// view is gone (the unchecked cast lets null through, like the plugin's platform types).
@Suppress("UNCHECKED_CAST")
private fun <T : View> Fragment.find(id: Int): T = view?.findViewById<View>(id) as T

/**
 * Each read looks the view up again, so hold the result rather than calling repeatedly. Async
 * callbacks that arrive after the view is destroyed get null here. A view of another class fails
 * only where it is used.
 */
val Fragment.container: LinearLayout get() = find(R.id.container)
val Fragment.avatarImageView: CircleImageView get() = find(R.id.avatarImageView)
val Fragment.followersCountTickerView: TickerView get() = find(R.id.followersCountTickerView)
val Fragment.followersTextView: TextView get() = find(R.id.followersTextView)
val Fragment.errorTextView: TextView get() = find(R.id.errorTextView)
val Fragment.postsIconImageView: ImageView get() = find(R.id.postsIconImageView)
val Fragment.postsCount: TextView get() = find(R.id.postsCount)
val Fragment.followingIconImageView: ImageView get() = find(R.id.followingIconImageView)
val Fragment.followingCount: TextView get() = find(R.id.followingCount)
val Fragment.descriptionCardView: MaterialCardView get() = find(R.id.descriptionCardView)
val Fragment.biographyHeadingTextView: TextView get() = find(R.id.biographyHeadingTextView)
val Fragment.biographyTextView: TextView get() = find(R.id.biographyTextView)
val Fragment.recommendedHeadingTextView: TextView get() = find(R.id.recommendedHeadingTextView)
val Fragment.recommendedAccountsRecyclerView: RecyclerView get() = find(R.id.recommendedAccountsRecyclerView)
