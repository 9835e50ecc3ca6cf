/*
 * Lets an expert choose which weekdays and weekend days they are available and one time range for
 * each group, then save the result. Day switches fill selectedDays and selectedWeekendDays. Time
 * ranges come first from the view model's flows and then from AvailabilityTimeBottomSheet. After
 * every change, expertAvailabilityForSave rebuilds an ExpertAvailability through
 * AvailabilityManager and passes it to viewModel.runValidations, whose enableButton flow toggles
 * the save button. setupView must run before setupObservers so that the switch listeners already
 * exist when daysAvailable checks switches, which makes those loaded days reach the selection
 * lists.
 */
package com.lanlenor.valuetainment.feature.expertavailability

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.materialswitch.MaterialSwitch
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.core.AvailabilityManager
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailability
import com.lanlenor.valuetainment.databinding.ActivityExpertAvailabilityBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.expertavailability.bottomsheet.AvailabilityTimeArgs
import com.lanlenor.valuetainment.feature.expertavailability.bottomsheet.AvailabilityTimeBottomSheet
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Keeps the whole edit state in plain fields on the activity, so only the view model's flows
 * restore it after recreation.
 */
class ExpertAvailabilityActivity : BaseActivity() {
    /**
     * Obtained from Koin and created lazily on first access, which happens in setupObservers.
     */
    private val viewModel by viewModel<ExpertAvailabilityViewModel>()

    /**
     * Holds weekday slugs in the order they were switched on. The checked listener fires only on a
     * state change, so each slug appears at most once.
     */
    private val selectedDays = mutableListOf<String>()
    private val selectedWeekendDays = mutableListOf<String>()

    /**
     * Week and weekend times stay null while that group is unavailable. A null passes through
     * expertAvailabilityForSave as null and opens the bottom sheet with no preset time.
     */
    private var weekStartTime: String? = null
    private var weekEndTime: String? = null
    private var weekendStartTime: String? = null
    private var weekendEndTime: String? = null
    /**
     * Read once in onCreate. A clock-format change while the screen is open is not picked up.
     */
    private var isDevice24Hour: Boolean = false
    /**
     * Guard that keeps a second time sheet from opening. It is set false before a sheet is shown
     * and set true again by onDismiss or onUpdateTime.
     */
    private var isTimeDialogNotOpened = true

    private lateinit var binding: ActivityExpertAvailabilityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExpertAvailabilityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isDevice24Hour = DateFormat.is24HourFormat(this)
        setupView()
        setupObservers()
        sideEffect()
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen-view event on every resume, including a return from the background or
        // from another activity.
        getKoinScope().get<AnalyticsService>()
            .sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun setupView() {
        binding.includeToolbar.textViewToolbarTitle.text = getString(R.string.availability)
        binding.includeToolbar.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // This spinner is hidden by the first daysAvailable emission or by a load-error side
        // effect.
        showLoading()
        //region week selection
        binding.includeAvailabilityWeekTimeBlock.mondaySwitch.onDaySwitched("monday")
        binding.includeAvailabilityWeekTimeBlock.tuesdaySwitch.onDaySwitched("tuesday")
        binding.includeAvailabilityWeekTimeBlock.wednesdaySwitch.onDaySwitched("wednesday")
        binding.includeAvailabilityWeekTimeBlock.thursdaySwitch.onDaySwitched("thursday")
        binding.includeAvailabilityWeekTimeBlock.fridaySwitch.onDaySwitched("friday")
        //endregion

        //region weekend selection
        binding.includeAvailabilityWeekendTimeBlock.saturdaySwitch.onWeekendDaySwitched("saturday")
        binding.includeAvailabilityWeekendTimeBlock.sundaySwitch.onWeekendDaySwitched("sunday")
        //endregion


        binding.btnSaveChanges.setOnClickListener {
            // The object is built from the fields as they are at click time. The spinner shown
            // next is hidden in showSaveMessage.
            viewModel.saveExpertAvailability(expertAvailabilityForSave())
            showLoading()
        }


    }

