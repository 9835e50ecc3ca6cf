/*
 * Handles the list of country codes with flags by hiding the loading dialog and re-enabling the
 * phone-country selector. A non-null list opens a bottom sheet under the code title, and then the
 * wrapped Observer, which must be the instance registered on viewModel.countriesFlagList, is
 * removed.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.Observer
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

class CountryCodesObserver(
    private val activity: ProfileFormActivity,
    private val countryCodesObserver: Observer<List<SpinnerListObject>?>
): (List<SpinnerListObject>?) -> Unit {
    override fun invoke(countriesFlag: List<SpinnerListObject>?) {
        activity.hideLoading()
        // This runs on every call, even for null, so the selector is usable again once loading has
        // ended.
        activity.binding.viewOpenPhoneCountry.isEnabled = true
        countriesFlag?.let { countriesFlag ->
            activity.showBottomSheetOptions(
                activity.getString(R.string.code),
                activity.countryCodeAdapter.highlightSelectedOption,
                WrapperSpinnerList(SpinnerListTypes.COUNTRIES_FLAG, countriesFlag)
            )
            // The picker is shown once per request, so stop listening afterwards
            activity.viewModel.countriesFlagList.removeObserver(countryCodesObserver)
        }
    }
}
