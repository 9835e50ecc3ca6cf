/*
 * Shows a frameless, cancelable prompt asking the user to turn on notifications. The layout has
 * two text buttons. The owner passes a PushNotificationCallback through the secondary constructor,
 * and onCreate closes the dialog at once if none is held. Only the enable button reaches the
 * callback, and it does so after the dialog is dismissed. onCreate sets the style that
 * onCreateDialog later reads back through theme, so the window gets the custom style with a
 * transparent background.
 */
package com.lanlenor.valuetainment.base.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.DialogInternetStatusBinding

class PushNotificationsDialog(): DialogFragment() {

	/**
	 * Held only in memory; a dialog the system recreates after process death has none and
	 * dismisses itself.
	 */
	var callback: PushNotificationCallback? = null
		private set

	constructor(callback: PushNotificationCallback) : this() {
		this.callback = callback
	}

	private var binding: DialogInternetStatusBinding? = null

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
		super.onSaveInstanceState(outState)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		isCancelable = true
		// retainInstance keeps this instance, and with it the callback, across configuration
		// changes such as rotation.
		retainInstance = true
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog)
		if (callback == null) dismissAllowingStateLoss()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		val dialog = inflater.inflate(R.layout.dialog_push_notification, null)
		// dismiss runs before enableNotification, so the callback sees the dialog already closing.
		dialog.findViewById<TextView>(R.id.textViewEnableNotification).setOnClickListener {
			dismiss()
			callback?.enableNotification()
		}

		// Cancel only closes the dialog; no callback method is called.
		dialog.findViewById<TextView>(R.id.textViewCancel).setOnClickListener {
			dismiss()
		}

		return dialog
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = DialogInternetStatusBinding.inflate(layoutInflater)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// theme returns the style set in onCreate, which always runs before onCreateDialog.
		val dialog: Dialog? = context?.let { Dialog(it, theme) }
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog?.setCancelable(true)
		dialog?.setCanceledOnTouchOutside(true)
		// Any key event closes the dialog
		dialog?.setOnKeyListener { _, _, _ ->
			dialog?.dismiss()
			true
		}
		return dialog!!
	}
}
