/*
 * Lets the user pick a new day and time slot for an existing call, limited to the current and next
 * month. On view creation it asks the activity-scoped view model for the expert's availability,
 * chosen by the user's role. Days that have free times are stored as "yyyy-MM-dd" keys, and the
 * calendar is redrawn so only those days respond to taps. Tapping such a day records it, clears
 * any chosen time and asks the view model to validate it. A ShowTimeSlots side effect then opens a
 * bottom sheet of slots, and the picked slot is joined to the day and sent back to the view model.
 * The selectedRescheduleTime flow drives the summary text and the Continue button, which leads to
 * the description step.
 */
package com.lanlenor.valuetainment.feature.suggestnewtime

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.OptionBottomSheetArgs
import com.lanlenor.valuetainment.base.OptionBottomSheetFragment
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.checkIfAttached
import com.lanlenor.valuetainment.base.extensions.displayText
import com.lanlenor.valuetainment.base.model.HighlightSelectedOption
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityChecker
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityTimePerSession
import com.lanlenor.valuetainment.databinding.SuggestNewDateTimeLayoutBinding
import com.lanlenor.valuetainment.ui.dashboard.calendar.custom_calendar.DayViewHolder
import com.lanlenor.valuetainment.ui.dashboard.calendar.custom_calendar.MonthViewHolder

import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

class SuggestNewDateFragment : BaseFragment() {
    private var _binding: SuggestNewDateTimeLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var selectedDate: LocalDate? = null
    /**
     * Scoped to the activity, so callEntity and the chosen reschedule time are shared with the
     * other fragments of SuggestNewTimeActivity and survive navigation to the description step.
     */
    private val viewModel: SuggestNewTimeViewModel by activityViewModels()
    /**
     * Keys use the same "yyyy-MM-dd" text as the response's day field and the calendar formatter,
     * so lookups are plain string matches. Keys are only ever added, so repeated availability
     * emissions accumulate.
     */
    private val selectableDays = mutableSetOf<String>()
    /**
     * Date key of the last tapped selectable day, used as the prefix of the reschedule time.
     */
    private var selectedDay = ""
    /**
     * Display text of the last picked slot, passed to the sheet so that option is highlighted when
     * it reopens.
     */
    private var selectedTime = ""

