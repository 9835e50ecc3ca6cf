/*
 * Lets the user book a paid video call with an expert, holding the form's state in activity
 * fields. The binders and collector classes are given the activity itself and work on that state.
 * onCreate parses the JSON args and wires the Google Pay launcher, the views, the two-month
 * calendar and the ViewModel flow collectors, then requests availability, saved payment methods
 * and device info. Each form edit, time pick or duration change rebuilds a ScheduleCallRequest
 * from the current fields and has the ViewModel validate it. A duration change also clears the
 * chosen day and time and fetches availability again. A completed Google Pay result posts the
 * booking, using the payment method id it returned.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.OptionBottomSheetArgs
import com.lanlenor.valuetainment.base.OptionBottomSheetFragment
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.messageDialogError
import com.lanlenor.valuetainment.base.model.HighlightSelectedOption
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityChecker
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertCallRequest
import com.lanlenor.valuetainment.data.dashboard.experts.model.ScheduleCallRequest
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.databinding.ActivityScheduleCallBinding
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Books a video call with an expert: pick a duration, a day the expert is available and one of its
 * time slots, give a subject and a description, and pay with Google Pay. The result goes back to
 * the caller as "resultSchedule".
 */
class ScheduleCallActivity : BaseActivity() {

    companion object {
        private const val SCHEDULE_CALL_ARGS = "ScheduleCallArgs"
        private const val SUBJECT_MAX_LENGTH = 50
        private const val DESCRIPTION_MAX_LENGTH = 250
        /**
         * Minutes as strings; the spinner shows them in this order, so a spinner position is an
         * index into this list, and the first one is the starting duration.
         */
        private val CALL_DURATIONS = listOf("15", "30", "45", "60")

        /**
         * The args travel as JSON under one key and are read back with ScheduleCallArgsTypeToken.
         */
        fun newInstance(context: Context, args: ScheduleCallArgs): Intent =
            Intent(context, ScheduleCallActivity::class.java).apply {
                // The whole args object travels as one JSON string extra under a single key.
                putExtra(SCHEDULE_CALL_ARGS, Gson().toJson(args))
            }
    }

    /**
     * These lateinit fields are set in onCreate; touching one before that throws.
     */
    lateinit var binding: ActivityScheduleCallBinding
    /**
     * Created on first access, so it first exists when setupView's updateTotal needs it.
     */
    val viewModel: ScheduleCallViewModel by lazy(ScheduleCallViewModelProvider(this, null, null, null))
    lateinit var scheduleCallArgs: ScheduleCallArgs
    lateinit var googlePayLauncher: GooglePayPaymentMethodLauncher

    /** Days ("yyyy-MM-dd") with at least one free slot; only these can be picked. */
    val selectableDays = mutableSetOf<String>()
    /**
     * Cleared whenever the duration changes.
     */
    var selectedDate: LocalDate? = null

    /** The chosen start as "<day>T<time start>", empty until a time slot is picked. */
    var dateTimeSelected = ""
    /**
     * Slots offered in the time bottom sheet; while it is empty the sheet does not open.
     */
    var availableTimeMapped: List<SpinnerListObject> = emptyList()
    var callDuration = CALL_DURATIONS.first()
    var currentPaymentMethod: CreditCardEntity? = null
    /**
     * Set by the launcher's readiness callback in onGooglePayReady.
     */
    var gPayReady = false
    var total = 0L

    /** The request as the form stands now; the payment method is the first saved card, if any. */
    val scheduleCallRequestBody: ScheduleCallRequest
        get() = ScheduleCallRequest(
            expertId = scheduleCallArgs.expertId,
            title = binding.editTextSubject.text?.toString()?.trim().orEmpty(),
            description = binding.editTextDescription.text?.toString()?.trim().orEmpty(),
            scheduledCallDuration = callDuration,
            scheduledTimeStart = dateTimeSelected,
            stripePaymentMethodId = currentPaymentMethod?.id.orEmpty(),
        )

