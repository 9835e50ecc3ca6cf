/*
 * Shows a DatePickerDialog seeded from a passed-in date string or from today, and hands the chosen
 * date to the listener given to newInstance. The starting date and age flag live in the companion
 * object, so newInstance must run before the dialog is created, and each call overwrites them for
 * every instance. With the flag set, recent dates are blocked, and a hint view overlays the dialog
 * for four seconds once it shows.
 */
package com.lanlenor.valuetainment.base

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanlenor.valuetainment.R
import java.util.Calendar

class DatePickerFragment : DialogFragment() {

    companion object {
        /**
         * Shared by all instances; a later newInstance call replaces what an open picker reads if
         * it rebuilds its dialog.
         */
        var currentDate: String? = null
        var isMinAgeSettingUp: Boolean? = null

        fun newInstance(
            listener: DatePickerDialog.OnDateSetListener,
            currentDate: String?,
            setupMinAge: Boolean
        ): DatePickerFragment {
            val fragment = DatePickerFragment()
            fragment.listener = listener
            DatePickerFragment.currentDate = currentDate
            isMinAgeSettingUp = setupMinAge
            return fragment
        }
    }

    /**
     * Held only in memory, so a picker the system recreates (after a rotation) has none and
     * dismisses itself instead of dropping the picked date.
     */
    private var listener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var year: Int?
        var month: Int?
        var day: Int?
        if (currentDate.isNullOrBlank()) {
            val c = Calendar.getInstance()
            year = c.get(Calendar.YEAR)
            month = c.get(Calendar.MONTH)
            day = c.get(Calendar.DAY_OF_MONTH)
        } else {
            // Expects month, day and year separated by slashes, with spaces ignored. The month is
            // reduced by one because Calendar months start at 0, so a 3 becomes 2. Non-numeric
            // parts throw NumberFormatException, and fewer than three parts throw
            // IndexOutOfBoundsException.
            val date = currentDate?.replace(" ", "")
                ?.split("/")
            month = date?.get(0)?.toInt()?.minus(1)
            day = date?.get(1)?.toInt()
            year = date?.get(2)?.toInt()
        }
        val picker =
            DatePickerDialog(requireActivity(), listener, year!!, month!!, day!!)
        if (isMinAgeSettingUp ==true) {
            // Sets the latest pickable day that many milliseconds before the current time, so any
            // later day is disabled.
            picker.datePicker.maxDate = System.currentTimeMillis() - 568025136000.toLong()
        }

        // Runs once the dialog window exists, which is when its content view can be found to host
        // the hint.
        picker.setOnShowListener { dialog ->
            val alertDialog = dialog as Dialog
            val decorView = alertDialog.window?.decorView
            val rootView = decorView?.findViewById<ViewGroup>(android.R.id.content)

            // Inflate the custom tooltip layout
            val tooltipView = LayoutInflater.from(requireContext())
                .inflate(R.layout.custom_tooltip_layout, null)
            val tooltipText = tooltipView.findViewById<TextView>(R.id.tooltip_text)
            tooltipText.text = getString(R.string.tap_here_to_change_your_birth_year) // Set the desired text

            // Set the layout parameters for the tooltip view
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            layoutParams.topMargin = 20
            layoutParams.marginStart = 80

            // Add the tooltip view to the root view
            rootView?.addView(tooltipView, layoutParams)

            // Hide the tooltip after a delay
            val handler = android.os.Handler()
            // Only hides the hint; the view stays in the hierarchy until the dialog closes.
            handler.postDelayed({
                tooltipView.visibility = View.GONE
            }, 4000) // Hide after 4 seconds
        }

        return picker
    }

}