    private val selection = object : OptionBottomSheetFragment.OnObjectSelected {
        override fun onObjectSelected(type: SpinnerListTypes, spinnerListObject: SpinnerListObject) {
            // Only time-slot picks are handled; other option types are ignored.
            if (type == SpinnerListTypes.EXPERT_AVAILABLE_TIME) {
                selectedTime = spinnerListObject.text ?: ""
                // The value is the slot's raw timeStart, so the stored time has the form "<day
                // key>T<timeStart>".
                viewModel.setRescheduleTime(selectedDay + "T" + spinnerListObject.value)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SuggestNewDateTimeLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INDIVIDUAL users use one endpoint; every other role, experts included, uses the expert
        // variant. Both receive the same request.
        if (getUserInfo()?.role == UserType.INDIVIDUAL.type) {
            viewModel.getExpertAvailability(getExpertAvailabilityRequest())
        } else {
            viewModel.getExpertAvailabilityForExpert(getExpertAvailabilityRequest())
        }
        // Shows the current booking as "date · time, N minutes". If callEntity or its start time
        // is null, the text is set to null and the view stays empty.
        binding.oldSelectedDateTimeTv.text = viewModel.callEntity?.scheduledTimeStart?.let {
            "${Utils.transformUTCDateTime(it, "MMM dd, yyyy")} · ${
                Utils.transformUTCDateTime(it, Utils.getDefaultTimeFormat(requireContext()))
            }, ${viewModel.callEntity?.scheduledCallDuration} minutes"
        }

        // The calendar binders are installed before the flows are collected, so the first
        // availability emission redraws an already configured calendar.
        setUpCalendar()
        observeValues()

        // This is reachable only once a non-blank reschedule time has enabled the button in
        // observeValues.
        binding.continueBtn.setOnClickListener {
            findNavController().navigate(R.id.action_suggestNewDateFragment_to_suggestNewTimeDescriptionFragment)
        }
        binding.selectDateTv.text =
            if (getUserInfo()?.role == UserType.EXPERT.type)
                getString(R.string.select_calendar_date_for_expert)
            else
                getString(R.string.select_calendar_date)

        (requireActivity() as SuggestNewTimeActivity).setTitleAsSuggestNewTime()
    }

    private fun setUpCalendar() {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())

        binding.calendarView.dayBinder = object : MonthDayBinder<DayViewHolder> {
            // Taps on days from neighbouring months, or on days without availability, do nothing.
            override fun create(view: View) = DayViewHolder(view) { day ->

                val dateKey = day.date.format(formatter)

                if (day.position == DayPosition.MonthDate &&
                    selectableDays.contains(dateKey)
                ) {

                    // Re-tapping the selected day skips the redraw, but still clears the time and
                    // validates the day again.
                    if (selectedDate != day.date) {
                        val previous = selectedDate
                        selectedDate = day.date

                        // Both the new and the previous date are redrawn, so the old day loses its
                        // highlight.
                        binding.calendarView.notifyDateChanged(day.date)
                        previous?.let { binding.calendarView.notifyDateChanged(it) }
                    }

                    selectedDay = dateKey

                    val utcMilliseconds = day.date
                        .atStartOfDay()
                        .toInstant(ZoneOffset.UTC)
                        .toEpochMilli()

                    viewModel.validatingDay(selectedDay)
                    // The empty string drops a slot chosen for another day, so it cannot carry
                    // over to the newly tapped date.
                    viewModel.setRescheduleTime("")
                }
            }

            // There are three looks: the selected available day gets a filled background with
            // white text, other available days get dark grey text, and all remaining days are
            // light grey with no background.
            override fun bind(container: DayViewHolder, data: CalendarDay) {
                val dateKey = data.date.format(formatter)

                container.dayTv.text = data.date.dayOfMonth.toString()
                container.day = data

                when {
                    data.position == DayPosition.MonthDate &&
                            selectableDays.contains(dateKey) -> {

                        if (data.date == selectedDate) {
                            container.dayTv.setBackgroundResource(R.drawable.bg_selected_day)
                            container.dayTv.setTextColor(Color.WHITE)
                        } else {
                            container.dayTv.setTextColor(Color.DKGRAY)
                            container.dayTv.background = null
                        }
                    }

                    else -> {
                        container.dayTv.setTextColor(Color.LTGRAY)
                        container.dayTv.background = null
                    }
                }
            }
        }

        // Only the current and next month are shown, which matches the request range ending on the
        // last day of next month.
        val currentMonth = YearMonth.now()
        val daysOfWeek = daysOfWeek(firstDayOfWeekFromLocale())
        val nextMonth = currentMonth.plusMonths(1)

        // The week starts on the locale's first day, and the header labels below use the same
        // daysOfWeek order.
        binding.calendarView.setup(currentMonth, nextMonth, daysOfWeek.first())
        binding.calendarView.scrollToMonth(currentMonth)

        binding.calendarView.monthHeaderBinder =
            object : MonthHeaderFooterBinder<MonthViewHolder> {

                override fun create(view: View) = MonthViewHolder(view)
                override fun bind(container: MonthViewHolder, data: CalendarMonth) {

                    container.monthTitleTv.text = data.yearMonth.displayText()

                    // The tag marks a header whose weekday labels are already filled, so recycled
                    // headers skip this work. The labels are indexed by position, so the
                    // container's children must be TextViews, one per weekday.
                    if (container.titlesContainer.tag == null) {
                        container.titlesContainer.tag = data.yearMonth

                        container.titlesContainer.children
                            .map { it as TextView }
                            .forEachIndexed { i, textView ->
                                textView.text =
                                    daysOfWeek[i].getDisplayName(
                                        TextStyle.SHORT,
                                        Locale.getDefault()
                                    )
                            }
                    }
                }
            }

        // With a two-month range, the next and previous buttons jump to fixed months rather than
        // stepping.
        binding.calendarNextBtn.setOnClickListener {
            binding.calendarView.scrollToMonth(nextMonth)
        }

        binding.calendarPrevBtn.setOnClickListener {
            binding.calendarView.scrollToMonth(currentMonth)
        }
    }

    private fun observeValues() {
        // flowWithLifecycle on the fragment lifecycle pauses each collector while the fragment is
        // below STARTED and restarts it when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingState
                .flowWithLifecycle(lifecycle)
                .collect { isLoading ->
                    binding.progressBar.isVisible = isLoading
                }
        }

