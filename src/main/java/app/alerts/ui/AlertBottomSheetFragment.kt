/*
 * Shows a bottom sheet that either creates a follower-goal alert for an account or changes or
 * deletes an alert that already exists. onViewCreated reads the "alert" and "searchResult"
 * arguments that newInstance stores, wires the buttons, fills the goal suggestion chips, and
 * switches the sheet to edit mode when an alert was passed. The set button goes to addAlert or
 * updateAlert. Both check the goal field, write through the repository, log analytics events, post
 * a message on the event bus and dismiss the sheet.
 */
package app.alerts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.data.model.Account
import com.brirevo.app.data.model.Alert
import eventbus.EventBusProvider
import events.MessageEvent
import app.fragments.withArguments
import app.ids.ViewIds
import names.name
import support.roundUpNice
import support.roundUpStep
import androidx.appcompat.view.ContextThemeWrapper
import app.utils.formatNumber

class AlertBottomSheetFragment : BottomSheetDialogFragment() {
  /**
   * Set only in onViewCreated from the fragment arguments; addAlert requires it to be non-null.
   */
  private var selectedAccount: Account? = null
  /**
   * Null means create mode and non-null means edit mode; this one field drives the title, the
   * buttons, the delete option and which save path runs.
   */
  private var existingAlert: Alert? = null
  private val alertRepository = App.requireApp().secondRepository
  private val analytics = App.requireApp().analytics

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Wraps the activity in the app theme and inflates through a cloned inflater, so the layout
    // resolves its attributes from AppTheme.
    val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppTheme)

    val localInflater = inflater.cloneInContext(contextThemeWrapper)
    return localInflater.inflate(R.layout.bottomsheet_fragment_alert, container, false)
  }

  private fun addAlert() {
    val goalEditText = requireView().findViewById<TextInputEditText>(ViewIds.goalEditText)

    // On blank input the error shows on the enclosing layout and nothing is saved or dismissed.
    if (goalEditText.text.isNullOrBlank()) {
      requireView().findViewById<TextInputLayout>(ViewIds.goalTextInputLayout).error = getString(R.string.input_err_goal_required)
      return
    }

    // Copies a snapshot of the account's current fields into a new alert, along with the typed
    // goal.
    val alert = Alert().apply {
      username = selectedAccount!!.username
      fullName = selectedAccount!!.fullName
      followers = selectedAccount!!.followers
      // The field takes at most 9 digits, so toInt() neither overflows nor meets other text; only
      // blank input is rejected above.
      followersGoal = requireView().findViewById<TextInputEditText>(ViewIds.goalEditText).text.toString().toInt()
      profileAvatar = selectedAccount!!.profileAvatar
    }
    alertRepository.insertAlert(alert)
    analytics?.trackEvent("AlertBottomSheetFragment", "AddedAlertFor", selectedAccount!!.username)
    analytics?.trackEvent(
        "AlertBottomSheetFragment",
        "AddedAlertFollowersGoal",
        requireView().findViewById<TextInputEditText>(ViewIds.goalEditText).text.toString().toInt()
            .formatNumber
    )
    // The confirmation text names the account; the sheet closes only after the insert and the bus
    // post.
    EventBusProvider.bus.post(MessageEvent(getString(R.string.msg_alert_created, selectedAccount!!.name)))
    dismiss()
  }

  private fun populateSuggestions() {
    buildList {
      // Takes the count from the selected account when there is one, and otherwise from the
      // existing alert; if both are null this throws.
      val followers = selectedAccount?.followers ?: existingAlert!!.followers
      // Each suggestion builds on the previous one: the first is rounded up from the follower
      // count, the second from the first, and the third is the second rounded to a nice value,
      // which gives three chips.
      add(followers.roundUpStep())
      add(this[0].roundUpStep())
      add(this[1].roundUpNice())
    }.forEach { goal ->
      val suggestionChip = Chip(context!!).apply {
        isClickable = true
        isCheckedIconVisible = false
        text = goal.formatNumber
        // A tap only copies the goal into the edit field; nothing is saved until the set button is
        // pressed.
        setOnClickListener { onGoalChipClicked(goal, it) }
      }
      requireView().findViewById<ChipGroup>(ViewIds.suggestionsChipGroup).addView(suggestionChip)
    }
    // The suggestions label is shown only after the chips have been added.
    requireView().findViewById<TextView>(ViewIds.suggestionsTextView).visibility = View.VISIBLE
  }

  private fun updateAlert() {
    val goalEditText = requireView().findViewById<TextInputEditText>(ViewIds.goalEditText)

    if (goalEditText.text.isNullOrBlank()) {
      requireView().findViewById<TextInputLayout>(ViewIds.goalTextInputLayout).error = getString(R.string.input_err_goal_required)
      return
    }

    // The old goal is read from existingAlert before the alert is changed further down.
    analytics?.trackEvent(
        "AlertBottomSheetFragment",
        "ChangedAlertFrom",
        existingAlert!!.followersGoal.formatNumber
    )
    dismiss()

    analytics?.trackEvent(
        "AlertBottomSheetFragment",
        "ChangedAlertTo",
        requireView().findViewById<TextInputEditText>(ViewIds.goalEditText).text.toString().toInt()
            .formatNumber
    )
    dismiss()

    analytics?.trackEvent(
        "AlertBottomSheetFragment",
        "ChangedAlertOf",
        selectedAccount?.username ?: "unknown"
    )

    // The goal is parsed again at each use; the field holds digits only, at most 9 of them.
    existingAlert!!.followersGoal = requireView().findViewById<TextInputEditText>(ViewIds.goalEditText).text.toString().toInt()
    alertRepository.updateAlert(existingAlert!!)
    EventBusProvider.bus.post(
        MessageEvent(
            getString(
                R.string.msg_alert_changed,
                existingAlert!!.fullName ?: existingAlert!!.username,
                requireView().findViewById<TextInputEditText>(ViewIds.goalEditText).text.toString().toInt()
                    .formatNumber
            )
        )
    )
    dismiss()
  }

  private fun onGoalChipClicked(goal: Int, @Suppress("UNUSED_PARAMETER") view: View) {
    requireView().findViewById<TextInputEditText>(ViewIds.goalEditText).setText(goal.toString())
  }

  private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    dismiss()
  }

  private fun onSetAlertClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    // Depends only on whether an alert was passed in, not on selectedAccount.
    when {
      existingAlert == null -> addAlert()
      else                  -> updateAlert()
    }
  }

  private fun onDeleteAlertClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    // The delete button's listener is set only in edit mode, so existingAlert is non-null here.
    alertRepository.deleteAlert(existingAlert!!)
    analytics?.trackEvent("AlertBottomSheetFragment", "RemovedAlertFor", selectedAccount?.username ?: "unknown")
    dismiss()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Logs the screen view when the fragment is destroyed.
    App.requireApp().analytics?.trackScreen("Image~AlertBottomSheetFragment")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The keys match those in newInstance; the safe casts give null when a key is absent or holds
    // another type.
    arguments!!.run {
      selectedAccount = get("searchResult") as? Account
      existingAlert = get("alert") as? Alert
    }

    requireView().findViewById<MaterialButton>(ViewIds.cancelButton).setOnClickListener { onCancelClicked(it) }
    requireView().findViewById<MaterialButton>(ViewIds.setAlertButton).setOnClickListener { onSetAlertClicked(it) }

    // This runs after the arguments are read, because it needs the account or the alert.
    populateSuggestions()

    if (existingAlert != null) {
      requireView().findViewById<TextView>(ViewIds.titleTextView).text = getString(R.string.title_change_alert)
      requireView().findViewById<ImageButton>(ViewIds.deleteButton).visibility = View.VISIBLE
      requireView().findViewById<ImageButton>(ViewIds.deleteButton).setOnClickListener { onDeleteAlertClicked(it) }
      requireView().findViewById<MaterialButton>(ViewIds.setAlertButton).text = getString(R.string.btn_save_alert)
      // Fills the field with the current goal, so saving without editing keeps the same value.
      requireView().findViewById<TextInputEditText>(ViewIds.goalEditText).setText(existingAlert!!.followersGoal.toString())
    }
  }

  companion object {
    /**
     * Both default to null; the caller must pass at least one, or populateSuggestions throws. For
     * example, newInstance(alert = a) opens in edit mode.
     */
    fun newInstance(alert: Alert? = null, searchResult: Account? = null) = AlertBottomSheetFragment().withArguments(
        "alert" to alert,
        "searchResult" to searchResult
    )
  }
}
