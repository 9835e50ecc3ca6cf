/*
 * Connects a ProfileFormActivity's view model to its screen: it collects the two-factor result to
 * pick the next screen, drives the shared loading indicator, shows picked pictures and errors, and
 * attaches text watchers and tap handlers for gender, country and phone-code choices. Country and
 * phone-code lists are fetched only on the first tap that finds them missing, through an observer
 * that removes itself once a value arrives. setupObserver adds new collectors, observers and
 * listeners on every call, so calling it twice would make each one fire twice.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Dictionaries
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.extensions.messageDialogError
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.goToDashboard
import com.lanlenor.valuetainment.base.goToTwoFactorAuthentication
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList
import com.lanlenor.valuetainment.base.prefs
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormType
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorFormType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the activity only to reach its view model, binding and helpers; it keeps no state of its
 * own.
 */
class ProfileFormActivitySetupObserver(val activity: ProfileFormActivity) {
    companion object {
        /**
         * Timber tag for the debug line that logs the two-factor flag.
         */
        private const val TAG = "ProfileFormActivityDebug"
    }

    /**
     * Coroutines run in the activity's lifecycleScope and end when it is destroyed, while LiveData
     * observers are tied to the activity as lifecycle owner.
     */
    fun setupObserver() {
        /**
         * Observes if the two factor authentication is enabled
         */
        activity.lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED, and
            // filterNotNull drops null values, so only a real result leads to navigation.
            activity.viewModel.enableTwoFactorAuth.flowWithLifecycle(activity.lifecycle).filterNotNull().collect {
                // The loading indicator is hidden first, so it is cleared whichever route is taken
                // below.
                activity.hideLoading()
                // A missing flag counts as disabled.
                val isTwoFactorAuthEnabled = it.twoFactorEnabled ?: false
                Timber.tag(TAG).d("IsTwoFactorEnabled $isTwoFactorAuthEnabled")
                // BECOME_AN_EXPERT goes to the dashboard with the stored user; every other form
                // type goes to two-factor setup as CREATE_PROFILE.
                when (activity.args.formType) {
                    ProfileFormType.BECOME_AN_EXPERT -> {
                        // The user is read back as the JSON string stored under "UserInfo" and
                        // parsed with Gson; when that yields null, no navigation happens and the
                        // screen stays open.
                        val userDetails = prefs.getValueString("UserInfo")
                        val userInfo = GsonBuilder().create().fromJson(userDetails, UserEntity::class.java)
                        if (userInfo != null) {
                            activity.goToDashboard(userEntity = userInfo)
                        }
                    }
                    else -> {
                        // A missing phone number or country code is passed on as an empty string.
                        activity.goToTwoFactorAuthentication(
                            phoneNumber = it.phone.orEmpty(),
                            countryCode = it.countryCode.orEmpty(),
                            isTwoFactorEnabled = isTwoFactorAuthEnabled,
                            formType = TwoFactorFormType.CREATE_PROFILE
                        )
                    }
                }
            }
        }
        // Each setup job gets its own coroutine, so a job that suspends for a long time does not
        // hold back the ones launched after it.
        activity.lifecycleScope.launch {
            activity.setupJob2()
        }
        // Several sources below write to the same loading indicator, so the most recent show or
        // hide call decides whether it is visible.
        activity.viewModel.imageUploadLoading.observe(activity) { pictureUploadingProgress ->
            if (pictureUploadingProgress) {
                activity.showLoading()
            } else {
                activity.hideLoading()
            }
        }
        activity.viewModel.progressLoadingTopCategories.observe(activity) { isLoading ->
            if (isLoading) activity.showLoading() else activity.hideLoading()
        }
        activity.lifecycleScope.launch {
            activity.setupJob5()
        }
        activity.lifecycleScope.launch {
            activity.setupJob6()
        }
        activity.lifecycleScope.launch {
            activity.setupJob7()
        }
        activity.lifecycleScope.launch {
            activity.setupJob8()
        }
        activity.lifecycleScope.launch {
            activity.setupJob9()
        }
        activity.lifecycleScope.launch {
            activity.setupJob10()
        }
        activity.lifecycleScope.launch {
            activity.setupJob11()
        }
        activity.lifecycleScope.launch {
            activity.setupJob12()
        }
        activity.lifecycleScope.launch {
            activity.setupJob13()
        }
        activity.lifecycleScope.launch {
            activity.setupJob14()
        }
        activity.lifecycleScope.launch {
            activity.setupJob15()
        }
        activity.lifecycleScope.launch {
            activity.setupJob16()
        }
        activity.lifecycleScope.launch {
            activity.setupJob17()
        }
        activity.lifecycleScope.launch {
            // This is the only setup job that is handed this observer object.
            activity.setupJob18(this@ProfileFormActivitySetupObserver)
        }
        activity.lifecycleScope.launch {
            activity.setupJob19()
        }
        activity.lifecycleScope.launch {
            activity.setupJob20()
        }
        activity.lifecycleScope.launch {
            activity.setupJob21()
        }
        // Each field gets its own watcher from the activity; the watchers are attached before any
        // observer below can write text into these fields.
        activity.binding.editQues1.addTextChangedListener(
            activity.doAfterTextChangedWatcher1()
        )
        activity.binding.editQues2.addTextChangedListener(
            activity.doAfterTextChangedWatcher2()
        )
        activity.binding.editByline.addTextChangedListener(
            activity.doAfterTextChangedWatcher3()
        )
        activity.binding.editTextName.addTextChangedListener(activity.doAfterTextChangedWatcher4())
        activity.binding.editTextLastName.addTextChangedListener(
            activity.doAfterTextChangedWatcher5()
        )
        activity.binding.editTextDateOfBirth.addTextChangedListener(
            activity.doAfterTextChangedWatcher6()
        )
        activity.binding.editTextGender.addTextChangedListener(
            activity.doAfterTextChangedWatcher7()
        )
        activity.binding.editTextPhoneNumber.addTextChangedListener(
            activity.doAfterTextChangedWatcher8()
        )
        activity.binding.editTextCountry.addTextChangedListener(
            activity.doAfterTextChangedWatcher9()
        )
        activity.binding.editTextCity.addTextChangedListener(
            activity.doAfterTextChangedWatcher10()
        )
        activity.binding.editTextZipCode.addTextChangedListener(
            activity.doAfterTextChangedWatcher11()
        )
        activity.binding.editTextPostBiography.addTextChangedListener(
            activity.doAfterTextChangedWatcher12()
        )
        // Only a picture that decodes is shown, so the empty file the camera has yet to write
        // keeps the shown picture.
        activity.viewModel.cameraProfilePictureUri.observe(activity) { uri ->
            uri?.let { uriToBitmap(it) }?.let { activity.binding.imageViewProfile.setImageBitmap(it) }
        }
        // Each non-null camera URI is also passed to a CameraUriLauncher built for the activity; a
        // null URI is skipped.
        activity.viewModel.cameraProfilePictureUri.observe(activity) { uri -> uri?.let(CameraUriLauncher(activity)) }
        activity.lifecycleScope.launch {
            activity.setupJob35()
        }
        // A null or empty result shows nothing; any other text is shown as an error dialog
        // anchored to the root view.
        activity.viewModel.profilePictureOperationResult.observe(activity) { result ->
            if (!result.isNullOrEmpty()) {
                activity.messageDialogError(activity.binding.root, result)
            }
        }
        // The list is passed to the view model first; then, if a country is already selected, its
        // name is written to the country field, and that change also reaches the country field's
        // text watcher.
        activity.viewModel.initialCountryList.observe(activity) { list ->
            activity.viewModel.setCountryListFromStart(list)
            activity.selectedCountry?.let { activity.binding.editTextCountry.setText(activity.getCountryNameFromResponse(it)) }
        }
        // Any non-null rates value fills the rate fields and their range errors. A null value leaves
        // them as they were rather than clearing them.
        activity.viewModel.expertRates.observe(activity) { rates ->
            MinMaxRatesObserver(activity)(rates)
        }
        // The gender options come from a fixed dictionary, so this sheet opens without a fetch or
        // loading state.
        activity.binding.viewOpenGenders.setOnClickListener {
            activity.showBottomSheetOptions(
                title = activity.getString(R.string.gender),
                highlightSelectedOption = activity.genderAdapter.highlightSelectedOption,
                options = WrapperSpinnerList(
                    spinnerListTypes = SpinnerListTypes.GENDERS, spinnerListObject = Dictionaries.getGenders()
                )
            )
        }
        // A list already held opens the sheet at once; otherwise the tap shows loading, disables
        // the button, waits for the list and then opens the sheet.
        activity.binding.viewOpenCountries.setOnClickListener {
            val countriesList = activity.viewModel.countriesList.value
            if (countriesList == null) {
                activity.showLoading()
                // Keeping the button disabled until the list arrives stops repeated taps from
                // adding more observers and fetches.
                activity.binding.viewOpenCountries.isEnabled = false
                // The observer detaches itself once the list arrives, so it needs a late-bound body
                lateinit var countriesObserveFun: (List<SpinnerListObject>) -> Unit
                // Any value that reaches this observer ends the wait, null included; a null
                // becomes an empty list, so the sheet opens with no options.
                val countriesObserver = Observer<List<SpinnerListObject>?> { countries ->
                    countriesObserveFun(countries.orEmpty())
                }
                // The body is assigned before observe is called below, so the lateinit is always
                // set by the time the observer can fire.
                countriesObserveFun = { countries ->
                    activity.viewModel.countriesList.removeObserver(countriesObserver)
                    activity.binding.viewOpenCountries.isEnabled = true
                    activity.hideLoading()
                    activity.showBottomSheetOptions(
                        title = activity.getString(R.string.country),
                        highlightSelectedOption = activity.countryAdapter.highlightSelectedOption,
                        options = WrapperSpinnerList(
                            spinnerListTypes = SpinnerListTypes.COUNTRIES, spinnerListObject = countries
                        )
                    )
                }
                // The observer is added before the fetch starts; once the list is held, later taps
                // take the else branch and skip both.
                activity.viewModel.countriesList.observe(activity, countriesObserver)
                activity.viewModel.fetchCountriesList()
            } else {
                activity.showBottomSheetOptions(
                    title = activity.getString(R.string.country),
                    highlightSelectedOption = activity.countryAdapter.highlightSelectedOption,
                    options = WrapperSpinnerList(
                        spinnerListTypes = SpinnerListTypes.COUNTRIES, spinnerListObject = countriesList
                    )
                )
            }
        }

