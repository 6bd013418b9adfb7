/*
 * Shows one account's follower count as a live ticker with its avatar, biography, post and
 * following counts, recommended accounts and menu actions. onCreate takes the username from the
 * activity's launch extras into an activity-scoped view model and starts loading the account.
 * onResume registers a handler object on each LiveData, and the internal methods below are the
 * entry points that render account data, counts, recommendations and errors. The avatar Glide
 * loads is stored in the view model and tints the screen with a Palette color. The menu kept from
 * onCreateOptionsMenu lets later account binding switch the favorite star, and recommendation
 * loading runs between onResume and onPause.
 */
package com.brirevo.app.ui.account.livecount

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.data.model.Account
import com.brirevo.app.ui.account.fullscreen.FullscreenActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.robinhood.ticker.TickerUtils
import kotlinx.android.synthetic.main.fragment_live_counter.*
import base.BaseFragment
import logging.Logger
import livedata.observe
import app.status.AccountError
import names.displayName
import extensions.toAvatar
import app.accounts.items.RecommendedAccountItem
import navargs.LiveCounterFragmentArgs
import app.support2.BitmapUtils
import com.brirevo.app.common.utils.GlideApp
import app.support2.PermissionHelper
import app.support2.setActionBarColor
import app.support2.setActionBarTitle
import app.support2.tintBottomNavigation
import app.utils.darkenColor
import app.utils.formatNumber
import app.utils.valueIfTrue
import viewmodel.LiveCounterViewModel
import java.io.File

/**
 * The view model class goes to BaseFragment, but onCreate replaces viewModel with the instance
 * scoped to the host activity, so its state outlives this fragment's recreation and is the same
 * object any other fragment of that activity gets for this class.
 */