    /**
     * The same pattern is used for the selectable-day keys and for the day part of
     * dateTimeSelected, and the day binder receives this formatter too.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws on the !! and runCatching turns that into null, as it does a
        // parse failure or a null result. The activity then finishes and returns before anything
        // else is set up.
        scheduleCallArgs = runCatching {
            Gson().fromJson<ScheduleCallArgs>(
                intent.getStringExtra(SCHEDULE_CALL_ARGS)!!,
                ScheduleCallArgsTypeToken().type
            )
        }.getOrNull() ?: run {
            finish()
            return
        }
        binding = ActivityScheduleCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The launcher is built in onCreate, before the activity starts, as the Stripe Google Pay
        // launcher needs. It uses the test environment, and the app label serves as the merchant
        // name.
        googlePayLauncher = GooglePayPaymentMethodLauncher(
            this,
            GooglePayPaymentMethodLauncher.Config(
                environment = GooglePayEnvironment.Test,
                merchantCountryCode = "US",
                merchantName = applicationInfo.loadLabel(packageManager).toString(),
            ),
            { isReady -> onGooglePayReady(isReady) },
            { result -> onGooglePayResult(result) },
        )

        // setupView must run first: it fills the views the collectors update and sends the first
        // total for the default duration.
        setupView()
        setupCalendar()
        setupObservers()
        viewModel.getExpertAvailability(getExpertAvailabilityRequest())
        viewModel.getMyPaymentMethods()
        viewModel.putDeviceInformation(Utils.getDeviceToken())
    }

    private fun setupView() {
        with(binding) {
            // The rating is formatted in the US locale so the decimal separator is always a dot,
            // as in 4.5.
            expertNameTv.text = "${scheduleCallArgs.firstName} ${scheduleCallArgs.lastName}".trim()
            expertRatingTv.text = String.format(Locale.US, "%.1f", scheduleCallArgs.rating)
            videoCallPriceTv.text = "$${scheduleCallArgs.videoCallRate}/min"
            Glide.with(this@ScheduleCallActivity)
                .load(scheduleCallArgs.expertAvatarUrl)
                .placeholder(R.drawable.img_user_placeholder)
                .into(userImageView)
            // The time row stays hidden and shows the no-date text until a valid day arrives.
            selectedTimeTv.text = getString(R.string.no_date_selected)
            timeLayout.visibility = View.GONE
            // Length filters cap typing at 50 and 250 characters, so the counters never exceed
            // their maxima.
            editTextSubject.filters = arrayOf(InputFilter.LengthFilter(SUBJECT_MAX_LENGTH))
            editTextDescription.filters = arrayOf(InputFilter.LengthFilter(DESCRIPTION_MAX_LENGTH))
            subjectCounterTv.text = getString(R.string.ratio_text, 0, SUBJECT_MAX_LENGTH)
            descriptionCounterTv.text = getString(R.string.ratio_text, 0, DESCRIPTION_MAX_LENGTH)
            // Each watcher updates its own counter and also re-validates the whole form.
            editTextSubject.addTextChangedListener(FormWatcher { length ->
                subjectCounterTv.text = getString(R.string.ratio_text, length, SUBJECT_MAX_LENGTH)
            })
            editTextDescription.addTextChangedListener(FormWatcher { length ->
                descriptionCounterTv.text = getString(R.string.ratio_text, length, DESCRIPTION_MAX_LENGTH)
            })

            callDurationSpinner.adapter = ArrayAdapter(
                this@ScheduleCallActivity,
                android.R.layout.simple_spinner_dropdown_item,
                CALL_DURATIONS.map { "$it minutes" }
            )
            // The spinner also reports its initial position 0; because callDuration already equals
            // the first entry, onDurationSelected returns early and nothing is reset.
            callDurationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    onDurationSelected(CALL_DURATIONS[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
            updateTotal()

            timeContainer.setOnClickListener { showPickTimeBottomSheet() }
            btnScheduleCall.isEnabled = false
            // The button starts disabled; the Google Pay action gets the activity to read its
            // state.
            btnScheduleCall.setOnClickListener { ScheduleCallGooglePayAction(this@ScheduleCallActivity).invoke() }
            textViewCancel.setOnClickListener { ScheduleCallFinishAction(this@ScheduleCallActivity).invoke() }
        }
    }

    private fun setupCalendar() {
        // Prev always goes back to the current month and Next to the following one; no other
        // months exist in the calendar.
        val currentMonth = YearMonth.now()
        val nextMonth = currentMonth.plusMonths(1)
        val daysOfWeek = daysOfWeek(firstDayOfWeekFromLocale())
        binding.calendarView.dayBinder = CalendarDayBinder(dateFormatter, this)
        binding.calendarView.monthHeaderBinder = MonthTitlesBinder(daysOfWeek)
        // Availability is fetched up to the end of next month, so only these two months are shown.
        binding.calendarView.setup(currentMonth, nextMonth, daysOfWeek.first())
        binding.calendarView.scrollToMonth(currentMonth)
        binding.calendarNextBtn.setOnClickListener { binding.calendarView.scrollToMonth(nextMonth) }
        binding.calendarPrevBtn.setOnClickListener { binding.calendarView.scrollToMonth(currentMonth) }
    }

    private fun setupObservers() {
        val activity = this
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. Each flow gets its own child
            // coroutine, so one suspended collector never holds up the others.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.loading.collect(LoadingCollector(activity)) }
                launch { viewModel.expertAvailability.collect(ExpertAvailabilityCollector(activity)) }
                launch { viewModel.expertAvailableTime.collect(ScheduleCallAvailableTimesCollector(activity)) }
                launch { viewModel.validDate.collect(ScheduleCallTimeVisibilityCollector(activity)) }
                launch { viewModel.firstPaymentMethod.collect(ScheduleCallPaymentMethodCollector(activity)) }
                launch { viewModel.totalToPay.collect(ScheduleCallTotalCollector(activity)) }
                launch { viewModel.enableButton.collect(GPayReadyCollector(activity)) }
                launch { viewModel.sideEffect.collect(ScheduleCallSideEffectCollector(activity)) }
                launch { viewModel.policyResponse.collect { updatePolicyInfo(it) } }
            }
        }
    }

    private fun onDurationSelected(duration: String) {
        // Picking the duration already in use changes nothing.
        if (duration == callDuration) return
        callDuration = duration
        updateTotal()
        // Free slots depend on the length of the call, so the days and the chosen time start over.
        selectableDays.clear()
        selectedDate = null
        dateTimeSelected = ""
        binding.selectedTimeTv.text = getString(R.string.no_date_selected)
        binding.timeLayout.visibility = View.GONE
        // Redraws the day cells now that selectableDays is empty, so no day stays selectable until
        // the new availability arrives.
        binding.calendarView.notifyCalendarChanged()
        viewModel.getExpertAvailability(getExpertAvailabilityRequest())
        // Validation runs with dateTimeSelected now empty, so the form reflects the lost time
        // slot.
        viewModel.runValidations(scheduleCallRequestBody)
    }

    /** The rate is per minute. */
    private fun updateTotal() {
        // Example: a rate of 3 and a duration of "30" send 3 * 30 = 90.
        viewModel.updateTotal(scheduleCallArgs.videoCallRate.toLong() * callDuration.toLong())
    }

