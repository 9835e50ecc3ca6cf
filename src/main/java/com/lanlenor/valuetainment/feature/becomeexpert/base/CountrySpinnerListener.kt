/*
 * Fills the country field with the display text of the user's stored country, found in the loaded
 * spinner list.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

private class CountrySpinnerListener(private val activity: ProfileFormActivity) :
    (List<SpinnerListObject>?) -> Unit {
    override fun invoke(countriesList: List<SpinnerListObject>?) {
        val countryId = activity.args.userEntity.country
        // A null list counts as empty, and if no entry's value equals the user's country id,
        // country is null and that null goes to setText.
        val country =
            (countriesList ?: emptyList()).find { it.value == countryId }?.text
        activity.binding.editTextCountry.setText(country)
    }
}
