/*
 * Carries out the phone review dialog's actions against the fragment's view model. Opening the
 * country list shows loading and asks the view model for the country flags list. Saving a number
 * sends a profile edit only when the phone or country code differs from the original user;
 * otherwise it only dismisses the dialog. The fragment owns the activity, view model and dialog
 * used here.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

import com.lanlenor.valuetainment.base.dialog.ReviewPhoneNumberCallback
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.UserEntity

class PhoneNumberReviewCallback(
    private val fragment: TwoFactorAuthVerificationCodeFragment,
    private val original: UserEntity
) : ReviewPhoneNumberCallback {


    override fun openCountryFlags() {
        fragment.activity.showLoading()
        fragment.viewModel.fetchCountriesFlagsList()
    }

    override fun updatePhoneNumber(phone: String, countryCode: String) {
        // Either difference is enough. With original phone "555" and country "44", submitting
        // "555" with "1" still differs on the country code and sends the edit.
        if (phone != original.phoneNumber || countryCode != original.country) {
            fragment.activity.showLoading()
            // The current number stays in place; the edited one goes in the dedicated new-number fields
            val phoneEntity = Data(
                UserEntity(
                    original.firstName,
                    original.lastName,
                    original.email,
                    null,
                    null,
                    original.role,
                    original.active,
                    original.username,
                    original.dateOfBirth,
                    gender = original.gender,
                    phoneNumber = original.phoneNumber,
                    country = original.country,
                    city = original.city,
                    zipCode = original.zipCode,
                    interestList = null,
                    urlPicture = original.urlPicture,
                    allowNotifications = original.allowNotifications,
                    hasBothProfiles = original.hasBothProfiles,
                    twoFactorEnabled = original.twoFactorEnabled,
                    accountVerified = original.accountVerified,
                    userStatus = original.userStatus,
                    newPhoneNumber = phone,
                    newCountryCode = countryCode,
                    expert = original.expert,
                    individual = original.individual
                )
            )
            // Loading is shown and the dialog is not dismissed on this path.
            fragment.viewModel.profileEdit(phoneEntity)
        } else {
            // Nothing changed, so no request is made and no loading is shown.
            fragment.reviewPhoneDialog.dismiss()
        }
    }

}
