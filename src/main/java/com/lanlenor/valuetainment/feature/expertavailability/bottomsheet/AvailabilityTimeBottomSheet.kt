/*
 * Shows a bottom sheet where the user picks a start and an end time with one time picker, then
 * hands both back through onUpdateTime. newInstance stores the arguments as JSON in the fragment
 * bundle. onViewCreated parses them, seeds startTime and endTime, and then runs initUi before
 * initListeners. The isStart flag, toggled by tapping the start or end container, decides which of
 * the two fields each picker change writes to. Callers set onUpdateTime and onDismiss directly on
 * the instance, and neither is kept in the bundle.
 */
package com.lanlenor.valuetainment.feature.expertavailability.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.getColor
import com.lanlenor.valuetainment.databinding.FragmentAvailabiltyTimeBinding
import java.util.Calendar
import timber.log.Timber

class AvailabilityTimeBottomSheet :
    BottomSheetDialogFragment(R.layout.fragment_availabilty_time) {
    private var _binding: FragmentAvailabiltyTimeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var args: AvailabilityTimeArgs

    private var startTime: String? = null
    private var endTime: String? = null
    private var isDevice24Hour: Boolean = false

    var onDismiss: (() -> Unit)? = null
    var onUpdateTime: ((String, String) -> Unit)? = null

    /**
     * Starts as true, so picker changes edit the start time until the end container is tapped.
     */
    private var isStart = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAvailabiltyTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing or Gson cannot parse it, setup stops here, so no title, times
        // or listeners are set.
        val argJson = arguments?.getString(ARG) ?: ""
        args = runCatching {
            Gson().fromJson<AvailabilityTimeArgs>(argJson, object : TypeToken<AvailabilityTimeArgs>() {}.type)
        }.getOrNull() ?: return

        // Read once. The same flag sets the picker mode and formats the initial start and end
        // texts.
        isDevice24Hour = DateFormat.is24HourFormat(context)
        binding.timeViewPicker.setIs24HourView(isDevice24Hour)

        startTime = args.startTime
        endTime = args.endTime

        Timber.tag("TimePickDebug").d("Arg StartTime $startTime")
        Timber.tag("TimePickDebug").d("Arg EndTime $endTime")
        Timber.tag("TimePickDebug").d("Is24HourView ${binding.timeViewPicker.is24HourView()}")
        initUi()
        initListeners()
    }

    private fun initUi() {
        // Turns off dragging of the sheet; any failure in reaching the behavior is ignored.
        runCatching { (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false }
        binding.textViewToolbarTitle.text = args.title
        binding.startTimeValueTv.text = context?.let {
            Utils.formatTimeToShow(startTime ?: "", it, isDevice24Hour)
        }
        binding.endTimeValueTv.text = context?.let {
            Utils.formatTimeToShow(endTime ?: "", it, isDevice24Hour)
        }
    }

    private fun initListeners() {
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        binding.startContainer.setOnClickListener {
            isStart = true
            binding.startContainer.setBackgroundColor(getColor(R.color.gray100))
            binding.endContainer.setBackgroundColor(getColor(R.color.white))
        }
        binding.endContainer.setOnClickListener {
            isStart = false
            binding.endContainer.setBackgroundColor(getColor(R.color.gray100))
            binding.startContainer.setBackgroundColor(getColor(R.color.white))
        }
        // One Calendar is shared by every picker callback. Only the time fields are overwritten,
        // so its date stays the day the listeners were set up.
        val calendar = Calendar.getInstance()
        binding.timeViewPicker.setOnTimeChangedListener { _, h, minute ->
            Timber.tag("AvailabilityDebug").i("Hour -> $h")
            Timber.tag("AvailabilityDebug").i("Minute -> $minute")
            Timber.tag("AvailabilityDebug").i("IsStart $isStart")
            calendar.apply {
                this.set(Calendar.HOUR_OF_DAY, h)
                this.set(Calendar.MINUTE, minute)
                this.set(Calendar.SECOND, 0)
                this.set(Calendar.MILLISECOND, 0)
            }
            // The label shows startDateToShow, while the stored field gets startTimeResult, which
            // is converted back from that text using the device's default time format. For
            // example, a picker at 14:30 sets the calendar to 14:30:00.000 before conversion.
            val startDate: String = Utils.get24HoursTimeFromUtcMilliseconds(calendar.timeInMillis)
            val startDateToShow = Utils.utcMillisToDeviceTimeFormat(startDate, requireContext())
            val fromFormat = Utils.getDefaultTimeFormat(requireContext())
            val startTimeResult = Utils.convertTimeToT24HourFormat(startDateToShow, fromFormat)

            Timber.tag("TimeFormatDebug").d("StartTime -> $startTimeResult")
            Timber.tag("TimeFormatDebug").d("StartDate -> $startDateToShow")
            if (isStart) {
                binding.startTimeValueTv.text = startDateToShow
                startTime = startTimeResult
            } else {
                binding.endTimeValueTv.text = startDateToShow
                endTime = startTimeResult
            }
            // The button is enabled only once both times are non-null, whether they came from the
            // arguments or from the picker.
            binding.btnUpdate.isEnabled = startTime != null && endTime != null
        }

        binding.btnUpdate.setOnClickListener {
            // A time still null at this point is passed on as an empty string.
            onUpdateTime?.invoke(startTime ?: "", endTime ?: "")
            dismiss()
        }
    }

    /**
     * Runs on every dismissal, including after Update and the close button, before the base class
     * handles it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismiss?.invoke()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold views after its view is destroyed.
        _binding = null
    }

    companion object {
        const val TAG = "AvailabilityTime"
        private const val ARG = "AvailabilityTimeArgs"
        /**
         * The arguments go into the bundle as a Gson JSON string under ARG, which onViewCreated
         * reads back.
         */
        fun newInstance(args: AvailabilityTimeArgs): AvailabilityTimeBottomSheet =
            AvailabilityTimeBottomSheet().apply {
                arguments = bundleOf(AvailabilityTimeBottomSheet.ARG to Gson().toJson(args))
            }
    }
}