    private fun setupObservers() {
        lifecycleScope.launch {
            viewModel.daysAvailable
                .flowWithLifecycle(lifecycle)
                .collect {
                    // Switches are only ever set to checked here, never unchecked, and slugs
                    // outside the seven listed are ignored. Setting isChecked fires the listeners
                    // from setupView, which add the slug and run validations.
                    it.forEach { entity ->
                        if (entity.slug == "monday" && entity.state) binding.includeAvailabilityWeekTimeBlock.mondaySwitch.isChecked =
                            true
                        if (entity.slug == "tuesday" && entity.state) binding.includeAvailabilityWeekTimeBlock.tuesdaySwitch.isChecked =
                            true
                        if (entity.slug == "wednesday" && entity.state) binding.includeAvailabilityWeekTimeBlock.wednesdaySwitch.isChecked =
                            true
                        if (entity.slug == "thursday" && entity.state) binding.includeAvailabilityWeekTimeBlock.thursdaySwitch.isChecked =
                            true
                        if (entity.slug == "friday" && entity.state) binding.includeAvailabilityWeekTimeBlock.fridaySwitch.isChecked =
                            true
                        if (entity.slug == "saturday" && entity.state) binding.includeAvailabilityWeekendTimeBlock.saturdaySwitch.isChecked =
                            true
                        if (entity.slug == "sunday" && entity.state) binding.includeAvailabilityWeekendTimeBlock.sundaySwitch.isChecked =
                            true
                    }
                    // Runs after every emission, not only the first, so a later emission also
                    // hides a spinner shown for saving.
                    hideLoading()
                }
        }

        lifecycleScope.launch {
            viewModel.availabilityWeek
                .flowWithLifecycle(lifecycle)
                .collect { expertAvailability ->
                    binding.includeAvailabilityWeekTimeBlock.textViewTimeLabel.apply {
                        // Both ends must be present; if either is missing, the week block shows
                        // unavailable and both times are cleared.
                        if (expertAvailability?.timeStart != null && expertAvailability.timeEnd != null) {
                            // The loaded range always passes true as the third argument, while
                            // ranges picked in the bottom sheet pass isDevice24Hour.
                            text = "${
                                Utils.formatTimeToShow(
                                    expertAvailability.timeStart!!,
                                    context,
                                    true
                                )
                            } - " + Utils.formatTimeToShow(
                                expertAvailability.timeEnd!!,
                                context,
                                true
                            )
                            // Only the hour-and-minute form is kept, and that form is what the
                            // bottom sheet receives as its preset.
                            weekStartTime = Utils.getHourAndMinutes(expertAvailability.timeStart)
                            weekEndTime = Utils.getHourAndMinutes(expertAvailability.timeEnd)
                        } else {
                            text = context.getString(R.string.unavailable)
                            weekStartTime = null
                            weekEndTime = null
                        }
                        // A new click listener replaces the previous one on each emission. The
                        // sheet opens only when at least one weekday is switched on.
                        setOnClickListener {
                            if (selectedDays.isNotEmpty() && isTimeDialogNotOpened) {
                                isTimeDialogNotOpened = false
                                // The clicked label view is passed on, and its context is used to
                                // format the start time.
                                showWeekAvailabilityBottomSheet(it)
                            }

                        }
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.availabilityWeekend
                .flowWithLifecycle(lifecycle)
                .collect { expertAvailability ->
                    binding.includeAvailabilityWeekendTimeBlock.textViewTimeLabel.apply {
                        // Same rule as the week block: both ends must be present, otherwise the
                        // weekend times are nulled and shown as unavailable.
                        if (expertAvailability?.timeStart != null && expertAvailability.timeEnd != null) {
                            val start = Utils.formatTimeToShow(
                                expertAvailability.timeStart!!,
                                context,
                                true
                            )
                            val end = Utils.formatTimeToShow(
                                expertAvailability.timeEnd!!,
                                context,
                                true
                            )
                            text = "$start - $end"
                            weekendStartTime = Utils.getHourAndMinutes(expertAvailability.timeStart)
                            weekendEndTime = Utils.getHourAndMinutes(expertAvailability.timeEnd)
                        } else {
                            text = context.getString(R.string.unavailable)
                            weekendStartTime = null
                            weekendEndTime = null
                        }
                        setOnClickListener {
                            // Opens only when a weekend day is selected and no other time sheet is
                            // open.
                            if (selectedWeekendDays.isNotEmpty() && isTimeDialogNotOpened) {
                                isTimeDialogNotOpened = false
                                showWeekendAvailabilityBottomSheet()
                            }
                        }
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.enableButton
                .flowWithLifecycle(lifecycle)
                .collect {
                    // The save button follows the view model's validation result.
                    binding.btnSaveChanges.isEnabled = it
                }
        }
    }


    private fun sideEffect() {
        lifecycleScope.launch {
            viewModel
                .sideEffect
                .flowWithLifecycle(lifecycle)
                .collect {
                    when (it) {
                        is ExpertAvailabilitySideEffect.LoadAvailabilityError -> {
                            // A null message shows no dialog, but the spinner is still hidden.
                            it.message?.let { issue ->
                                messageDialogError(binding.root, issue)
                            }
                            hideLoading()
                        }

                        is ExpertAvailabilitySideEffect.SaveAvailabilityResult -> {
                            // Saving success or failure is handled in showSaveMessage, which also
                            // hides the spinner.
                            showSaveMessage(it.isSuccess)
                        }
                    }
                }
        }
    }

    private fun showSaveMessage(isSuccess: Boolean) {
        hideLoading()
        if (isSuccess) {
            // Returns the intent this activity was started with, unchanged, as the result data
            // before closing.
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            messageDialogError(binding.root, getString(R.string.error_message))
        }
    }

    private fun showWeekendAvailabilityBottomSheet() {
        // The sheet is prefilled with the current weekend times, so reopening it shows the last
        // chosen range.
        val args = AvailabilityTimeArgs(
            title = getString(R.string.label_weekend_range),
            startTime = weekendStartTime,
            endTime = weekendEndTime
        )

        AvailabilityTimeBottomSheet.newInstance(args).apply {
            onDismiss = {
                isTimeDialogNotOpened = true
            }
            // Stores the picked times as returned, shows them in the device's clock format, marks
            // the label as focused, and revalidates. It then reopens the guard, because the
            // sheet's dismiss callback may not be the only exit.
            onUpdateTime = { startTime, endTime ->
                Timber.tag("AvaDebug").d("StartTime -> $startTime EndTime -> $endTime")
                weekendStartTime = startTime
                weekendEndTime = endTime

                binding.includeAvailabilityWeekendTimeBlock.textViewTimeLabel.apply {
                    val startTimeToShow = Utils.formatTimeToShow(startTime, context, isDevice24Hour)
                    val endTimeToShow = Utils.formatTimeToShow(endTime, context, isDevice24Hour)
                    text = "$startTimeToShow - $endTimeToShow"
                    // Raises the label while it shows a chosen range. clearWeekendTimes sets this
                    // back to 0.
                    elevation = 2f
                    setTextColor(
                        ContextCompat.getColor(
                            this@ExpertAvailabilityActivity,
                            R.color.black
                        )
                    )
                    background = ContextCompat.getDrawable(
                        this@ExpertAvailabilityActivity,
                        R.drawable.availability_focused_bg
                    )
                }

                viewModel.runValidations(expertAvailabilityForSave())
                isTimeDialogNotOpened = true
            }
        }.show(supportFragmentManager, "AvailabilityTime")
    }

    private fun showWeekAvailabilityBottomSheet(view: View) {
        // Prefills the sheet with the current weekday times, which are null while the week block
        // is unavailable.
        val args = AvailabilityTimeArgs(
            title = getString(R.string.label_week_range),
            startTime = weekStartTime,
            endTime = weekEndTime
        )

        AvailabilityTimeBottomSheet.newInstance(args).apply {
            onDismiss = {
                isTimeDialogNotOpened = true
            }
            // Mirrors the weekend callback for the weekday block, storing the picked times and
            // validating with the rebuilt availability object.
            onUpdateTime = { startTime, endTime ->
                Timber.tag("AvaDebug").d("StartTime -> $startTime EndTime -> $endTime")
                weekStartTime = startTime
                weekEndTime = endTime

                binding.includeAvailabilityWeekTimeBlock.textViewTimeLabel.apply {
                    // view is the clicked label, so view.context and the label's own context on
                    // the next line refer to the same context.
                    val startTimeToShow = Utils.formatTimeToShow(startTime, view.context, isDevice24Hour)
                    val endTimeToShow = Utils.formatTimeToShow(endTime, context, isDevice24Hour)
                    text = "$startTimeToShow - $endTimeToShow"
                    setTextColor(
                        ContextCompat.getColor(
                            this@ExpertAvailabilityActivity,
                            R.color.black
                        )
                    )
                    elevation = 3f
                    background = AppCompatResources.getDrawable(
                        this@ExpertAvailabilityActivity,
                        R.drawable.availability_focused_bg
                    )
                }
                viewModel.runValidations(expertAvailabilityForSave())
                isTimeDialogNotOpened = true

            }
        }.show(supportFragmentManager, "AvailabilityTime")
    }

    /**
     * A new AvailabilityManager is created on every call. Stored times are converted with
     * force24HourFormat only on a 12-hour device and passed through unchanged on a 24-hour one,
     * and null times stay null because of let.
     */
    private fun expertAvailabilityForSave(): ExpertAvailability {
        val availabilityManager = AvailabilityManager()
        return availabilityManager.process(
            weekStartTime = weekStartTime?.let {
                if (!isDevice24Hour) Utils.force24HourFormat(it) else it
            },
            weekEndTime = weekEndTime?.let {
                if (!isDevice24Hour) Utils.force24HourFormat(it) else it
            },
            weekendStartTime = weekendStartTime?.let {
                if (!isDevice24Hour) Utils.force24HourFormat(it) else it
            },
            weekendEndTime = weekendEndTime?.let {
                if (!isDevice24Hour) Utils.force24HourFormat(it) else it
            },
            selectedDays = selectedDays,
            selectedWeekendDays = selectedWeekendDays
        )
    }

    /**
     * The listener fires only when the checked state actually changes. For example, switching
     * Monday then Tuesday on gives [monday, tuesday], and switching both off again empties the
     * list, so clearWeekTimes nulls the week range.
     */
    private fun MaterialSwitch.onDaySwitched(day: String) {
        this.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedDays.add(day)
            } else {
                selectedDays.remove(day)
            }
            // Both groups are checked on every toggle. Switching a weekday therefore also resets
            // the weekend range whenever no weekend day is selected at that moment.
            clearWeekTimes()
            clearWeekendTimes()
            // Validation always runs on the state after the list update and any clearing, so the
            // save button reflects the new selection.
            viewModel.runValidations(expertAvailabilityForSave())
        }
    }

