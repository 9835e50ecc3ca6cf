/*
 * Lets the user pick a new date and start time for an existing scheduled call and send it as a
 * suggestion. On creation it asks the view model for availability from today to the end of next
 * month, limits the date picker to that range and registers observers on the view model's results.
 * Each date change goes to validatingDay, the validDate and expertAvailableTime observers show or
 * hide the time area and fill the time options, and the chosen slot is kept in dateTimeSelected.
 * The suggest button sends that string with the call id and duration, and a success sets RESULT_OK
 * and closes the screen.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.OptionBottomSheetArgs
import com.lanlenor.valuetainment.base.OptionBottomSheetFragment
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.model.HighlightSelectedOption
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityRequest
import com.lanlenor.valuetainment.databinding.ActivityRescheduleBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.RescheduleViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class RescheduleActivity : BaseActivity() {
    companion object {
        private const val EXTRA_CALL = "call"

        fun newInstance(
            context: Context,
            callData: ScheduledCallsEntity
        ): Intent = Intent(
            context,
            RescheduleActivity::class.java
        ).apply {
            // The call travels as an extra of this Intent, so the system hands it to the activity
            // again when it recreates it.
            putExtra(EXTRA_CALL, callData)
        }
    }

    /**
     * The call newInstance put in the Intent; setupView reads it.
     */
    private val callData: ScheduledCallsEntity by lazy {
        // The !! throws on first access if the Intent has no such extra, and that first access
        // happens in onCreate through setupView.
        IntentCompat.getParcelableExtra(intent, EXTRA_CALL, ScheduledCallsEntity::class.java)!!
    }

    private val viewModel: RescheduleViewModel by viewModel()
    private lateinit var binding: ActivityRescheduleBinding
    /**
     * Options for the time picker, each with "start - end" as its text and the raw timeStart as
     * its value; it starts empty, so tapping the time before data arrives opens a sheet with no
     * options.
     */
    private var availableTimeMapped: List<SpinnerListObject> = mutableListOf()

    // Selected date and start time, joined as "<date>T<time>"
    private var dateTimeSelected = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupView and setupObservers, since both touch its views.
        binding = ActivityRescheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        setupObservers()
    }

    private fun setupView() {
        // The request spans today to the last day of next month, the same bounds
        // setupCalendarOptions gives the date picker.
        viewModel.getExpertAvailability(getExpertAvailabilityRequest())
        binding.includeToolbar.textViewToolbarTitle.text = getString(R.string.availability)
        binding.includeToolbar.btnBack.setOnClickListener {
            finish()
        }
        // With no scheduledTimeStart the picker keeps its default range and gets no change
        // listener, so picking a day never calls validatingDay.
        callData.scheduledTimeStart?.let { setupCalendarOptions(it) }
        binding.includeCalendar.textViewSelectedTime.setOnClickListener {
            showBottomSheetOptions(
                getString(R.string.select_hour_bottom_sheet),
                HighlightSelectedOption(
                    binding.includeCalendar.textViewSelectedTime.text.toString(),
                    R.color.light_blue
                ),
                WrapperSpinnerList(SpinnerListTypes.EXPERT_AVAILABLE_TIME, availableTimeMapped)
            )
        }
        binding.btnSuggestDateTime.setOnClickListener {
            // dateTimeSelected is still empty until a time list has arrived or a time has been
            // picked, and a missing duration is sent as an empty string.
            viewModel.suggestDateTime(
                callData.id,
                dateTimeSelected,
                callData.scheduledCallDuration ?: ""
            )
        }
    }

    private fun setupObservers() {
        viewModel.expertAvailability.observe(this) {
            // Only a null result is treated as an error; a non-null value is not used by this
            // observer.
            if (it == null) {
                messageDialogError(binding.root, getString(R.string.error_expert_load_agenda))
            }
        }

        viewModel.expertAvailableTime.observe(this) {
            if (!it.isNullOrEmpty()) {
                availableTimeMapped = it.map { expertAvailability ->
                    SpinnerListObject(
                        null,
                        text = "${Utils.formatTimeToShow(
                            expertAvailability.timeStart,
                            context = this
                        )} - ${Utils.formatTimeToShow(expertAvailability.timeEnd, context = this)}",
                        value = expertAvailability.timeStart
                    )
                }
                // The first slot is preselected, so the suggestion can be sent without opening the
                // picker; with date text D and a first value V, dateTimeSelected becomes "DTV".
                binding.includeCalendar.textViewSelectedTime.text = availableTimeMapped[0].text.toString()
                dateTimeSelected = "${binding.includeCalendar.textViewDateSelected.text}T${availableTimeMapped[0].value}"
            } else {
                // Emptied on this branch too, so the time picker opens with no options instead of
                // the last day's times.
                availableTimeMapped = mutableListOf()
                notAvailableTimes()
            }
        }

        viewModel.validDate.observe(this) {
            // A non-null value is the validated day; it is shown and the time row and button are
            // turned on, while null falls back to the same state as an empty time list.
            if (null != it) {
                binding.includeCalendar.textViewDateSelected.text = it
                binding.includeCalendar.textViewNoTimeAvailableError.visibility = View.GONE
                binding.includeCalendar.linearLayoutAvailableTime.visibility = View.VISIBLE
                binding.btnSuggestDateTime.isEnabled = true
            } else {
                notAvailableTimes()
            }
        }

        viewModel.loadingState.observe(this) { loading ->
            if (loading) {
                binding.progressBarLoading.visibility = View.VISIBLE
            } else {
                binding.progressBarLoading.visibility = View.GONE
            }
        }

        // On failure the screen stays open, so the user can try again.
        viewModel.suggestTimeOperation.observe(this) { isSuccess ->
            if (isSuccess) {
                setResult(RESULT_OK)
                finish()
            } else {
                messageDialogError(binding.root, getString(R.string.error_message))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background sends another screen view.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    /**
     * It disables the button without clearing dateTimeSelected, so an earlier value stays stored
     * but cannot be sent from this screen.
     */
    private fun notAvailableTimes() {
        binding.btnSuggestDateTime.isEnabled = false
        binding.includeCalendar.textViewNoTimeAvailableError.visibility = View.VISIBLE
        binding.includeCalendar.linearLayoutAvailableTime.visibility = View.GONE
    }

    private fun getExpertAvailabilityRequest(): ExpertAvailabilityRequest {
        val currentDay = Utils.getCurrentDayMilliseconds()
        val nextMonthEndDay = Utils.getLastDayOfTheNextMonthMilliseconds()
        return ExpertAvailabilityRequest(
            expertId = "",
            dateInitial = Utils.getFormattedDateFromMilliseconds(currentDay),
            dateEnd = Utils.getFormattedDateFromMilliseconds(nextMonthEndDay),
            callDuration = callData.scheduledCallDuration ?: ""
        )
    }

    private fun setupCalendarOptions(selectedDate: String) {
        binding.includeCalendar.datePicker.apply {
            // The picker's range matches the availability request, so the user cannot reach days
            // outside the loaded data.
            minDate = Utils.getCurrentDayMilliseconds()
            maxDate = Utils.getLastDayOfTheNextMonthMilliseconds()
            // The listener is attached after this assignment, so the initial date does not trigger
            // validatingDay.
            date = Utils.parseDateToMilliseconds(selectedDate)
            // CalendarView months are zero-based, so month 0 with day 5 is passed on as month 1
            // and day 5 before being joined into "year-month-day".
            setOnDateChangeListener { _, year, month, dayOfMonth ->
                viewModel.validatingDay(
                    "$year-${Utils.addZeroToDayOrMonth(
                        month + 1
                    )}-${Utils.addZeroToDayOrMonth(dayOfMonth)}"
                )
            }
        }
    }

    /**
     * Reacts only to EXPERT_AVAILABLE_TIME and ignores other types; it builds dateTimeSelected the
     * same way as the time observer, from the date currently shown.
     */
    private val selectionCallBack = object : OptionBottomSheetFragment.OnObjectSelected {
        override fun onObjectSelected(type: SpinnerListTypes, spinnerListObject: SpinnerListObject) {
            when (type) {
                SpinnerListTypes.EXPERT_AVAILABLE_TIME -> {
                    binding.includeCalendar.textViewSelectedTime.text = spinnerListObject.text
                    dateTimeSelected =
                        "${binding.includeCalendar.textViewDateSelected.text}T${spinnerListObject.value}"
                }
                else -> Unit
            }
        }
    }

    private fun showBottomSheetOptions(
        title: String,
        selectedItem: HighlightSelectedOption,
        options: WrapperSpinnerList
    ) {
        OptionBottomSheetFragment.newInstance(
            OptionBottomSheetArgs(
                title,
                options,
                selectedItem
            )
        ).apply {
            // The callback is set before show so that a pick in the sheet reaches
            // selectionCallBack.
            callBack = selectionCallBack
        }.also {
            it.show(
                supportFragmentManager,
                it.tag
            )
        }
    }
}