        // A null response adds nothing but still triggers a full redraw.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.expertAvailability
                .flowWithLifecycle(lifecycle)
                .collect { response ->

                    response?.days?.forEach { day ->
                        if (day.availableTime.isNotEmpty()) {
                            selectableDays.add(day.day)
                        }
                    }

                    binding.calendarView.notifyCalendarChanged()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sideEffect
                .flowWithLifecycle(lifecycle)
                .collect { effect ->
                    when (effect) {
                        is SuggestNewTimeSideEffect.ShowTimeSlots -> {
                            showTimeSlotsSheet(effect.timeSlots)
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collected value is the reschedule time string, not a date. A blank value shows
            // the prompt, hides the summary and disables Continue.
            viewModel.selectedRescheduleTime.flowWithLifecycle(lifecycle).collectLatest { selectedDate ->
                binding.continueBtn.isEnabled = selectedDate.isNotBlank()

                binding.selectedDateTimeTv.text =
                    if (selectedDate.isBlank()) {
                        binding.selectDateTv.visibility = View.VISIBLE
                        binding.selectedDateContainer.visibility = View.GONE
                        ""
                    } else {
                        binding.selectDateTv.visibility = View.GONE
                        binding.selectedDateContainer.visibility = View.VISIBLE
                        // The summary shows the formatted start on one line and the call duration
                        // in minutes on the next.
                        val fullTimeFormat = Utils.utcToFullTimeFormat(selectedDate)
                        Timber.tag("DateTimeDebug").d("selectedDate -> $selectedDate")
                        Timber.tag("DateTimeDebug").d("fullTimeFormat -> $fullTimeFormat")
                        "$fullTimeFormat \n${viewModel.callEntity?.scheduledCallDuration} minutes"
                    }
            }
        }

    }

    private fun showTimeSlotsSheet(timeSlots: List<ExpertAvailabilityTimePerSession>) {
        // An empty slot list shows an error instead of an empty sheet.
        if (timeSlots.isNotEmpty()) {
            // Each option shows "start - end" in the device time format and carries the raw
            // timeStart as its value, which the selection callback appends after "T".
            val slots = timeSlots.map {
                SpinnerListObject(
                    null,
                    Utils.formatTimeToShow(
                        it.timeStart,
                        requireContext()
                    ) + " - " + Utils.formatTimeToShow(it.timeEnd, requireContext()),
                    it.timeStart
                )
            }
            // Passing the last picked text lets the sheet highlight it when the user reopens it
            // for the same or another day.
            showPickTimeBottomSheet(selectedTime, slots)
        } else
            messageDialogError(binding.root, "Please select other day")
    }

    private fun showPickTimeBottomSheet(
        currentSelectedTime: String, timeSlots: List<SpinnerListObject>,
    ) {
        val title = getString(R.string.select_hour_bottom_sheet)
        val highlightSelectedOption = HighlightSelectedOption(currentSelectedTime, R.color.light_blue)
        val options = WrapperSpinnerList(SpinnerListTypes.EXPERT_AVAILABLE_TIME, timeSlots)
        showBottomSheetOptions(title, highlightSelectedOption, options)
    }

    private fun showBottomSheetOptions(
        title: String, highlightSelectedOption: HighlightSelectedOption, options: WrapperSpinnerList,
    ) {
        checkIfAttached {
            val args = OptionBottomSheetArgs(
                title, options, highlightSelectedOption
            )
            val pickerFragment = OptionBottomSheetFragment.newInstance(args)
            // Picks come back through the selection object, which updates selectedTime and the
            // view model.
            pickerFragment.callBack = selection
            pickerFragment.show(childFragmentManager, pickerFragment.tag)
        }
    }

    /**
     * The request holds the expert id (empty if none), today, a date one month ahead, the last day
     * of next month, and the call duration, which falls back to "15" when callEntity has none.
     */
    private fun getExpertAvailabilityRequest(): ExpertAvailabilityChecker {
        val todayMillis = Utils.getCurrentDayMilliseconds()
        val monthAheadMillis = Utils.monthFromTodayMillis()
        val nextMonthEndMillis = Utils.getLastDayOfTheNextMonthMilliseconds()
        Calendar.getInstance().add(Calendar.DAY_OF_MONTH, 2)

        // All three bounds are sent as formatted date text, not as milliseconds.
        val todayText = Utils.getFormattedDateFromMilliseconds(todayMillis)
        val monthAheadText = Utils.getFormattedDateFromMilliseconds(monthAheadMillis)
        val nextMonthEndText =
            Utils.getFormattedDateFromMilliseconds(nextMonthEndMillis)

        Timber.tag("AvailabilityDebug").d("todayMillis -> $todayText")
        Timber.tag("AvailabilityDebug").d("monthAheadMillis -> $monthAheadText")
        Timber.tag("AvailabilityDebug").d("nextMonthEndMillis -> $nextMonthEndText")

        return ExpertAvailabilityChecker(
            viewModel.callEntity?.expert?.id ?: "",
            todayText,
            monthAheadText,
            nextMonthEndText,
            viewModel.callEntity?.scheduledCallDuration ?: "15",
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. Any later binding access throws, so collectors must be tied
        // to the view lifecycle.
        _binding = null
    }
}