    private fun MaterialSwitch.onWeekendDaySwitched(day: String) {
        // Weekend version of onDaySwitched. It keeps selectedWeekendDays in step with the Saturday
        // and Sunday switches and triggers the same clearing and validation.
        this.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedWeekendDays.add(day)
            } else {
                selectedWeekendDays.remove(day)
            }
            clearWeekTimes()
            clearWeekendTimes()
            viewModel.runValidations(expertAvailabilityForSave())
        }
    }

    /**
     * selectedDays only ever receives these five slugs, so this check holds exactly when the list
     * is empty. A range survives as long as at least one weekday stays on.
     */
    private fun clearWeekTimes() {
        if (!selectedDays.contains("monday") && !selectedDays.contains("tuesday") && !selectedDays.contains(
                "wednesday"
            ) && !selectedDays.contains("thursday") && !selectedDays.contains("friday")
        ) {
            weekStartTime = null
            weekEndTime = null
            // Restores the unfocused look, undoing the text color, elevation and background set by
            // the bottom-sheet callback.
            binding.includeAvailabilityWeekTimeBlock.textViewTimeLabel.apply {
                text = getString(R.string.unavailable)
                elevation = 0f
                setTextColor(
                    ContextCompat.getColor(
                        this@ExpertAvailabilityActivity,
                        R.color.gray600
                    )
                )
                background = ContextCompat.getDrawable(
                    this@ExpertAvailabilityActivity,
                    R.drawable.availability_unfocused_bg
                )
            }
        }
    }

    private fun clearWeekendTimes() {
        // Clears the weekend range only when neither Saturday nor Sunday is selected.
        if (!selectedWeekendDays.contains("saturday") && !selectedWeekendDays.contains("sunday")) {
            weekendStartTime = null
            weekendEndTime = null
            // Resets the weekend label to its unavailable, unfocused appearance.
            binding.includeAvailabilityWeekendTimeBlock.textViewTimeLabel.apply {
                text = getString(R.string.unavailable)
                elevation = 0f
                setTextColor(
                    ContextCompat.getColor(
                        this@ExpertAvailabilityActivity,
                        R.color.gray600
                    )
                )
                background = ContextCompat.getDrawable(
                    this@ExpertAvailabilityActivity,
                    R.drawable.availability_unfocused_bg
                )
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras; on a successful save this activity sets
         * RESULT_OK before finishing.
         */
        fun newInstance(
            context: Context,
        ): Intent {
            return Intent(context, ExpertAvailabilityActivity::class.java)
        }
    }
}
