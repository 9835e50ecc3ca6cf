/*
 * Wires up the profile form screen. It fills the name fields from the navigation arguments, starts
 * loading categories and countries, and attaches click handlers for the date picker, photo
 * options, account deletion and saving. Three bottom-sheet adapters, for genders, countries and
 * country codes, are stored on the activity and report each pick back through the activity's
 * selection handler. On save, the form is turned into user and expert request objects, and the
 * form type chooses which view-model call runs. All state read or written here lives on the
 * activity, so its binding, args, viewModel and uIImplementation must be ready before setupView is
 * called.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.DatePickerFragment
import com.lanlenor.valuetainment.base.Dictionaries
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.adapter.BottomSheetListAdapter
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.extensions.toExpertEntity
import com.lanlenor.valuetainment.base.model.HighlightSelectedOption
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.feature.becomeexpert.FocusableFields
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormType
import com.lanlenor.valuetainment.ui.dashboard.settings.DeleteAccountActivity

/**
 * Keeps only a reference to the activity; every field and call used below belongs to that
 * activity.
 */
class ProfileFormActivitySetupView(
    val activity: ProfileFormActivity
) {

    fun setupView() {
        // Inside this block, unqualified names such as binding, viewModel, selection, args and the
        // adapter fields resolve against the activity.
        with(activity) {
            val name = args.userEntity.firstName
            val lastName = args.userEntity.lastName
            binding.editTextName.setText(name)
            binding.editTextLastName.setText(lastName)

            // Both fetches are only started here; nothing in this method waits for or reads their
            // results.
            viewModel.fetchTopCategories()

            viewModel.fetchInitialCountriesList()

            binding.viewOpenCalendar.setOnClickListener {
                // The picker receives the field's current text, so reopening it passes the last
                // chosen date back in.
                val datePickerFragment = DatePickerFragment.newInstance(
                    { _, year, month, day ->
                        val date = "${month + 1} / $day / $year"
                        // The month is shifted by one before formatting, so a callback with month
                        // 0 and day 5 writes "1 / 5 / " followed by the year.
                        binding.editTextDateOfBirth.setText(date)
                        // Runs after the text is set, so this check sees the new date.
                        isExpertOrUser(FocusableFields.DATE_OF_BIRTH)
                    }, binding.editTextDateOfBirth.text.toString(), true
                )

                datePickerFragment.show(supportFragmentManager, "datePicker")
                // Each click handler in this method resets the country field's end icon and
                // imageView to the down chevron alongside its main action.
                binding.editTextCountry.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(activity, R.drawable.ic_chevron_down),
                    null
                )
                binding.imageView.setImageResource(R.drawable.ic_chevron_down)

            }

            // Uses the fixed gender dictionary; the current selection, if any, is highlighted in
            // light blue, and a pick is forwarded with its list type so one handler can serve all
            // three lists.
            genderAdapter = BottomSheetListAdapter(
                Dictionaries.getGenders(),
                SpinnerListTypes.GENDERS,
                HighlightSelectedOption(selectedGender.orEmpty(), R.color.light_blue),
            ) {
                selection.onObjectSelected(SpinnerListTypes.GENDERS, it)
            }

            // Starts with an empty list, so it shows no countries until items are added to it.
            countryAdapter = BottomSheetListAdapter(
                ArrayList(),
                SpinnerListTypes.COUNTRIES,
                HighlightSelectedOption(selectedCountry.orEmpty(), R.color.light_blue),
            ) {
                selection.onObjectSelected(SpinnerListTypes.COUNTRIES, it)
            }

            // Has its own list type and its own highlighted value, so choosing a phone country
            // code does not change the highlighted country.
            countryCodeAdapter = BottomSheetListAdapter(
                ArrayList(),
                SpinnerListTypes.COUNTRIES_FLAG,
                HighlightSelectedOption(selectedCodeCountry.orEmpty(), R.color.light_blue),
            ) {
                selection.onObjectSelected(SpinnerListTypes.COUNTRIES_FLAG, it)
            }

            binding.btnChangeImage.setOnClickListener {
                showProfilePicOptions()
                // Only this handler also resets the gender field's end icon.
                binding.editTextGender.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(activity, R.drawable.ic_chevron_down), null)
                binding.editTextCountry.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(activity, R.drawable.ic_chevron_down),
                    null
                )
                binding.imageView.setImageResource(R.drawable.ic_chevron_down)
            }

            binding.textViewDeleteAccount.setOnClickListener {
                startActivity(
                    DeleteAccountActivity.newInstance(
                        this
                    )
                )
                binding.editTextCountry.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(activity, R.drawable.ic_chevron_down),
                    null
                )
                binding.imageView.setImageResource(R.drawable.ic_chevron_down)
            }

            binding.btnSaveProfile.setOnClickListener {
                // Loading is shown before the requests are built; the phone check below may hide
                // it again while it waits for the user to answer.
                showLoading()
                binding.editTextCountry.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(activity, R.drawable.ic_chevron_down),
                    null
                )
                binding.imageView.setImageResource(R.drawable.ic_chevron_down)

                // Only the ids of the chosen categories go into the request.
                val categoriesId = selectedCategories.toList().map {
                    it.id
                }
                // The FAQ list comes from the existing expert data, or from an empty list when the
                // user has no expert record.
                val expertSendEntity = uIImplementation.setupExpertRequest(
                    categoriesId,
                    setUpFaqList(args.userEntity.expert?.faqs.orEmpty())
                )

                // Both wrapped entities are built on every save, but each branch below uses only
                // some of them.
                val expertEditEntity = Data(expertSendEntity, expertSendEntity.categories)
                val userSendEntity = uIImplementation.setupUserRequest()
                val editUserEntity = Data(userSendEntity)

                when (args.formType) {
                    ProfileFormType.CREATE_USER_PROFILE -> {
                        this.checkPhoneChangeFor2FA(userSendEntity)
                    }
                    ProfileFormType.UPDATE_USER_PROFILE -> {
                        this.checkPhoneChangeFor2FA(userSendEntity)
                    }
                    ProfileFormType.BECOME_AN_EXPERT -> {
                        // The send entity is converted using the full category objects and a
                        // freshly built FAQ list, and it is sent together with the user data in
                        // one call.
                        viewModel.createIndividualExpertProfile(
                            expertSendEntity.toExpertEntity(
                                selectedCategories,
                                setUpFaqList(args.userEntity.expert?.faqs.orEmpty())
                            ), editUserEntity
                        )
                    }
                    ProfileFormType.UPDATE_EXPERT_PROFILE -> {
                        // Only expert data is sent here; the user request built above is not used
                        // in this branch.
                        viewModel.profileEdit(expertEditEntity)
                    }
                }
            }

            uIImplementation.loadUserInformation()
        }
    }

    /**
     * If the phone number differs from the original and two-factor is exactly true, loading is
     * hidden and a dialog asks for confirmation. Confirming shows loading again and saves with the
     * flag set to true. Cancelling only closes the dialog, so nothing is saved. In every other
     * case the profile is saved immediately, and the flag is true only for CREATE_USER_PROFILE.
     * For example, an UPDATE_USER_PROFILE with a new number and two-factor on reaches profileEdit
     * with true only through the dialog.
     */
    private fun ProfileFormActivity.checkPhoneChangeFor2FA(userSendEntity: UserEntity) {
        val isPhoneChanged = args.userEntity.phoneNumber != Data(userSendEntity).user.phoneNumber
        // A null twoFactorEnabled counts as off.
        if (isPhoneChanged && args.userEntity.twoFactorEnabled == true) {
            hideLoading()
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.change_phone_number))
                .setMessage(getString(R.string.change_phone_with_two_factor))
                .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                    showLoading()
                    viewModel.profileEdit(Data(userSendEntity), true)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            showLoading()
            viewModel.profileEdit(Data(userSendEntity), args.formType == ProfileFormType.CREATE_USER_PROFILE)
        }
    }
}
