/*
 * Shows one account fullscreen: its avatar, its name, an animated follower count and a decorative
 * live line chart, drawn over a background image that fills the whole window, system bars
 * included. onCreate reads the launch arguments, hands them to FullscreenViewModel.setup and then
 * observes the view model's account, error, follower-count and chart-entry streams, which drive
 * all later UI changes. The background choice lives in the default SharedPreferences:
 * loadBackground shows either a stored custom photo or a remote random image, and the edit button
 * leads through a permission check and a bottom menu to onImageSourceSelected, with camera and
 * gallery results returning through onActivityResult. Updates are stopped in onPause and restarted
 * in onResume once the view model reports itself initiated.
 */
package com.brirevo.app.ui.account.fullscreen

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.ids.ViewIds
import com.brirevo.app.common.utils.GlideApp
import app.utils.formatNumber
import app.utils.valueIfTrue
import names.displayName

import androidx.core.view.WindowCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.data.model.Account
import com.brirevo.app.ui.common.base.BaseActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView

import de.hdodenhof.circleimageview.CircleImageView

import listeners.ImageSourceListener

import app.account.args.FullscreenActivityArgs
import fullscreen.FullscreenViewModel

import app.status.AccountError

import com.github.mikephil.charting.data.LineData

import livedata.observe

import menus.BottomMenuBuilder

import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

/**
 * Implements ImageSourceListener so the background menu built in showBackgroundOptions can report
 * the picked item back to onImageSourceSelected.
 */
class FullscreenActivity : BaseActivity(), ImageSourceListener {
    /**
     * Kept as fields so onCreate can attach the same listener instances to the sound and edit
     * buttons.
     */
    val toggleSoundClickListener = View.OnClickListener { view: View ->
        onToggleSoundClicked(
            view
        )
    }
    val editClickListener = View.OnClickListener { view: View ->
        showBackgroundOptions(
            view
        )
    }