class LiveCounterFragment : BaseFragment<LiveCounterViewModel>(LiveCounterViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws when the fragment is not attached, because there is then no activity to scope the
        // view model to.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(viewModelClass)

        // Arguments come from the host activity's intent extras, not from the fragment's own
        // arguments; the !! throws when the intent carries no extras.
        args = LiveCounterFragmentArgs.fromBundle(requireActivity().intent?.extras!!)

        // A name already held by the view model wins, for example after recreation. Otherwise the
        // first non-null of args.username, args.account.username and args.user.username is used.
        if (viewModel.username.isNullOrBlank()) {
            viewModel.username = args.username ?: args.account?.username ?: args.user?.username
        }

        // The account is loaded only when none is cached, so recreation does not refetch it;
        // username!! throws if none of the three sources supplied a name.
        if (viewModel.account.value == null) {
            viewModel.loadAccount(viewModel.username!!)
        }

        // The interstitial ad is requested only at the DEFAULT permission level; other levels load
        // no ad.
        if (PermissionPrefs.getPermissionLevel(requireContext()) == PermissionPrefs.PermissionLevel.DEFAULT) {
            InterstitialAd.load(
                requireContext(),
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        // The ad is stored even when the recheck below decides not to show it.
                        interstitialAd = ad
                        // The permission level is checked again because it may have changed while
                        // the ad was loading; a fragment left meanwhile shows no ad.
                        if (isAdded && PermissionPrefs.getPermissionLevel(requireContext()) == PermissionPrefs.PermissionLevel.DEFAULT) {
                            interstitialAd.show(requireActivity())
                        }
                    }
                })
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Kept so bindAccount can switch the star icon once the account arrives; it stays null
        // until the menu is created, which is why bindAccount reaches it with ?.
        this.menu = menu

        inflater.inflate(R.menu.menu_account_actions, menu)

        super.onCreateOptionsMenu(menu, inflater)

        // A filled star marks a username already in the repository; otherwise the icon from the
        // menu resource stays.
        if (accountRepository.findById(viewModel.username!!) != null) {
            menu.findItem(R.id.action_save_account).setIcon(R.drawable.ic_star)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_counter, container, false)
    }

    private var destinationListener: NavController.OnDestinationChangedListener? = null

    /**
     * Both callbacks return false, so Glide still places the loaded bitmap or the error drawable
     * into the ImageView itself.
     */
    private val avatarListener: RequestListener<Bitmap> = object : RequestListener<Bitmap> {
        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // A failed or null resource stores a null avatar, which later stops sharing and leaves
            // shortcuts without an icon.
            viewModel.setAvatar(resource?.toAvatar())

            resource?.let { avatar ->

                if (preferences.getBoolean(
                        "showAccountColorInLayout",
                        true
                    )
                ) {
                    Palette.from(avatar).generate().let { palette ->

                        val vibrant: Int = palette.vibrantSwatch?.rgb
                            ?: palette.darkVibrantSwatch?.rgb
                            ?: Color.DKGRAY

                        // Stored so the fullscreen extras and the retry Snackbar can reuse the
                        // same color.
                        viewModel.accountColor.value = vibrant

                        setActionBarColor(vibrant)

                        // The status bar gets a darker shade of the same color, set through
                        // darkenColor.
                        activity?.window?.statusBarColor = vibrant.darkenColor()
                        tintBottomNavigation(vibrant)

                        // Safe calls because this callback can arrive after the view has been
                        // destroyed, when these synthetic views resolve to null.
                        biographyHeadingTextView?.setTextColor(vibrant)
                        postsIconImageView?.setColorFilter(vibrant)
                        followingIconImageView?.setColorFilter(vibrant)
                    }
                }
            }
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean
        ): Boolean {
            // Load failures are only recorded to Crashlytics; the error drawable from the request
            // options is shown.
            e?.let { crashlytics.recordException(it) }
            return false
        }
    }

    /**
     * Created in setupViews; showRecommended before that would throw on the uninitialized
     * property.
     */
    lateinit var itemAdapter: ItemAdapter<RecommendedAccountItem>

    lateinit var layoutManager: LinearLayoutManager

    internal fun showRecommended(accounts: List<RecommendedAccountItem>) {

        // The heading and list are added as targets so their appearance and disappearance inside
        // container is animated.
        transition.apply {
            addTarget(recommendedHeadingTextView)
            addTarget(recommendedAccountsRecyclerView)
        }.also { transition ->
            TransitionManager.beginDelayedTransition(container, transition)
        }

        // An empty list clears the adapter and hides both views, so no heading stays above an
        // empty row.
        if (accounts.isEmpty()) {
            itemAdapter.clear()
            recommendedHeadingTextView.visibility = View.GONE
            recommendedAccountsRecyclerView.visibility = View.GONE
        } else {
            // FastAdapterDiffUtil compares the new list with the current items and applies only
            // the differences.
            FastAdapterDiffUtil.set(itemAdapter, accounts)
            // The heading names the loaded account; before it loads, displayName is passed as
            // null.
            recommendedHeadingTextView.text = getString(
                R.string.recommended_by,
                viewModel.account.value?.displayName
            )

            recommendedHeadingTextView.visibility = View.VISIBLE
            recommendedAccountsRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Both branches cancel first; showing cancels any pending request before starting a fresh one,
     * and hiding only cancels.
     */
    internal fun setRecommendedVisible(visible: Boolean) {
        if (!visible) {
            viewModel.cancelRecommended()
            recommendedHeadingTextView.visibility = View.GONE
            recommendedAccountsRecyclerView.visibility = View.GONE
        } else {
            viewModel.cancelRecommended()
            viewModel.loadRecommended()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Until the account has loaded (isInitiated), every menu action goes unhandled, including
        // the ones falling to the superclass.
        if (!viewModel.isInitiated.value!!) {
            // isInitiated must already hold a value; the !! throws while it is null.
            return false
        }

        return when (item.itemId) {

            R.id.action_save_account -> {
                // Acts as a toggle: a stored account opens the removal dialog, an unknown one is
                // added at once. Either way the selection counts as handled.
                accountRepository.findById(viewModel.username!!)?.let {
                    showRemoveDialog(item)
                } ?: run {
                    addFavorite(item)
                }
                true
            }

            R.id.action_fullscreen -> {
                // Without a loaded account nothing opens and only a Crashlytics log line is
                // written.
                viewModel.account.value?.let {

                    val intent = Intent(context,FullscreenActivity::class.java)

                    intent.putExtra("full_account", viewModel.account.value)
                    intent.putExtra("account_color", viewModel.accountColor.value)
                    intent.putExtra("account_followers", viewModel.followersCount.value)

                    // Pairs the avatar, label and ticker with transition names so the started
                    // activity can animate these shared views.
                    val options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity as FragmentActivity,
                            Pair(avatarImageView, "avatarImageView"),
                            Pair(followersTextView, "followersTextView"),
                            Pair(followersCountTickerView, "followersCountTickerView")
                        )

                    (activity as FragmentActivity).startActivity(
                        intent,
                        options.toBundle()
                    )

                } ?: run {
                    crashlytics.log("User opened fullscreen, but account wasn't available: ${args.username}")
                }
                true
            }

            R.id.action_share -> {
                showShareDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * Saves the account, fills the star, adds a launcher shortcut and confirms with a Snackbar.
     * Any exception shows an error Snackbar whose retry action calls this method again with the
     * same menu item.
     */
    private fun addFavorite(item: MenuItem) {
        try {
            viewModel.markFavorite()

            item.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_star))

            // Dynamic shortcuts exist from API 25 onward; one is added only while the repository
            // reports fewer than five entries, counted after markFavorite has run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && accountRepository.getAll() != null) {
                if (accountRepository.getAll()!!.size < 5) {
                    // The shortcut id is the username, the same id showRemoveDialog passes to
                    // removeDynamicShortcuts; the avatar icon is set only when one has loaded.
                    val shortcut = ShortcutInfo.Builder(context, viewModel.account.value!!.username)
                        .setShortLabel(viewModel.account.value!!.displayName)
                        .setLongLabel(getString(
                            R.string.shortcut_longlabel,
                            viewModel.account.value?.displayName
                        ))
                        .setIntent(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("brirevo://searchResult/${viewModel.account.value!!.username}")
                            )
                        )
                        .also { shortcut ->
                            viewModel.avatar?.let { avatar ->
                                shortcut.setIcon(Icon.createWithBitmap(avatar))
                            }
                        }.build()

                    // getSystemService may return null, and then no shortcut is added without any
                    // error.
                    ContextCompat.getSystemService(requireContext(), ShortcutManager::class.java)?.addDynamicShortcuts(
                        arrayListOf(shortcut)
                    )
                }
            }

            analyticsTracker?.trackEvent("LiveCounterFragment", "AddedFavoriteUserName", "${viewModel.account.value?.displayName}")

            Snackbar.make(
                container,
                getString(
                    R.string.msg_added_to_saved_accounts,
                    viewModel.account.value?.displayName
                ),
                3000
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Snackbar.make(
                container,
                getString(R.string.err_saving_account_failed),
                3000
            ).also { snackbar ->
                snackbar.setAction(getString(R.string.retry)) { addFavorite(item) }
                snackbar.setActionTextColor(viewModel.accountColor.value!!)
            }.show()
        }
    }

    /**
     * Asks before removing; confirming deletes the repository entry, removes the shortcut with the
     * username id, shows a Snackbar and resets the outline star. Cancel only closes the dialog.
     */
    private fun showRemoveDialog(item: MenuItem) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.dialog_remove_account_title))
            setMessage(
                getString(
                    R.string.dialog_remove_account_desc,
                    viewModel.account.value?.displayName
                )
            )
            setPositiveButton(getString(R.string.remove)) { dialogInterface: DialogInterface, _ ->

                accountRepository.deleteById(viewModel.username!!)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    ContextCompat.getSystemService(context, ShortcutManager::class.java)?.removeDynamicShortcuts(
                        arrayListOf(viewModel.account.value!!.username)
                    )
                }

                Snackbar.make(
                    container,
                    getString(
                        R.string.msg_saved_account_removed,
                        viewModel.account.value?.displayName
                    ),
                    3000
                ).show()
                item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_star_border))

                analyticsTracker?.trackEvent("LiveCounterFragment","RemovedFavoriteUsername", viewModel.account.value!!.username)

                dialogInterface.dismiss()
            }
            setNegativeButton(getString(R.string.btn_cancel)) { dialogInterface: DialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }.show()
    }

    /**
     * The ticker animates between the old and new formatted text using the digit list set in
     * setupViews.
     */
    internal fun setFollowersCount(followers: Int) {
        followersCountTickerView.text = followers.formatNumber()
    }

    override fun onPause() {
        super.onPause()

        // Pairs with onResume, which starts the recommendation request again once the account is
        // initiated.
        viewModel.cancelRecommended()
    }

    /**
     * Builds the views once: options menu, ticker characters, biography toggle and the horizontal
     * recommended list with its adapter.
     */
    override fun setupViews() {
        setHasOptionsMenu(true)

        // The ticker animates only through characters in its lists, so the number list must be set
        // before counts arrive.
        followersCountTickerView.setCharacterLists(TickerUtils.provideNumberList())

        descriptionCardView.setOnClickListener {
            // Flips the LiveData value; the !! needs it to hold an initial value.
            viewModel.isBiographyExpanded.value = !viewModel.isBiographyExpanded.value!!
        }

        itemAdapter = ItemAdapter()

        val fastAdapter = FastAdapter.with(itemAdapter).apply {
            // A click is passed to the view model and tracked; returning true marks it consumed.
            onClickListener = { view: View?, adapter: IAdapter<RecommendedAccountItem>, item: RecommendedAccountItem, position: Int ->
                viewModel.onRecommendedClicked(item)
                analyticsTracker?.trackEvent(
                    "LiveCounterFragment",
                    "OpenedRecommendedAccount:",
                    item.account!!.username
                )
                true
            }
        }

        // Horizontal, not reversed, so recommendations scroll sideways from left to right.
        layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        recommendedAccountsRecyclerView.adapter = fastAdapter
        recommendedAccountsRecyclerView.layoutManager = layoutManager

        // The spacer decoration is added only when the drawable resolves.
        DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL)
            .also { d ->
                ContextCompat.getDrawable(requireContext(), R.drawable.item_spacer_hori)?.let { drawable ->
                    d.setDrawable(drawable)
                    recommendedAccountsRecyclerView.addItemDecoration(d)
                }
            }

    }

    /**
     * Collapsed shows a single line ending in an ellipsis; expanded lifts the one-line limit, with
     * the change animated inside container.
     */
    internal fun setBiographyExpanded(isExpanded: Boolean) {

        TransitionManager.beginDelayedTransition(
            container
        )

        biographyTextView.isSingleLine = !isExpanded
        biographyTextView.ellipsize = (!isExpanded).valueIfTrue(TextUtils.TruncateAt.END)
    }

    /**
     * Renders a loaded account: title, avatar, biography card, star icon, destination label and
     * the three counts.
     */
    internal fun bindAccount(account: Account) {
        setActionBarTitle(account.displayName)

        val options = RequestOptions()
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar)

        account.profileAvatar?.let {
            // Each avatar request carries an origin header, and the listener receives the bitmap
            // before it reaches the image view.
            val headers = LazyHeaders.Builder()
                .addHeader("origin", "com.brirevo.app")
                .build()

            GlideApp
                .with(requireContext())
                .asBitmap()
                .load(GlideUrl(it, headers))
                .apply(options)
                .listener(avatarListener)
                .into(avatarImageView)

        }

        // A null or blank biography hides the whole card.
        if (account.biography.isNullOrBlank()) {
            descriptionCardView.visibility = View.GONE
        } else {
            biographyTextView.text = account.biography
            descriptionCardView.visibility = View.VISIBLE
        }

        if (accountRepository.findById(viewModel.username!!) != null) {
            menu?.findItem(R.id.action_save_account)?.setIcon(R.drawable.ic_star)
        } else {
            menu?.findItem(R.id.action_save_account)?.setIcon(R.drawable.ic_star_border)
        }

        // The previous listener is removed before a new one is added, so binding repeatedly leaves
        // only one listener relabelling destinations.
        destinationListener?.let {
            findNavController().removeOnDestinationChangedListener(it)
        }

        // On every destination change the listener sets that destination's label to this account's
        // display name.
        destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            destination.label = account.displayName
        }

        findNavController().addOnDestinationChangedListener(destinationListener!!)

        // Counts are formatted with formatNumber; followers go through the animated ticker, posts
        // and following are set as plain text.
        setFollowersCount(account.followers)

        postsCount.text = account.posts.formatNumber()
        followingCount.text = account.following.formatNumber()
    }

    /**
     * Shares only with a loaded account and context. After the storage permission request, it
     * shares only when both the avatar and the follower count exist; otherwise nothing happens.
     */
    private fun showShareDialog() {
        viewModel.account.value?.let { account ->
            context?.let {
                analyticsTracker?.trackEvent("LiveCounterFragment", "ShareAccountImage", "false")
                analyticsTracker?.trackEvent("LiveCounterFragment","SharedUsername", account.username)

                activity?.let { activity ->
                    PermissionHelper.requestStoragePermission(activity) { isGranted: Boolean ->
                        if (viewModel.avatar != null && viewModel.followersCount.value != null) {
                            // The permission result is passed on, so a refusal still shares text
                            // without an image.
                            shareAccountImage(account.username, account.displayName, viewModel.avatar!!, viewModel.followersCount.value!!.formatNumber(), isGranted)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts as a plain text share. With permission it composes a card: the avatar drawn on the
     * background at an offset of -130, the follower text at size 38 bold, the display name at size
     * 10. It then saves a PNG and switches to an image share.
     */
    internal fun shareAccountImage(username: String, displayName: String, profileBitmap: Bitmap, followers: String, hasPermission: Boolean) {

        val shareIntent = Intent()
        shareIntent.type = "text/plain"


        if (hasPermission) {
            // Only when the background resource decodes; otherwise the share stays text only.
            BitmapFactory.decodeResource(resources, R.drawable.x_share_bg)?.let { shareImage ->
                BitmapUtils.overlayAvatar(
                    requireContext(),
                    shareImage,
                    avatar = profileBitmap,
                    x = 0,
                    y = -130
                ).let {
                    BitmapUtils.drawText(requireContext(),it,  followers, 38, Typeface.DEFAULT_BOLD,0, 10)
                }.let {
                    BitmapUtils.drawText(requireContext(),it, displayName, 10, Typeface.DEFAULT,0, -18)
                }.also { bitmap ->

                    val shareDir = File("${Environment.getExternalStorageDirectory()}${File.separator}brirevo")

                    // The folder under external storage is reused when present or created; if
                    // neither works, the share falls back to text.
                    if (shareDir.exists() || shareDir.mkdirs()) {
                        // The millisecond timestamp gives each saved card its own file name.
                        val filename = "brirevo-${System.currentTimeMillis()}.png"
                        BitmapUtils.saveBitmap(
                            shareDir,
                            filename,
                            bitmap,
                            format = Bitmap.CompressFormat.PNG,
                            quality = 100
                        ).also { file: File? ->

                            file?.let {
                                // The file is exposed through the FileProvider authority, so the
                                // receiving app reads a content URI, not a file path.
                                val uri = FileProvider.getUriForFile(requireContext(), "com.brirevo.app.provider", file)
                                shareIntent.type = "image/*"
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            }
                        }
                    } else {
                        Logger.error(logTag, "Couldn't create target directory. Most likely not granted permissions :(")
                    }
                }
            }
        }

        // The action and text are set after the image step, so both image and text-only shares
        // carry the same message built from display name, followers and username.
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(
                R.string.msg_share_tweet,
                displayName,
                followers,
                username
            )
        )

        // The system chooser lets the user pick the target app; without a context nothing is sent.
        context?.let {
            it.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context?.getString(R.string.title_share_intent)
                )
            )
        }
    }

    /**
     * Assigned in onCreate from the activity's extras; reading it earlier throws.
     */
    lateinit var args: LiveCounterFragmentArgs
    var menu: Menu? = null

    /**
     * Used by the avatar listener and the fullscreen action to record failures and log lines.
     */
    internal var crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Tracks the screen and registers one handler per LiveData; each handler is built with this
     * fragment.
     */
    override fun onResume() {
        super.onResume()

        analyticsTracker?.trackScreen("Image~LiveCounterFragment")

        observe(viewModel.isBiographyExpanded, BiographyExpandedSetter(this))

        observe(viewModel.isInitiated, InitiatedStatusHandler(this))

        observe(viewModel.recommendedAccounts, RecommendedAccountsAdder(this))

        observe(viewModel.account, UiUpdater(this))

        observe(viewModel.accountError, AccountErrorHandler(this))

        observe(viewModel.followersCount, FollowersCountSetter(this))

        // Recommendations are requested only once the account has loaded. onPause cancels the
        // request again.
        if (viewModel.isInitiated.value == true) {
            viewModel.loadRecommended()
        }
    }

    /**
     * Every other error kind hides the error text and keeps the counter visible.
     */
    internal fun showAccountError(error: AccountError) {
        // An account the backend does not know shows the error text in place of the count.
        val notFound = error == AccountError.NOT_FOUND
        errorTextView.visibility = if (notFound) View.VISIBLE else View.GONE
        followersCountTickerView.visibility = if (notFound) View.GONE else View.VISIBLE
    }

    /**
     * Assigned only in onAdLoaded, so reading it before an ad has loaded throws.
     */
    internal lateinit var interstitialAd: InterstitialAd

}
