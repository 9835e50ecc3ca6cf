/*
 * Lets the user pick a new date and time slot for a call being rescheduled, using a two-month
 * calendar. On view creation it asks the activity-scoped view model for availability, choosing the
 * call by the user's role. It then collects the view model's flows: availability fills
 * selectableDays and redraws the calendar, a ShowTimeSlots side effect opens a bottom sheet of
 * slots, and the chosen reschedule time toggles the summary and the Continue button. Tapping an
 * enabled day stores it, asks the view model to validate it and clears any earlier time. Picking a
 * slot joins that day with the slot value and passes the result back to the view model.
 */
package com.lanlenor.valuetainment.feature.requestreschedule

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
import com.lanlenor.valuetainment.databinding.RescheduleSelectDateTimeLayoutBinding
import com.lanlenor.valuetainment.ui.dashboard.calendar.custom_calendar.DayViewHolder
import com.lanlenor.valuetainment.ui.dashboard.calendar.custom_calendar.MonthViewHolder

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

class SelectCalendarDateFragment : BaseFragment() {
    private var _binding: RescheduleSelectDateTimeLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the chosen time and callEntity are shared with the activity and
     * with the description screen reached through Continue.
     */
    private val viewModel: RequestRescheduleViewModel by activityViewModels()
    private var selectedDate: LocalDate? = null
    /**
     * Compared with dates formatted as yyyy-MM-dd in the day binder, so an availability day string
     * enables a date only if it has that exact form. Entries are only ever added, never removed.
     */
    private val selectableDays = mutableSetOf<String>()
    /**
     * The last selectable day tapped, in yyyy-MM-dd form. It stays empty until a tap and becomes
     * the date part of the reschedule time.
     */
    private var selectedDay = ""
    /**
     * Label of the last chosen slot, passed to the sheet so that option is highlighted when the
     * sheet opens again.
     */
    private var selectedTime = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            RescheduleSelectDateTimeLayoutBinding.inflate(
                layoutInflater,
                container,
                false,
            )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Individuals and experts go through different view model calls, but both send the same
        // request built by getExpertAvailabilityRequest.
        if (getUserInfo()?.role == UserType.INDIVIDUAL.type) {
            viewModel.getExpertAvailability(getExpertAvailabilityRequest())
        } else {
            viewModel.getExpertAvailabilityForExpert(getExpertAvailabilityRequest())
        }
        // Shows the current booking as date · time, then the duration. If callEntity or its start
        // time is null, the let yields null and the text is cleared.
        binding.oldSelectedDateTimeTv.text =
            viewModel.callEntity?.scheduledTimeStart?.let {
                "${
                    Utils.transformUTCDateTime(
                        it,
                        "MMM dd, yyyy",
                    )
                } · ${
                    Utils.transformUTCDateTime(
                        it,
                        Utils.getDefaultTimeFormat(requireContext()),
                    )
                }, ${viewModel.callEntity?.scheduledCallDuration} minutes"
            }
        setUpCalendar()
        observeValues()
        binding.selectDateTv.text =
            if (getUserInfo()?.role ==
                UserType.EXPERT.type
            ) {
                getString(R.string.select_calendar_date_for_expert)
            } else {
                getString(R.string.select_calendar_date)
            }
        // Only reachable once a time is set, because the selectedRescheduleTime collector disables
        // the button while the time is blank.
        binding.continueBtn.setOnClickListener {
            findNavController().navigate(R.id.action_selectCalendarDateFragment_to_rescheduleCallDescriptionFragment)
        }
        (requireActivity() as RequestRescheduleActivity).setTitleAsReschedule()
    }

    private fun setUpCalendar() {
        // The same formatter keys both taps and drawing, so a day looks enabled exactly when a tap
        // on it is accepted.
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
        binding.calendarView.dayBinder =
            object : MonthDayBinder<DayViewHolder> {
                override fun create(view: View) =
                    DayViewHolder(view) { day ->
                        val dayString = day.date.format(dateFormatter)
                        // Only in-month days that have availability react. Padding days from
                        // neighbouring months and unavailable days ignore taps.
                        if (day.position == DayPosition.MonthDate && selectableDays.contains(dayString)) {
                            // Both the new and the previous date are redrawn so the highlight
                            // moves. Tapping the already selected date skips the redraw but still
                            // revalidates below.
                            if (selectedDate != day.date) {
                                val oldDate = selectedDate
                                selectedDate = day.date
                                binding.calendarView.notifyDateChanged(day.date)
                                oldDate?.let { binding.calendarView.notifyDateChanged(it) }
                            }
                            selectedDay = dayString
                            // The role falls back to an empty string when user info is missing.
                            viewModel.validatingDay(getUserInfo()?.role ?: "", selectedDay)
                            // Clears any slot chosen for an earlier day so it cannot carry over.
                            // The collector then hides the summary and disables Continue until a
                            // new slot is picked.
                            viewModel.setRescheduleTime("")
                        }
                    }

                override fun bind(
                    container: DayViewHolder,
                    data: CalendarDay,
                ) {
                    val dayString = data.date.format(dateFormatter)
                    container.dayTv.text = data.date.dayOfMonth.toString()
                    container.day = data
                    // Three looks: selected (highlight, white text), selectable (dark gray),
                    // everything else (light gray, no background). For example, an available date
                    // of next month drawn as padding in this month's grid stays light gray.
                    if (data.position == DayPosition.MonthDate && selectableDays.contains(dayString)) {
                        if (data.date == selectedDate) {
                            container.dayTv.setBackgroundResource(R.drawable.bg_selected_day)
                            container.dayTv.setTextColor(Color.WHITE)
                        } else {
                            container.dayTv.setTextColor(Color.DKGRAY)
                            container.dayTv.background = null
                        }
                    } else {
                        container.dayTv.setTextColor(Color.LTGRAY)
                        container.dayTv.background = null
                    }
                }
            }

        // The calendar covers only the current month M and month M+1, taken from the system clock.
        val currentMonth = YearMonth.now()
        val daysOfWeek = daysOfWeek(firstDayOfWeekFromLocale())
        val nextMonth = currentMonth.plusMonths(1)

        // The week starts on the locale's first day, matching the order used for the header
        // titles.
        binding.calendarView.setup(
            currentMonth,
            nextMonth,
            daysOfWeek.first(),
        )
        binding.calendarView.scrollToMonth(currentMonth)

        binding.calendarView.monthHeaderBinder =
            object : MonthHeaderFooterBinder<MonthViewHolder> {
                override fun create(view: View) = MonthViewHolder(view)

                override fun bind(
                    container: MonthViewHolder,
                    data: CalendarMonth,
                ) {
                    container.monthTitleTv.text = data.yearMonth.displayText()
                    // Week day titles are set only once per header view
                    if (container.titlesContainer.tag == null) {
                        container.titlesContainer.tag = data.yearMonth
                        // Each child is cast to TextView and indexed into daysOfWeek, so the
                        // container must hold at most seven TextViews.
                        container.titlesContainer.children.map { it as TextView }
                            .forEachIndexed { index, textView ->
                                val dayOfWeekName =
                                    daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                                textView.text = dayOfWeekName
                            }
                    }
                }
            }

        // With only two months in range, Next always jumps to M+1 and Prev always returns to M.
        binding.calendarNextBtn.setOnClickListener {
            binding.calendarView.scrollToMonth(nextMonth)
        }

        binding.calendarPrevBtn.setOnClickListener {
            binding.calendarView.scrollToMonth(currentMonth)
        }
    }

    private fun observeValues() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection follows the fragment lifecycle and shows the progress bar whenever the
            // view model reports loading.
            viewModel.loadingState.flowWithLifecycle(lifecycle).collect {
                binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission adds days that have at least one available time; a null value or null
            // list adds nothing. The full redraw then lets bind re-check every day against
            // selectableDays.
            viewModel.expertAvailability.flowWithLifecycle(lifecycle).collect {
                it?.days?.forEach { day ->
                    if (day.availableTime.isNotEmpty()) {
                        selectableDays.add(day.day)
                    }
                }
                binding.calendarView.notifyCalendarChanged()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only ShowTimeSlots is handled here; every other side effect is ignored.
            viewModel.sideEffect.flowWithLifecycle(lifecycle).collect { sideEffect ->
                when (sideEffect) {
                    is RequestRescheduleSideEffect.ShowTimeSlots -> showTimeSlotsSheet(sideEffect.timeSlots)
                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest applies only the newest value. A blank time shows the prompt, hides
            // the summary and disables Continue; a set time does the reverse and shows the
            // formatted time plus duration.
            viewModel.selectedRescheduleTime.flowWithLifecycle(lifecycle).collectLatest { selectedRescheduleTime ->
                binding.continueBtn.isEnabled = selectedRescheduleTime.isNotBlank()
                binding.selectedDateTimeTv.text =
                    if (selectedRescheduleTime.isNotBlank()) {
                        binding.selectDateTv.isVisible = false
                        binding.selectedDateContainer.isVisible = true
                        "${Utils.utcToFullTimeFormat(selectedRescheduleTime)} \n" +
                            "${viewModel.callEntity?.scheduledCallDuration} minutes"
                    } else {
                        binding.selectDateTv.isVisible = true
                        binding.selectedDateContainer.isVisible = false
                        ""
                    }
            }
        }
    }

    private fun showTimeSlotsSheet(timeSlots: List<ExpertAvailabilityTimePerSession>) {
        // An empty slot list opens no sheet, so the user sees no choice for that day.
        if (timeSlots.isNotEmpty()) {
            val spinnerList =
                timeSlots.map {
                    // The label shows "start - end" in the user's time format, while the value
                    // keeps the raw timeStart that is later appended to the date.
                    SpinnerListObject(
                        null,
                        "${Utils.formatTimeToShow(
                            it.timeStart,
                            requireContext(),
                        )} - ${Utils.formatTimeToShow(it.timeEnd, requireContext())
                        }",
                        it.timeStart,
                    )
                }
            Timber.tag("RescheduleSheet").d("ShowIsTriggered")
            showPickTimeBottomSheet(selectedTime, spinnerList)
        }
    }

    private fun showPickTimeBottomSheet(
        currentSelectedTime: String,
        timeSlots: List<SpinnerListObject>,
    ) {
        showBottomSheetOptions(
            getString(R.string.select_hour_bottom_sheet),
            HighlightSelectedOption(currentSelectedTime, R.color.light_blue),
            WrapperSpinnerList(SpinnerListTypes.EXPERT_AVAILABLE_TIME, timeSlots),
        )
    }

    private fun showBottomSheetOptions(
        title: String,
        highlightSelectedOption: HighlightSelectedOption,
        options: WrapperSpinnerList,
    ) {
        checkIfAttached {
            val fragment =
                OptionBottomSheetFragment.newInstance(
                    OptionBottomSheetArgs(
                        title,
                        options,
                        highlightSelectedOption,
                    ),
                )
            // The callback is attached before show so a selection reaches selectionCallback. The
            // sheet is a child fragment tied to this fragment's lifecycle.
            fragment.callBack = selectionCallback
            fragment.show(childFragmentManager, fragment.tag)
        }
    }

    /**
     * Initialized when the fragment is constructed, so it exists well before any sheet can be
     * shown.
     */
    private val selectionCallback =
        object : OptionBottomSheetFragment.OnObjectSelected {
            override fun onObjectSelected(
                type: SpinnerListTypes,
                spinnerListObject: SpinnerListObject,
            ) {
                when (type) {
                    // Example: with selectedDay D and a slot value S, the view model receives
                    // "DTS". Other list types are ignored.
                    SpinnerListTypes.EXPERT_AVAILABLE_TIME -> {
                        // Keeps the label so the same option is highlighted the next time the
                        // sheet opens.
                        selectedTime = spinnerListObject.text ?: ""
                        // Joins the selected day and the slot start time into a date-time value
                        viewModel.setRescheduleTime("$selectedDay" + "T${spinnerListObject.value}")
                    }

                    else -> {}
                }
            }
        }

    /**
     * Formats today, the date a month ahead and the last day of next month from Utils millisecond
     * helpers. It sends these with the expert id, which is empty if missing, and the call
     * duration, which defaults to "15".
     */
    private fun getExpertAvailabilityRequest(): ExpertAvailabilityChecker {
        val todayMillis = Utils.getCurrentDayMilliseconds()
        val monthAheadMillis = Utils.monthFromTodayMillis()
        val nextMonthEndMillis = Utils.getLastDayOfTheNextMonthMilliseconds()
        val start = Utils.getFormattedDateFromMilliseconds(todayMillis)
        val month = Utils.getFormattedDateFromMilliseconds(monthAheadMillis)
        val end = Utils.getFormattedDateFromMilliseconds(nextMonthEndMillis)
        Timber.tag("AvailabilityDebug").d("todayMillis -> $start")
        Timber.tag("AvailabilityDebug").d("monthAheadMillis -> $month")
        Timber.tag("AvailabilityDebug").d("nextMonthEndMillis -> $end")
        return ExpertAvailabilityChecker(
            viewModel.callEntity?.expert?.id ?: "",
            start,
            month,
            end,
            viewModel.callEntity?.scheduledCallDuration ?: "15",
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding after the view is destroyed so the fragment does not keep the old view
        // tree while it lives on in the back stack.
        _binding = null
    }
}
