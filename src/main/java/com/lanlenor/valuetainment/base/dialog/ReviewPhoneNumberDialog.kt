/*
 * Bottom sheet that shows the user's stored phone number grouped as 3-3-rest, lets the user edit
 * it, and sends the result through ReviewPhoneNumberCallback. setupView fills the fields from the
 * UserEntity and wires the close, update and country-picker views. It also keeps the update button
 * disabled until the text is long enough. countryCode, countryName and phoneNumber are public, and
 * setupView resets them from the entity each time the view is created.
 */
package com.lanlenor.valuetainment.base.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.PhoneNumberTextWatcher
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.databinding.DialogReviewPhoneNumberInfoBinding

class ReviewPhoneNumberDialog(val userEntity: UserEntity? = null, private val callback: ReviewPhoneNumberCallback? = null): BottomSheetDialogFragment() {

	lateinit var binding: DialogReviewPhoneNumberInfoBinding
	/**
	 * These defaults are replaced in setupView with the entity's values, or with empty strings
	 * when the entity is null.
	 */
	var countryCode: String = "1"
	var countryName: String = "US"
	var phoneNumber: String = "XXX"

	/**
	 * userEntity and callback are held only in memory, so a dialog the system recreates (after a
	 * rotation) has neither and dismisses itself.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (callback == null) dismissAllowingStateLoss()
	}

	@SuppressLint("WrongThread")
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = DialogReviewPhoneNumberInfoBinding.inflate(inflater, container, false)
		setupView()

		return binding.root
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
		super.onSaveInstanceState(outState)
	}

	private fun setupView() {
		(dialog as? BottomSheetDialog)?.behavior?.run {
			isFitToContents = true
			expandedOffset = 16
			state = BottomSheetBehavior.STATE_EXPANDED
			isDraggable = false
		}
		countryCode = userEntity?.countryCode.orEmpty()
		countryName = userEntity?.country.orEmpty()
		// For US numbers the first character of phoneNumber is dropped, so "15551234567" becomes
		// "5551234567". Other countries use the phone field as it is.
		phoneNumber = if (countryName == "US") {
			userEntity?.phoneNumber.orEmpty().drop(1)
		} else {
			userEntity?.phone.orEmpty()
		}
		binding.textViewCountryCode.text = getString(R.string.country_code_format,
			countryCode)
		binding.editTextPhoneNumber.setText(phoneFormat(phoneNumber))
		binding.editTextPhoneNumber.requestFocus()
		binding.imgClose.setOnClickListener { dismiss() }
		binding.btnUpdate.setOnClickListener {
			// Strips the spaces phoneFormat added, then prefixes the country code: "1" +
			// "5551234567" gives "15551234567". The second argument is countryName, and the sheet
			// stays open after the call.
			phoneNumber = binding.editTextPhoneNumber.text.toString().replace(" ", "")
			callback?.updatePhoneNumber(countryCode + phoneNumber, countryName)
		}
		binding.editTextPhoneNumber.addTextChangedListener(PhoneNumberTextWatcher(binding.editTextPhoneNumber) {
			// Enabled at 7 or more characters of the value the watcher passes, spaces included, so
			// "555 123" already qualifies.
			binding.btnUpdate.isEnabled = it.toString().length >= 7
		})
		binding.imageView.setOnClickListener { callback?.openCountryFlags() }
		binding.textViewCountryCodeView.setOnClickListener { callback?.openCountryFlags() }
	}

	/**
	 * Returns "" for null or empty input. Otherwise it strips spaces and splits the digits into
	 * the first 3, the next 3 and the rest, adding a space after each full group of three. For
	 * example, "5551234567" becomes "555 123 4567", "55512" becomes "555 12", and "555" becomes
	 * "555 " with a trailing space.
	 */
	private fun phoneFormat(text: String?): String {
		if (text != null && text.isNotEmpty()) {
			val phoneNumberFormatted: String = text.replace(" ", "")
			var middle = ""
			var last = ""
			var postal = when {
				phoneNumberFormatted.length >= 3 -> phoneNumberFormatted.substring(0, 3)
				phoneNumberFormatted.length < 3 ->  phoneNumberFormatted.substring(0, phoneNumberFormatted.length)
				else -> ""
			}

			// Everything from the seventh digit on goes into last, so an 11-digit input keeps five
			// digits there.
			if (phoneNumberFormatted.length >= 6) {
				middle = phoneNumberFormatted.substring(3, 6)
				last = phoneNumberFormatted.substring(6, phoneNumberFormatted.length)
			} else if (phoneNumberFormatted.length > 3 && phoneNumberFormatted.length < 6) {
				middle = phoneNumberFormatted.substring(3, phoneNumberFormatted.length)
			}
			return StringBuffer().let { buffer ->
				if (postal.isNotEmpty()) {
					buffer.append(postal)
					if (postal.length == 3) {
						buffer.append(" ")
					}
				}
				if (middle.isNotEmpty()) {
					buffer.append(middle)
					if (middle.length == 3) {
						buffer.append(" ")
					}
				}
				if (last.isNotEmpty()) {
					buffer.append(last)
				}
				buffer.toString()
			}
		}

		return ""
	}
}