        // Same lazy pattern as the country picker, using the flag list, the phone-code adapter and
        // the COUNTRIES_FLAG sheet type.
        activity.binding.countryPhoneCodeTv.setOnClickListener {
            val countriesList = activity.viewModel.countriesFlagList.value
            if (countriesList == null) {
                activity.showLoading()
                // Disabled while waiting, for the same reason as the country picker: one pending
                // observer and fetch at a time.
                activity.binding.countryPhoneCodeTv.isEnabled = false
                // The observer detaches itself once the list arrives, so it needs a late-bound body
                lateinit var countryCodesObserveFun: (List<SpinnerListObject>) -> Unit
                val countriesObserver = Observer<List<SpinnerListObject>?> { countries ->
                    countryCodesObserveFun(countries.orEmpty())
                }
                // It removes itself before re-enabling the view and opening the sheet, so later
                // updates of the flag list do not reopen it.
                countryCodesObserveFun = { countries ->
                    activity.viewModel.countriesFlagList.removeObserver(countriesObserver)
                    activity.binding.countryPhoneCodeTv.isEnabled = true
                    activity.hideLoading()
                    activity.showBottomSheetOptions(
                        title = activity.getString(R.string.code),
                        highlightSelectedOption = activity.countryCodeAdapter.highlightSelectedOption,
                        options = WrapperSpinnerList(
                            spinnerListTypes = SpinnerListTypes.COUNTRIES_FLAG, spinnerListObject = countries
                        )
                    )
                }
                activity.viewModel.countriesFlagList.observe(activity, countriesObserver)
                activity.viewModel.fetchCountriesFlagsList()
            } else {
                // A list already held opens straight away, with the phone-code adapter's current
                // choice highlighted.
                activity.showBottomSheetOptions(
                    title = activity.getString(R.string.code),
                    highlightSelectedOption = activity.countryCodeAdapter.highlightSelectedOption,
                    options = WrapperSpinnerList(
                        spinnerListTypes = SpinnerListTypes.COUNTRIES_FLAG, spinnerListObject = countriesList
                    )
                )
            }
        }
    }

    /**
     * Decodes the picture the camera wrote to [uri]; null when it cannot be read.
     */
    private fun uriToBitmap(uri: Uri): Bitmap? =
        activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
}
