/*
 * Opens an option bottom sheet and copies the chosen country into the fragment's phone review
 * dialog. Invoking it with a Context builds a selection listener, wraps title, options and
 * highlight into OptionBottomSheetArgs, attaches the listener as the sheet's callBack and shows
 * the sheet through the fragment's activity. On a choice, the listener writes the code and name
 * into reviewPhoneDialog and refreshes its label, so that dialog and its binding must still be
 * alive when the choice arrives.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

import android.content.Context
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.OptionBottomSheetArgs
import com.lanlenor.valuetainment.base.OptionBottomSheetFragment
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.model.HighlightSelectedOption
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList

internal class BottomSheetOptionsAction(
    private val title: String,
    private val options: WrapperSpinnerList,
    private val highlightSelectedOption: HighlightSelectedOption?,
    private val fragment: TwoFactorAuthVerificationCodeFragment
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        val selection = object : OptionBottomSheetFragment.OnObjectSelected {
            override fun onObjectSelected(
                type: SpinnerListTypes,
                spinnerListObject: SpinnerListObject
            ) {
                // The stored code has no "+". An option with no phone code falls back to "1".
                fragment.reviewPhoneDialog.countryCode = spinnerListObject.phoneCode?.replace("+", "") ?: "1"
                fragment.reviewPhoneDialog.countryName = spinnerListObject.value
                // The label is set after the country code, so the format reads the code just stored.
                fragment.reviewPhoneDialog.binding.textViewCountryCode.text =
                    context.getString(R.string.country_code_format, fragment.reviewPhoneDialog.countryCode)
                // The keyboard is reopened after the dialog's fields are updated.
                fragment.activity.showKeyboard()
            }
        }
        val args = OptionBottomSheetArgs(title, options, highlightSelectedOption)
        // callBack is set before show, so no selection can arrive without a listener in place.
        val sheet = OptionBottomSheetFragment.newInstance(args).apply {
            callBack = selection
        }
        sheet.show(fragment.activity.supportFragmentManager, sheet.tag)
    }
}
