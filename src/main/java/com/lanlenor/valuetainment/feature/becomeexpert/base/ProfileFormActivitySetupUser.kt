/*
 * Moves data between the profile form's widgets and user or expert entities for a
 * ProfileFormActivity. loadUserInformation reads the form type and user entity from the activity's
 * arguments, sets the title, description and button labels, and copies the chosen entity's fields
 * into the views. It also copies gender, country and phone prefix into the activity's
 * selectedGender, selectedCountry and selectedCodeCountry, and passes each one to its adapter.
 * setupUserRequest and setupExpertRequest work the other way: they read the same views and those
 * three selected values back to build a UserEntity or a SendExpertEntity. The request builders use
 * the selected values rather than the visible text, so those values must be set by loading or by
 * the pickers before a request is built.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.countryCodeWithPlus
import com.lanlenor.valuetainment.data.authentication.model.ExpertFaq
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.SendExpertEntity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormType
import java.util.Locale

class ProfileFormActivitySetupUser(val activity: ProfileFormActivity) {

    /**
     * Fills the form with the information of the user passed in the arguments, or with its expert
     * profile when an expert profile is being updated.
     */
    fun loadUserInformation() {
        val binding = activity.binding
        val userEntity = activity.args.userEntity
        binding.textViewProfile.text = when (activity.args.formType) {
            ProfileFormType.CREATE_USER_PROFILE, ProfileFormType.BECOME_AN_EXPERT -> {
                activity.getString(R.string.profile_creation)
            }

            ProfileFormType.UPDATE_USER_PROFILE, ProfileFormType.UPDATE_EXPERT_PROFILE -> {
                activity.getString(R.string.general_settings)
            }
        }

        binding.tvVerificationDesc.text = when(activity.args.formType) {
            ProfileFormType.CREATE_USER_PROFILE, ProfileFormType.BECOME_AN_EXPERT -> {
                activity.getString(R.string.profile_verification_desc)
            }

            ProfileFormType.UPDATE_USER_PROFILE, ProfileFormType.UPDATE_EXPERT_PROFILE -> {
                activity.getString(R.string.profile_settings_verification_desc)
            }
        }

        // BECOME_AN_EXPERT is the only form type whose button reads "continue"; the three other
        // types share the save-changes label.
        binding.btnSaveProfile.text = when(activity.args.formType) {
            ProfileFormType.CREATE_USER_PROFILE, ProfileFormType.UPDATE_USER_PROFILE,
            ProfileFormType.UPDATE_EXPERT_PROFILE -> {
                activity.getString(R.string.save_changes)
            }
            ProfileFormType.BECOME_AN_EXPERT -> {
                activity.getString(R.string.continue_text)
            }
        }

        // For UPDATE_EXPERT_PROFILE the fields come from userEntity.expert, which may be null.
        // Every read below uses ?., so a null entity leaves the fields empty, and Glide gets a
        // null URL and shows the placeholder drawable.
        val finalEntityToUse = when(activity.args.formType) {
            ProfileFormType.UPDATE_EXPERT_PROFILE -> {
                userEntity.expert
            }
            ProfileFormType.CREATE_USER_PROFILE, ProfileFormType.UPDATE_USER_PROFILE,
            ProfileFormType.BECOME_AN_EXPERT -> {
                userEntity
            }
        }

        // Skipping is handled only for CREATE_USER_PROFILE, which opens the dashboard and closes
        // this screen. For every other form type a tap throws IllegalStateException.
        binding.btnSkip.setOnClickListener {
            when(activity.args.formType) {
                ProfileFormType.CREATE_USER_PROFILE -> {
                    activity.skipProfileAndGotoDashboard()
                    activity.finish()
                }
                ProfileFormType.UPDATE_USER_PROFILE, ProfileFormType.UPDATE_EXPERT_PROFILE,
                ProfileFormType.BECOME_AN_EXPERT -> {
                    throw IllegalStateException("There should not be skip button in update user/expert profile/become an expert")
                }
            }
        }

        binding.imageViewBack.setOnClickListener { activity.finish() }

        //we load the current user profile pic
        Glide.with(activity)
            .load(finalEntityToUse?.urlPicture)
            .error(R.drawable.profile_placeholder)
            .placeholder(
                R.drawable.profile_placeholder
            )
            .into(binding.imageViewProfile)

        // The server date is converted to display form by Utils.parseDateFromServer.
        // setupUserRequest and setupExpertRequest reverse this with Utils.parseDateToServer.
        binding.editTextDateOfBirth.setText(
            finalEntityToUse?.dateOfBirth?.let {
                Utils.parseDateFromServer(it)
            }
        )

        // Only the first letter is uppercased for display, so "male" shows as "Male". A null or
        // blank gender shows as "".
        binding.editTextGender.setText(
            if(finalEntityToUse?.gender.isNullOrBlank()) {
                ""
            } else {
                finalEntityToUse?.gender?.substring(0,1)?.uppercase(
                    Locale.ROOT
                ) + finalEntityToUse?.gender?.substring(1)
            }
        )
        // The raw server value, such as "male", is kept here and sent back in requests, not the
        // capitalised text shown in the field.
        activity.selectedGender = finalEntityToUse?.gender
        activity.genderAdapter.updateSelectedIdentifier(activity.selectedGender)

        binding.editTextPhoneNumber.setText(finalEntityToUse?.phone)
        binding.countryPhoneCodeTv.setText(finalEntityToUse?.countryCode.countryCodeWithPlus())

        // The field shows a readable country name from getCountryNameFromResponse, while
        // selectedCountry keeps the raw server value used in requests.
        binding.editTextCountry.setText(
            finalEntityToUse?.country?.let { activity.getCountryNameFromResponse(it) }
        )
        binding.editTextLastName.setText(finalEntityToUse?.lastName)
        activity.selectedCountry = finalEntityToUse?.country
        activity.countryAdapter.updateSelectedIdentifier(activity.selectedCountry)

        // The plus sign is stripped, so "+34" is stored as "34". The request builders prepend this
        // bare prefix to the phone number.
        activity.selectedCodeCountry = finalEntityToUse?.countryCode?.replace("+", "")
        activity.countryCodeAdapter.updateSelectedIdentifier(activity.selectedCodeCountry)

        binding.editTextCity.setText(finalEntityToUse?.city)
        binding.editTextZipCode.setText(finalEntityToUse?.zipCode)
    }

    fun setupUserRequest(): UserEntity {
        val binding = activity.binding

        val name = binding.editTextName.text?.trim().toString()
        val lastName = binding.editTextLastName.text?.trim().toString()
        val dob = Utils.parseDateToServer(binding.editTextDateOfBirth.text.toString())
        val phoneNumber = binding.editTextPhoneNumber.text.toString()
        // The prefix and number are joined with no separator: a prefix of "34" and the number
        // "600111222" give "34600111222". An empty phone field gives "" even when a prefix is
        // selected.
        val completePhoneNumber = if (phoneNumber.isNotEmpty()) {
            "${activity.selectedCodeCountry ?: ""}${binding.editTextPhoneNumber.text}"
        } else {
            ""
        }
        val city = binding.editTextCity.text?.trim().toString()
        val zipCode = binding.editTextZipCode.text?.trim().toString()

        val gender = activity.selectedGender
        val country = activity.selectedCountry
        val phonePrefix = activity.selectedCodeCountry


        // phone holds the bare number, countryCode holds the prefix without a plus, and
        // phoneNumber holds the two joined.
        return UserEntity(
            firstName = name,
            lastName = lastName,
            dateOfBirth = dob,
            gender = gender,
            phone = phoneNumber,
            country = country,
            city = city,
            zipCode = zipCode,
            countryCode = phonePrefix,
            phoneNumber = completePhoneNumber
        )
    }

    /**
     * When becoming an expert, the rates, biography, byline, categories and FAQs are read from the
     * form and the arguments. For any other form type they are copied from the existing expert
     * profile, so only the personal fields below reflect what was typed.
     */
    fun setupExpertRequest(categories: List<Int>, faq: List<ExpertFaq>): SendExpertEntity {
        val audioPrice: String
        val videoPrice: String
        val videoCallPrice: String
        val biography: String?
        val userCategoriesIds: List<Int>?
        val byline: String?
        val expertFaqs: List<ExpertFaq>?

        if(activity.args.formType == ProfileFormType.BECOME_AN_EXPERT) {
            // Dollar signs are removed before parsing, so "$25" becomes "25" and then the integer
            // 25.
            audioPrice = activity.binding.textAudioAnswer.textAnswerRateEt.text.toString().replace("$", "")
            videoPrice = activity.binding.videoAnswer.videoAnswerRateEt.text.toString().replace("$", "")
            videoCallPrice = activity.binding.videoCallAnswer.videoCallRateEt.text.toString().replace("$", "")
            biography = activity.binding.editTextPostBiography.text.trim().toString()
            userCategoriesIds = categories
            byline = activity.binding.editByline.text?.trim().toString()
            expertFaqs = faq
        } else {
            val expert = activity.args.userEntity.expert
            // A missing expert profile or a missing rate defaults to 0, which becomes "0" and is
            // parsed back to 0.
            audioPrice = (expert?.textAnswerRate ?: 0).toString()
            videoPrice = (expert?.videoAnswerRate ?: 0).toString()
            videoCallPrice = (expert?.videoCallRate ?: 0).toString()
            biography = expert?.biography
            userCategoriesIds = expert?.categories?.map { it.id }
            byline = expert?.byline
            // The FAQs are mapped into a new list that holds the same FAQ objects.
            expertFaqs = expert?.faqs?.map { it }
        }
        val name: String = activity.binding.editTextName.text?.trim().toString()
        val lastName: String = activity.binding.editTextLastName.text?.trim().toString()
        val city: String = activity.binding.editTextCity.text?.trim().toString()
        val zipCode: String = activity.binding.editTextZipCode.text?.trim().toString()
        val phoneNumber: String = activity.binding.editTextPhoneNumber.text.toString()
        // A null prefix becomes "", and an empty phone field sends "".
        val phoneCountryCode: String = if (phoneNumber.isNotEmpty()) {
            (activity.selectedCodeCountry ?: "") + activity.binding.editTextPhoneNumber.text.toString()
        } else {
            ""
        }

        val dateOfBirth: String? =
            Utils.parseDateToServer(activity.binding.editTextDateOfBirth.text.toString())

        // toIntOrNull returns null for text that is not a whole number, such as "" or "12.5", so
        // that rate is sent as null rather than causing an exception.
        val textAnswerRate = audioPrice.toIntOrNull()
        val videoAnswerRate = videoPrice.toIntOrNull()
        val videoCallRate = videoCallPrice.toIntOrNull()

        // These values come from the activity's selection state, not from the text fields. The
        // fields show formatted versions: a capitalised gender, a country name and a prefix with a
        // plus sign.
        val gender = activity.selectedGender
        val country = activity.selectedCountry
        val phonePrefix = activity.selectedCodeCountry

        return SendExpertEntity(
            quickQuestionTextRate = textAnswerRate,
            quickQuestionVideoRate = videoAnswerRate,
            videoCallRate = videoCallRate,
            categories = userCategoriesIds,
            biography = biography,
            first_name = name,
            last_name = lastName,
            date_of_birth = dateOfBirth,
            phone_number = phoneCountryCode,
            city = city,
            zip_code = zipCode,
            phone = phoneNumber,
            country_code = phonePrefix,
            gender = gender,
            country = country,
            byline = byline,
            faqs = expertFaqs
        )
    }
}