    /**
     * Requests CAMERA and WRITE_EXTERNAL_STORAGE together, so all three menu choices, even the
     * random image, need both to be granted; if either is denied, a Snackbar is shown instead of
     * the menu.
     */
    private fun showBackgroundOptions(view: View) {
        Dexter.withActivity(this)
            .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        // The item ids come from the companion object and must match the branches
                        // in onImageSourceSelected, because clicks are delivered to this activity.
                        BottomMenuBuilder(this@FullscreenActivity).setMode(0)
                            .addTitleItem(getString(R.string.title_change_background))
                            .addItem(
                                MENU_ITEM_RANDOM, getString(R.string.menu_item_random_image),
                                getDrawable(R.drawable.ic_outline_loop)!!
                                    .apply {
                                        // Falls back to colorPrimary while the view model has not
                                        // yet published an accent colour.
                                        setTint(viewModel.accentColor.value
                                            ?: resources.getColor(R.color.colorPrimary))
                                    }
                            )
                            .addItem(
                                MENU_ITEM_CAMERA, getString(R.string.menu_item_from_camera),
                                getDrawable(R.drawable.ic_outline_photo_camera)!!
                                    .apply {
                                        setTint(viewModel.accentColor.value
                                            ?: resources.getColor(R.color.colorPrimary))
                                    }
                            )
                            .addItem(
                                MENU_ITEM_GALLERY, getString(R.string.menu_item_from_gallery),
                                getDrawable(R.drawable.ic_outline_photo)!!
                                    .apply {
                                        setTint(viewModel.accentColor.value
                                            ?: resources.getColor(R.color.colorPrimary))
                                    }
                            )
                            .setItemClickListener(this@FullscreenActivity)
                            .createDialog()
                            .show()
                    } else {
                        Snackbar.make(
                            window.decorView,
                            getString(R.string.msg_camera_storage_permission_required),
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continuing without showing a custom rationale lets the system permission
                    // dialog appear straight away.
                    token.continuePermissionRequest()
                }
            }).check()
    }

    private fun exitScreen() {
        closeActivity()
    }

    /**
     * Finishes the screen, running the shared-element transition back to the live counter.
     */
    private fun closeActivity() {
        supportFinishAfterTransition()
    }

    /**
     * The content is laid out behind the system bars; onCreate makes the status bar transparent.
     */
    private fun setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /**
     * The avatar is in place, so a postponed shared-element enter transition may run. Nothing
     * postpones it here: an avatar that never loads would keep the shared views hidden.
     */
    private fun onImageLoaded() {
        supportStartPostponedEnterTransition()
    }

    /**
     * Flips the flag, then swaps the icon; the elvis falls back to the volume-off icon whenever
     * valueIfTrue yields null.
     */
    fun onToggleSoundClicked(view: View) {
        viewModel.soundEnabled = !viewModel.soundEnabled
        findViewById<ImageButton>(ViewIds.toggleSoundImageView)
            .setImageResource(
                valueIfTrue(viewModel.soundEnabled, R.drawable.ic_volume_up)
                    ?: R.drawable.ic_volume_off
            )
    }

    /**
     * Ids other than the three menu constants are ignored; the random item passes fetchNew = true
     * so a new image replaces the cached one.
     */
    override fun onImageSourceSelected(item: MenuItem) {
        when (item.itemId) {
            MENU_ITEM_RANDOM -> {
                loadUnsplashBackground(true)
            }
            MENU_ITEM_CAMERA -> {
                easyImage.openCameraForImage(this)
            }
            MENU_ITEM_GALLERY -> {
                easyImage.openGallery(this)
            }
        }
    }

    /**
     * Clearing custom_background_enabled makes later loadBackground calls take this remote path,
     * and setting useCustomFullscreenBackground makes onCreate load a background on the next
     * start.
     */
    private fun loadUnsplashBackground(fetchNew: Boolean = false) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit()
            .putBoolean("custom_background_enabled", false)
            .putBoolean("useCustomFullscreenBackground", true)
            .apply()

        // A freshly requested random image must bypass the cached one
        val cacheStrategy = if (fetchNew) DiskCacheStrategy.NONE else DiskCacheStrategy.RESOURCE

        // The URL comes from the background_url preference when it is set, else the fixed
        // collection URL. For example, the random menu item gives fetchNew = true, so no disk
        // cache and no memory cache are used and the image is fetched again, while a plain
        // loadBackground call gives fetchNew = false and reuses the cached resource.
        GlideApp.with(this)
            .load(prefs.getString("background_url", null) ?: "https://source.unsplash.com/collection/1054144/1920x1080")
            .diskCacheStrategy(cacheStrategy)
            .skipMemoryCache(fetchNew)
            .into(findViewById<ImageView>(ViewIds.backgroundImageView))
    }

    /**
     * Built in onCreate; onImageSourceSelected and onActivityResult use it, so both rely on
     * onCreate having run first.
     */
    lateinit var easyImage: EasyImage

    /**
     * EasyImage checks whether the result belongs to its own camera or gallery request. On a pick,
     * only the first file is used: its URI string is stored and the custom flag is set before
     * loadBackground reads both back.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        easyImage.handleActivityResult(
            requestCode,
            resultCode,
            data,
            this,
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this@FullscreenActivity)
                    prefs.edit()
                        .putBoolean("custom_background_enabled", true)
                        .putBoolean("useCustomFullscreenBackground", true)
                        .putString("custom_background_path",
                            imageFiles[0].file.toURI().toString())
                        .apply()
                    loadBackground()
                }
            })
    }

    override fun onBackPressed() {
        exitScreen()
        super.onBackPressed()
    }

    /**
     * Window setup runs before super.onCreate. The status bar colour only takes effect with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared, hence the two
     * flag calls before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setupWindow()
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.transparent)
        setContentView(R.layout.activity_fullscreen)

        // Throws if the activity is started without extras; the arguments are stored for the rest
        // of the lifetime.
        val args = FullscreenActivityArgs.fromBundle(intent.extras!!)
        this.args = args
        // The view model is scoped to this activity, and setup below runs on every onCreate,
        // including after a configuration change.
        viewModel = ViewModelProvider(this).get(FullscreenViewModel::class.java)

        // Picked images are also copied into a public gallery folder with this name.
        easyImage = EasyImage.Builder(this)
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .setCopyImagesToPublicGalleryFolder(true)
            .setFolderName("brirevo-backgrounds")
            .build()

        // Setup has to run before the observers below are attached so they receive data for this
        // account, colour and count.
        viewModel.setup(
            args.fullAccount,
            args.accountColor,
            args.accountFollowers
        )

        // The default of true means a first launch with no stored preferences still loads a
        // background, and that background is the remote one because custom_background_enabled
        // defaults to false.
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (prefs.getBoolean("useCustomFullscreenBackground", true)) {
            loadBackground()
        }

        // A numeric character list lets the ticker animate digit by digit between counts.
        findViewById<TickerView>(ViewIds.followersCountTickerView)
            .setCharacterLists(TickerUtils.provideNumberList())
        // Must follow the view model's creation, because the chart's data set is built from
        // viewModel.chartEntries.
        setupLineChart()

        findViewById<ImageButton>(ViewIds.exitFullscreenImageView)
                .setOnClickListener { exitScreen() }
        findViewById<ImageButton>(ViewIds.toggleSoundImageView)
                .setOnClickListener(toggleSoundClickListener)
        findViewById<ImageButton>(ViewIds.editImageView)
                .setOnClickListener(editClickListener)
        // The background is drawn behind the system bars
        findViewById<ImageView>(ViewIds.backgroundImageView)
            .setOnApplyWindowInsetsListener { v, insets -> insets.consumeSystemWindowInsets() }

        // updateUi also starts the view model's updates, so the first account emission is what
        // starts live data on a fresh screen.
        observe(viewModel.account, ::updateUi)
        observe(viewModel.accountError, ::handleAccountError)
        observe(viewModel.followersCount, ::setFollowersCount)
        observe(viewModel.liveChartEntries, LiveChartUpdater(this@FullscreenActivity))

        // A global layout listener fires on every layout pass; setupAds guards itself with
        // isAdLoaded so the container is filled only once.
        findViewById<FrameLayout>(ViewIds.adViewContainer).viewTreeObserver
            .addOnGlobalLayoutListener { setupAds() }
    }

    private fun handleAccountError(error: AccountError) {}

    /**
     * Updates run only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopUpdates()
    }

    override fun onResume() {
        super.onResume()
        // Tracking is skipped when analytics is null.
        analytics?.trackScreen("Image~FullscreenActivity")
        // Before the view model is initiated, resuming does not start updates; updateUi starts
        // them once the account arrives.
        if (viewModel.isInitiated.value != null && viewModel.isInitiated.value!!) {
            viewModel.startUpdates()
        }
    }

    /**
     * isAdLoaded is set before anything else, so later layout passes do nothing, whichever branch
     * ran. Users at the REMOVED_ADS or PREMIUM level get a hidden container; everyone else gets a
     * new AdView added and a banner request through the base class.
     */
    private fun setupAds() {
        if (!isAdLoaded) {
            isAdLoaded = true

            if (PermissionPrefs.getPermissionLevel(this@FullscreenActivity) == PermissionPrefs.PermissionLevel.REMOVED_ADS
                || PermissionPrefs.getPermissionLevel(this@FullscreenActivity) == PermissionPrefs.PermissionLevel.PREMIUM) {
                findViewById<FrameLayout>(ViewIds.adViewContainer).visibility = View.GONE
            } else {
                adView = AdView(this@FullscreenActivity)
                findViewById<FrameLayout>(ViewIds.adViewContainer).addView(adView)
                loadBannerAd("YOUR_AD_UNIT_ID")
            }
        }
    }

    /**
     * Reads custom_background_enabled: false gives the remote image with caching allowed; true
     * loads the stored custom_background_path, and the non-null assertion throws if that path was
     * never saved.
     */
    private fun loadBackground() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (!prefs.getBoolean("custom_background_enabled", false)) {
            loadUnsplashBackground()
        } else {
            GlideApp.with(this)
                .load(Uri.parse(PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("custom_background_path", null)!!))
                .into(findViewById<ImageView>(ViewIds.backgroundImageView))
        }
    }

    /**
     * The ticker animates from whatever text it currently shows to the newly formatted count.
     */
    private fun setFollowersCount(count: Int) {
        findViewById<TickerView>(ViewIds.followersCountTickerView)
            .setText(formatNumber(count))
    }

    /**
     * Touch, zoom, highlighting, grid, axes, labels, legend and description are all turned off, so
     * the chart is display-only. The empty no-data text keeps the chart blank while there are no
     * entries.
     */
    private fun setupLineChart() {
        findViewById<LineChart>(ViewIds.lineChartView).apply {
            setNoDataText("")

            setDrawBorders(false)
            setTouchEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setDrawGridBackground(false)
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setDrawBorders(false)

            legend.setEnabled(false)
            description.setEnabled(false)
            // Both axes animate in over 250 ms.
            animateXY(250, 250, Easing.Linear)

            xAxis.setDrawGridLines(false)
            xAxis.setDrawLabels(false)
            xAxis.setDrawAxisLine(false)
            axisLeft.setDrawLabels(false)
            axisLeft.setDrawGridLines(false)
            axisLeft.setDrawAxisLine(false)
            axisRight.setDrawLabels(false)
            axisRight.setDrawGridLines(false)
            axisRight.setDrawAxisLine(false)
        }

        // The chart holds exactly one data set; replaceChartEntries relies on it being at index 0.
        val lineDataSet = LineDataSet(viewModel.chartEntries, "")

        lineDataSet.setColor(Color.WHITE)
        lineDataSet.setDrawValues(false)
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        // Cubic Bézier mode with intensity 0.2 smooths the line between points.
        lineDataSet.setCubicIntensity(0.2f)
        lineDataSet.setLineWidth(2f)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setHighlightEnabled(false)
        val lineData = LineData()
        lineData.setDrawValues(false)
        lineData.setHighlightEnabled(false)
        lineData.addDataSet(lineDataSet)

        findViewById<LineChart>(ViewIds.lineChartView).setData(lineData)
        findViewById<LineChart>(ViewIds.lineChartView).invalidate()
    }

    /**
     * Only works after setupLineChart has given the chart its data. After the values are swapped,
     * the LineData is told so that it recomputes its min and max, then the chart recomputes its
     * axis ranges, then invalidate redraws; skipping a notify step leaves the chart scaled to the
     * old values.
     */
    internal fun replaceChartEntries(entries: List<Entry>) {
        val lineDataSet =
            findViewById<LineChart>(ViewIds.lineChartView).data.getDataSets()
                .get(0) as LineDataSet
        lineDataSet.setValues(entries)

        with(findViewById<LineChart>(ViewIds.lineChartView).data) {
            notifyDataChanged()
        }
        findViewById<LineChart>(ViewIds.lineChartView).notifyDataSetChanged()
        findViewById<LineChart>(ViewIds.lineChartView).invalidate()
    }

    /**
     * Loads the avatar only when the account has one, showing the default avatar as placeholder,
     * error and fallback, and caching both the source and the decoded result on disk.
     */
    private fun updateUi(account: Account) {
        val picOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
            .fallback(R.drawable.default_avatar)
            .error(R.drawable.default_avatar)
            .placeholder(R.drawable.default_avatar)

        if (account.profileAvatar != null) {
            // Each avatar request carries an origin header with the app id.
            val glideUrl = GlideUrl(
                account.profileAvatar, LazyHeaders.Builder()
                .addHeader("origin", "com.brirevo.app")
                .build())

            GlideApp.with(findViewById<CircleImageView>(ViewIds.avatarImageView).context)
                .load(glideUrl)
                .apply(picOptions)
                .into(object : SimpleTarget<Drawable>() {
                    // The drawable is set by hand, so animated drawables must be started here.
                    // onImageLoaded runs only on success, so no avatar or a failed load never
                    // starts the postponed transition.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        findViewById<CircleImageView>(ViewIds.avatarImageView).setImageDrawable(resource)
                        if (resource is Animatable) {
                            resource.start()
                        }

                        onImageLoaded()
                    }
                })
        }

        findViewById<TextView>(ViewIds.accountNameTextView)
                .text = displayName(account)

        // Runs on every account emission, not only the first.
        viewModel.startUpdates()
    }

    // Ids of the background chooser menu items
    companion object {
        /**
         * Distinct ids for the three background menu items, matched in onImageSourceSelected.
         */
        val MENU_ITEM_RANDOM = 0
        val MENU_ITEM_CAMERA = 1
        val MENU_ITEM_GALLERY = 2
    }

    /**
     * Both are assigned in onCreate; any use before that throws.
     */
    private lateinit var args: FullscreenActivityArgs
    private lateinit var viewModel: FullscreenViewModel

}
