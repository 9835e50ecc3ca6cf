/*
 * Connects the profile form's view model to ProfileFormActivity in two directions: suspending jobs
 * carry validation and save results from viewModel flows to binding views, and text watchers send
 * each edit back through isExpertOrUser with the edited field. All jobs but setupJob6 and
 * setupJob7 forward to one observer function or class built on this activity. Those two collect
 * inline and apply each non-null result while the lifecycle is at least started.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.becomeexpert.FocusableFields
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.filterNotNull

/*
 * The collectors and text watchers ProfileFormActivitySetupObserver starts, one per view model
 * flow and form field. Each job suspends while it collects, so each runs in its own launch.
 */

internal suspend fun ProfileFormActivity.setupJob2() = collectNameValidation()

internal suspend fun ProfileFormActivity.setupJob5() = collectLastNameValidation()

/** Date of birth: error background and message while the field is invalid. */
internal suspend fun ProfileFormActivity.setupJob6() {
    // flowWithLifecycle stops collecting when the activity drops below STARTED and starts again
    // when it returns. filterNotNull skips null results, leaving the views as they were.
    viewModel.validBirthData.flowWithLifecycle(lifecycle).filterNotNull().collect { result ->
        binding.textInputLayoutDateOfBirth.background = ContextCompat.getDrawable(
            this,
            if (result.isError) R.drawable.edit_text_error_background else R.drawable.edit_text_background
        )
        // GONE rather than INVISIBLE, so the message takes no space while the date is valid.
        binding.dateOfBirthErrorText.visibility = if (result.isError) View.VISIBLE else View.GONE
    }
}

/** Phone number and its country code: the error message while either is missing. */
internal suspend fun ProfileFormActivity.setupJob7() {
    // Unlike the date of birth, only the message changes here; the phone field's background is
    // left as it is.
    viewModel.validPhone.flowWithLifecycle(lifecycle).filterNotNull().collect { result ->
        binding.textViewPhoneNumberError.visibility = if (result.isError) View.VISIBLE else View.GONE
    }
}

/**
 * Like setupJob2 and setupJob5, each job from here on forwards to one observer and returns only
 * when that observer returns.
 */
internal suspend fun ProfileFormActivity.setupJob8() = observeCountryErrors()

internal suspend fun ProfileFormActivity.setupJob9() = collectGenderValidation()

internal suspend fun ProfileFormActivity.setupJob10() = observeCityErrors()

internal suspend fun ProfileFormActivity.setupJob11() = observeZipCodeErrors()

internal suspend fun ProfileFormActivity.setupJob12() = observeBiographyErrors()

internal suspend fun ProfileFormActivity.setupJob13() = observeBylineErrors()

internal suspend fun ProfileFormActivity.setupJob14() = observeValidVideoCall()

internal suspend fun ProfileFormActivity.setupJob15() = VideoAnswerObserver(this).observe()

internal suspend fun ProfileFormActivity.setupJob16() = observeNewProfileCreated()

internal suspend fun ProfileFormActivity.setupJob17() = observeOperationSaveResult()

/**
 * The only job that takes a parameter: it passes the setup observer on to TextAnswerObserver
 * together with the activity.
 */
internal suspend fun ProfileFormActivity.setupJob18(observer: ProfileFormActivitySetupObserver) =
    TextAnswerObserver(this, observer).observe()

internal suspend fun ProfileFormActivity.setupJob19() = CategoryErrorObserver(this).observe()

internal suspend fun ProfileFormActivity.setupJob20() = Faq1ValidationObserver(this).observe()

internal suspend fun ProfileFormActivity.setupJob21() = Faq2ValidationObserver(this).observe()

internal suspend fun ProfileFormActivity.setupJob35() = observeProfilePictureUri()

/** Re-validates [field] after each edit of its text. */
private fun ProfileFormActivity.revalidateAfterTextChanged(field: FocusableFields): TextWatcher =
    object : TextWatcher {
        // Only afterTextChanged acts, so validation runs on the text as it stands after each edit;
        // the other two callbacks do nothing.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            // Passes the field this watcher was built for on every change, including one that
            // empties the text.
            isExpertOrUser(field)
        }
    }

/**
 * Each call builds a new watcher. Twelve fields get one here, while PROFILE_IMAGE, CATEGORIES,
 * TEXT_RATE, VIDEO_RATE and CALL_RATE get none.
 */
internal fun ProfileFormActivity.doAfterTextChangedWatcher1() = revalidateAfterTextChanged(FocusableFields.FAQ1)

internal fun ProfileFormActivity.doAfterTextChangedWatcher2() = revalidateAfterTextChanged(FocusableFields.FAQ2)

internal fun ProfileFormActivity.doAfterTextChangedWatcher3() = revalidateAfterTextChanged(FocusableFields.BYLINE)

internal fun ProfileFormActivity.doAfterTextChangedWatcher4() = revalidateAfterTextChanged(FocusableFields.FIRSTNAME)

internal fun ProfileFormActivity.doAfterTextChangedWatcher5() = revalidateAfterTextChanged(FocusableFields.LASTNAME)

internal fun ProfileFormActivity.doAfterTextChangedWatcher6() = revalidateAfterTextChanged(FocusableFields.DATE_OF_BIRTH)

internal fun ProfileFormActivity.doAfterTextChangedWatcher7() = revalidateAfterTextChanged(FocusableFields.GENDER)

internal fun ProfileFormActivity.doAfterTextChangedWatcher8() = revalidateAfterTextChanged(FocusableFields.PHONE_NUMBER)

internal fun ProfileFormActivity.doAfterTextChangedWatcher9() = revalidateAfterTextChanged(FocusableFields.COUNTRY)

internal fun ProfileFormActivity.doAfterTextChangedWatcher10() = revalidateAfterTextChanged(FocusableFields.CITY)

internal fun ProfileFormActivity.doAfterTextChangedWatcher11() = revalidateAfterTextChanged(FocusableFields.ZIP_CODE)

internal fun ProfileFormActivity.doAfterTextChangedWatcher12() = revalidateAfterTextChanged(FocusableFields.BIO)