    /**
     * Sends the expert id, then today, the date one month ahead and the last day of next month as
     * formatted dates, and the current duration, in that order.
     */
    private fun getExpertAvailabilityRequest() = ExpertAvailabilityChecker(
        scheduleCallArgs.expertId,
        Utils.getFormattedDateFromMilliseconds(Utils.getCurrentDayMilliseconds()),
        Utils.getFormattedDateFromMilliseconds(Utils.monthFromTodayMillis()),
        Utils.getFormattedDateFromMilliseconds(Utils.getLastDayOfTheNextMonthMilliseconds()),
        callDuration,
    )

    private fun showPickTimeBottomSheet() {
        if (availableTimeMapped.isEmpty()) return
        OptionBottomSheetFragment.newInstance(
            OptionBottomSheetArgs(
                getString(R.string.select_hour_bottom_sheet),
                WrapperSpinnerList(SpinnerListTypes.EXPERT_AVAILABLE_TIME, availableTimeMapped),
                HighlightSelectedOption(binding.selectedTimeTv.text.toString(), R.color.light_blue),
            )
        ).apply {
            // The callback is attached before show so a pick is delivered to this activity.
            callBack = timeSelectionCallback
        }.also {
            it.show(supportFragmentManager, it.tag)
        }
    }

    private val timeSelectionCallback = object : OptionBottomSheetFragment.OnObjectSelected {
        override fun onObjectSelected(type: SpinnerListTypes, spinnerListObject: SpinnerListObject) {
            // Selections of other list types are ignored.
            if (type != SpinnerListTypes.EXPERT_AVAILABLE_TIME) return
            // The day comes from the ViewModel's valid date, else from the picked calendar date.
            // With neither, the pick is dropped and the text stays unchanged.
            val day = viewModel.validDate.value ?: selectedDate?.format(dateFormatter) ?: return
            binding.selectedTimeTv.text = spinnerListObject.text
            // Joins the day and the slot's value with "T" into one start string for the request.
            dateTimeSelected = "${day}T${spinnerListObject.value}"
            viewModel.runValidations(scheduleCallRequestBody)
        }
    }

    private fun onGooglePayReady(isReady: Boolean) {
        gPayReady = isReady
        // The current enableButton value is sent again through a new GPayReadyCollector, so
        // readiness that arrives after the flow's last emission still takes effect.
        lifecycleScope.launch { GPayReadyCollector(this@ScheduleCallActivity).emit(viewModel.enableButton.value) }
    }

    /**
     * Google Pay hands back a payment method; the call is booked with it. A cancelled sheet books
     * nothing.
     */
    internal fun onGooglePayResult(result: GooglePayPaymentMethodLauncher.Result) {
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Completed -> {
                val paymentMethodId = result.paymentMethod.id
                // A completed result without a payment method id is treated like a failure.
                if (paymentMethodId.isNullOrEmpty()) {
                    googlePayFailed()
                } else {
                    // The request is built from the current form with the saved card's id replaced
                    // by the Google Pay one.
                    viewModel.postScheduleVideoCall(
                        ExpertCallRequest(scheduleCallRequestBody.copy(stripePaymentMethodId = paymentMethodId))
                    )
                }
            }
            is GooglePayPaymentMethodLauncher.Result.Failed -> googlePayFailed()
            is GooglePayPaymentMethodLauncher.Result.Canceled -> Unit
        }
    }

    fun googlePayFailed() {
        messageDialogError(binding.root, getString(R.string.error_message))
    }

    /**
     * RESULT_OK is sent in both cases; the caller must read the boolean extra to tell success from
     * failure.
     */
    fun navigateBack(isSuccess: Boolean) {
        setResult(Activity.RESULT_OK, Intent().putExtra("resultSchedule", isSuccess))
        finish()
    }

    /** Runs the form validations after each edit and reports the new length. */
    private inner class FormWatcher(private val onLength: (Int) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // The length is measured after the input filter, so it never exceeds that field's
            // maximum.
            onLength(s?.length ?: 0)
            viewModel.runValidations(scheduleCallRequestBody)
        }
    }
}
