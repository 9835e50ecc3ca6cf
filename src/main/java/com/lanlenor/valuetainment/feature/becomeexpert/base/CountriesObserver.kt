/*
 * Handles the countries list once it arrives by hiding the loading dialog, re-enabling the country
 * selector and opening a bottom sheet of countries with the current selection highlighted. It
 * wraps an Observer that must be the instance registered on viewModel.countriesList, because that
 * instance is the one removed after a list has been shown.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.Observer
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

class CountriesObserver(
    private val activity: ProfileFormActivity,
    private val countriesObserver: Observer<List<SpinnerListObject>?>
): (List<SpinnerListObject>?) -> Unit {
    override fun invoke(countries: List<SpinnerListObject>?) {
        activity.hideLoading()
        activity.binding.viewOpenCountries.isEnabled = true
        // A null list leaves the observer attached, so the next non-null list still opens the
        // picker.
        countries?.let { countries ->
            activity.showBottomSheetOptions(
                activity.getString(R.string.country),
                activity.countryAdapter.highlightSelectedOption,
                WrapperSpinnerList(SpinnerListTypes.COUNTRIES, countries)
            )
            // The picker is shown once per request, so stop listening afterwards
            activity.viewModel.countriesList.removeObserver(countriesObserver)
        }
    }
}
