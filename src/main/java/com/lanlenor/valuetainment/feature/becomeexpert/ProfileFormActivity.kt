/*
 * Collects, checks and submits profile data for several form types: becoming an expert, creating a
 * user profile, and updating an expert or user profile. onCreate parses the Gson-encoded
 * ProfileFormArgs from the intent, hands them to ProfileViewModel, picks which layout groups to
 * show, and lets ProfileFormActivityUiImpl wire up the views and observers. Input changes call
 * isExpertOrUser, which rebuilds a request from the current form state and passes it to the view
 * model's validators. The view model answers on a side-effect flow, and a FocusInvalidField effect
 * scrolls to the field it names. Photo picking goes from a bottom sheet to the camera or gallery
 * launcher, then back to the view model.
 */
package com.lanlenor.valuetainment.feature.becomeexpert

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.Dictionaries
import com.lanlenor.valuetainment.base.OptionBottomSheetArgs
import com.lanlenor.valuetainment.base.OptionBottomSheetFragment
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.adapter.BottomSheetListAdapter
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.extensions.colorRes
import com.lanlenor.valuetainment.base.extensions.countryCodeWithPlus
import com.lanlenor.valuetainment.base.prefs
import com.lanlenor.valuetainment.base.model.HighlightSelectedOption
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.ExpertFaq
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.databinding.ActivityProfileFormBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.becomeexpert.base.ProfileFormActivityUiImpl
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.AllCategoriesAdapter
import com.lanlenor.valuetainment.ui.profile.SelectCategoriesFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Most members are public, and the selection callback and result launchers are created as
 * properties. They therefore exist from construction, before onCreate runs.
 */
class ProfileFormActivity :
    BaseActivity() {

    /**
     * Assigned only in onCreate, and only after the args parse, so every later use depends on that
     * path finishing.
     */
    lateinit var binding: ActivityProfileFormBinding
    val viewModel: ProfileViewModel by viewModel()
    /**
     * Set once in onCreate. Every form-type branch below reads formType or userEntity from it.
     */
    lateinit var args: ProfileFormArgs
    /**
     * This same list object is handed to AllCategoriesAdapter. It is refilled in place with clear
     * and addAll, never reassigned, and its ids go into every validation request.
     */
    var selectedCategories: MutableList<CategoryEntity> = mutableListOf()

    /**
     * The adapters are not assigned in this class. They must be set before the selection callback
     * runs, because it calls updateSelectedIdentifier on them.
     */
    lateinit var countryAdapter: BottomSheetListAdapter
    lateinit var countryCodeAdapter: BottomSheetListAdapter
    lateinit var uIImplementation: ProfileFormActivityUiImpl
    lateinit var genderAdapter: BottomSheetListAdapter
    val GALLERY_PERMISSION_REQUEST_CODE = 1
    /**
     * These three hold the option value that goes into requests, not the display text shown in the
     * edit fields.
     */
    var selectedGender: String? = null
    var selectedCountry: String? = null
    var selectedCodeCountry: String? = null
    var CAMERA_PERMISSION_REQUEST_CODE = 0
        private set

    companion object {
        /**
         * Key of the JSON string extra. newInstance writes it and onCreate reads it.
         */
        private const val PROFILE_FORM_ARGS = "ProfileFormArgs"
        /**
         * Used only to build the counter label. Nothing in this class cuts the biography at this
         * length.
         */
        private const val BIOGRAPHY_MAX = 3000

        /**
         * ProfileFormArgs travels as one JSON string, so both it and UserEntity must round-trip
         * through Gson.
         */
        fun newInstance(context: Context, userEntity: UserEntity, formType: ProfileFormType): Intent {
            val intent = Intent(context, ProfileFormActivity::class.java)
            intent.putExtra(PROFILE_FORM_ARGS, Gson().toJson(ProfileFormArgs(userEntity, formType)))
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runCatching turns every failure into null. This covers missing extras (the !! throws),
        // bad JSON, and a missing key, which yields "" and for which Gson returns null.
        val args: ProfileFormArgs? =
            kotlin.runCatching<ProfileFormArgs> {
                val extras = intent.extras!!
                Gson().fromJson(
                    extras.getString(PROFILE_FORM_ARGS) ?: "",
                    object : TypeToken<ProfileFormArgs>() {}.type
                )
            }
                .getOrNull()

        // Returning here skips inflation and all setup, so the lateinit members stay unassigned.
        if (args == null) {
            return
        }

        this.args = args

        // The view model receives args before any view is set up or any observer attached.
        viewModel.initArgs(this.args)

        binding = ActivityProfileFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // renderFormType runs before uIImplementation exists, which works because its collectors
        // wait for STARTED. That state comes after onCreate has assigned uIImplementation, which
        // isExpertOrUser needs.
        renderFormType()
        uIImplementation = ProfileFormActivityUiImpl(this)
        uIImplementation.setupView()
        uIImplementation.setupObserver()
        sideEffects()
    }

    /**
     * Sent on every resume, so coming back from the camera or the gallery picker counts as another
     * screen view.
     */
    override fun onResume() {
        super.onResume()
        get<AnalyticsService>().sendEvent(
            AnalyticsService.Events.ScreenView
        )
    }

    /**
     * Only changes visibility and attaches listeners. Only BECOME_AN_EXPERT wires the category,
     * bio and rate inputs, and any other type leaves the layout's defaults.
     */
    private fun renderFormType() {
        Timber.tag("ProfileFormActivityDebug").d("Render ${args.formType}")
        when (args.formType) {
            ProfileFormType.BECOME_AN_EXPERT -> {
                binding.groupDelete.visibility = View.GONE
                binding.groupBecomeExpertFields.visibility = View.VISIBLE
                binding.groupVerification.visibility = View.VISIBLE
                setupCategorySelection()
                setupBio()
                setupRates()
            }

            ProfileFormType.CREATE_USER_PROFILE -> {
                binding.groupDelete.visibility = View.GONE
                binding.btnSkip.visibility = View.VISIBLE
            }

            ProfileFormType.UPDATE_EXPERT_PROFILE -> {
                // A missing expert or a null flag counts as unverified, so the verification group
                // is shown.
                val isVerified = args.userEntity.expert?.accountVerified ?: false
                Timber.tag("UpdateExpertDebug").d("IsVerified $isVerified")
                if (!isVerified) binding.groupVerification.visibility = View.VISIBLE
            }

            else -> {

            }
        }
    }

    /**
     * Collects only while STARTED. FocusInvalidField is the only effect handled here.
     */
    private fun sideEffects() {
        lifecycleScope.launch {
            viewModel.sideEffect
                .flowWithLifecycle(lifecycle)
                .collect { sideEffect ->
                    when (sideEffect) {
                        is ProfileSideEffect.FocusInvalidField -> {
                            focusIncorrectField(sideEffect.field)
                        }
                    }
                }
        }
    }


    /**
     * Hides the loading overlay before showing the dialog. OK then opens the same photo options
     * sheet as the change-photo action.
     */
    private fun showImageRequiredDialog() {
        hideLoading()
        MaterialAlertDialogBuilder(this)
            .setTitle(getString((R.string.upload_profile_photo)))
            .setMessage(getString(R.string.profile_image_required_for_expert))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                showProfilePicOptions()
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss() // Just close dialog
            }
            .show()
    }

    /**
     * Picks the view to scroll to for each invalid field. Several fields map to a nearby divider
     * or label instead of their input. PROFILE_IMAGE also turns on the error text and red stroke,
     * which changeProfilePic turns off again.
     */
    fun focusIncorrectField(fields: FocusableFields) {
        Timber.tag("FocusDebug").d("Field $fields")
        hideLoading()
        val view: View = when (fields) {
            FocusableFields.FIRSTNAME -> {
                binding.editTextName
            }

            FocusableFields.LASTNAME -> {
                binding.editTextLastName
            }

            FocusableFields.GENDER -> {
                binding.textInputLayoutGender
            }

            FocusableFields.DATE_OF_BIRTH -> {
                binding.textInputLayoutDateOfBirth
            }

            FocusableFields.COUNTRY -> {
                binding.textInputLayoutCountry
            }

            FocusableFields.CITY -> {
                binding.textInputLayoutCity
            }

            FocusableFields.ZIP_CODE -> {
                binding.textInputLayoutZipCode
            }

            FocusableFields.PHONE_NUMBER -> {
                binding.constraintLayout
            }

            FocusableFields.PROFILE_IMAGE -> {
                binding.imageErrorText.isVisible = true
                binding.btnChangeImage.setStrokeColor(this.colorRes(R.color.red600))
                binding.btnChangeImage
            }

            FocusableFields.CATEGORIES -> {
                binding.dividerZipCodeCategory
            }

            FocusableFields.BYLINE -> {
                binding.tvbyline
            }

            FocusableFields.BIO -> {
                binding.biographyLayout
            }


            FocusableFields.VIDEO_RATE -> {
                binding.dividerTextAnswer
            }

            FocusableFields.CALL_RATE -> {
                binding.dividerVideoAnswer
            }

            FocusableFields.FAQ1 -> {
                binding.tvQues1InputName
            }

            FocusableFields.FAQ2 -> {
                binding.tvQues2InputName
            }

            FocusableFields.TEXT_RATE -> {
                binding.tvRatesDesc
            }
        }
        // Scroll the field into view, offset by its own height, then focus it
        val height = view.height
        binding.scrollView.post {
            // Example: a view with top 800 and height 56 scrolls to y 744. The height is read
            // before the post, and top is read inside it.
            binding.scrollView.smoothScrollTo(0, view.top - height)
            view.requestFocus()
        }
    }

    /**
     * Looks up by option value and returns its text. It returns null when the country list has not
     * loaded or the code is absent.
     */
    fun getCountryNameFromResponse(countryCode: String): String? {
        val countries = viewModel.initialCountryList.value
        return countries?.find { it.value == countryCode }?.text
    }

    /**
     * The flag is written before the dashboard starts. This activity is not finished here, so it
     * stays on the back stack.
     */
    fun skipProfileAndGotoDashboard() {
        val intent: Intent =
            DashboardActivity.newInstance(this)
        prefs.putBoolean(true, "ProfileSkipped")
        startActivity(intent)
    }

    /**
     * Rebuilds the whole request from the current fields on every call. The update and create
     * branches pass singleField through to runValidations. BECOME_AN_EXPERT ignores singleField
     * and sends the full request, including FAQs keyed by the ids already stored in args.
     */
    fun isExpertOrUser(singleField: FocusableFields? = null) {
        when (args.formType) {
            ProfileFormType.BECOME_AN_EXPERT -> {
                viewModel.validateBecomeExpert(
                    uIImplementation.setupExpertRequest(
                        selectedCategories.map { it.id },
                        setUpFaqList(args.userEntity.expert?.faqs ?: emptyList())
                    )
                )
            }

            ProfileFormType.CREATE_USER_PROFILE -> {
                viewModel.runValidations(
                    Data(
                        uIImplementation.setupUserRequest(),
                        selectedCategories.map { it.id },
                    ),
                    singleField
                )
            }

            ProfileFormType.UPDATE_EXPERT_PROFILE,
            ProfileFormType.UPDATE_USER_PROFILE -> {
                viewModel.runValidations(
                    Data(
                        uIImplementation.setupUserRequest(),
                        selectedCategories.map { it.id }
                    ),
                    singleField
                )
            }
        }
    }

    /**
     * Only the update types pass the current picture URL to the sheet. The other types, and a null
     * URL, pass "".
     */
    fun showProfilePicOptions() {
        val urlPicture = when(args.formType){
            ProfileFormType.UPDATE_EXPERT_PROFILE -> getUserInfo()?.expert?.urlPicture

            ProfileFormType.UPDATE_USER_PROFILE -> getUserInfo()?.individual?.urlPicture
            else -> ""
        }

        showBottomSheetOptions(
            getString(R.string.profile_photo),
            null,
            WrapperSpinnerList(
                SpinnerListTypes.PROFILE_PICTURE,
                Dictionaries.pickProfilePicturePool()
            ),
            urlPicture ?: ""
        )
    }

    /**
     * Pairs answers 1 to 5 with existing FAQ ids by position. The first two are always included,
     * even when blank or without an id. Entries 3 to 5 are included only when an FAQ exists at
     * that index or the answer is non-empty. Example: two stored FAQs, answer3 "x" and answer4 ""
     * give three entries.
     */
    fun setUpFaqList(faqs: List<ExpertFaq>): List<ExpertFaq> {
        val answer1 = binding.editQues1.text ?: ""
        val answer2 = binding.editQues2.text ?: ""
        val answer3 = binding.editQues3.text ?: ""
        val answer4 = binding.editQues4.text ?: ""
        val answer5 = binding.editQues5.text ?: ""

        val list = mutableListOf<ExpertFaq>()
        list.add(ExpertFaq(faqs.getOrNull(0)?.id, answer1.toString()))
        list.add(ExpertFaq(faqs.getOrNull(1)?.id, answer2.toString()))
        if (faqs.getOrNull(2) != null || answer3.isNotEmpty()) list.add(ExpertFaq(faqs.getOrNull(2)?.id, answer3.toString()))
        if (faqs.getOrNull(3) != null || answer4.isNotEmpty()) list.add(ExpertFaq(faqs.getOrNull(3)?.id, answer4.toString()))
        if (faqs.getOrNull(4) != null || answer5.isNotEmpty()) list.add(ExpertFaq(faqs.getOrNull(4)?.id, answer5.toString()))
        return list.toList()
    }

    private fun setupCategorySelection() {
        binding.textViewUpdateCategories.text = getString(R.string.profile_form_screen_all_categories)

        val adapter = AllCategoriesAdapter(
            allCategoriesList = selectedCategories,
            isMultipleSelection = true,
            isSelectable = false,
            listener = { _ -> isExpertOrUser(FocusableFields.CATEGORIES) },
        )

        binding.rvSelectedCategories.apply {
            layoutManager = FlexboxLayoutManager(context)
            itemAnimator = null
            this.adapter = adapter
        }

        lifecycleScope.launch {
            viewModel.topCategories.flowWithLifecycle(lifecycle).collect { state ->
                Timber.tag("CategoriesDebug").d("OverAll Size ${state.value.size}")
                // Keeps only categories whose state is true. For example, ten top categories with
                // three selected give three.
                val clone = state.value.filter { it.state }
                Timber.tag("CategoriesDebug").d("Selected Size ${clone.size}")
                // Refilled in place so the adapter's allCategoriesList reference stays valid.
                selectedCategories.clear()
                selectedCategories.addAll(clone)
                adapter.updateList(clone)
                isExpertOrUser(FocusableFields.CATEGORIES)
            }
        }

        // The coroutine only installs the click listener, and clicks run it independently of the
        // launch.
        lifecycleScope.launch {
            binding.textViewUpdateCategories.setOnClickListener {
                val fragment = SelectCategoriesFragment(
                    categories = viewModel.topCategories.value.value,
                    object : SelectCategoriesFragment.OnSaved {
                        override fun onSaved(categories: List<CategoryEntity>) {
                            Timber.tag("CategoriesDebug").d("CategorySize ${categories.size}")
                            // The filtered list is only logged. The full list, including
                            // unselected entries, goes to the view model.
                            val clone = categories.filter { it.state }
                            Timber.tag("CategoriesDebug").d("CategorySelectSize ${clone.size}")
                            viewModel.updateCategories(categories)
                        }
                    }
                )
                fragment.show(supportFragmentManager, fragment.tag)
            }
        }
    }

    private fun setupBio() {
        binding.editTextPostBiography.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // For example, 120 characters show "120/3000". Each edit also revalidates the bio.
                binding.textViewBiographyCharactersCounter.text =
                    "${s?.length ?: 0}/$BIOGRAPHY_MAX"
                isExpertOrUser(FocusableFields.BIO)
            }
        })
    }

    private fun setupRates() {
        binding.textAudioAnswer.textAnswerRateEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // An emptied rate field gets "$" back with the cursor after it. The setText call
            // re-enters this watcher with length 1, so it does not loop. Every change of the rate is
            // validated against the expert rate bounds.
            override fun afterTextChanged(s: Editable?) {
                if (binding.textAudioAnswer.textAnswerRateEt.text?.length == 0) {
                    binding.textAudioAnswer.textAnswerRateEt.setText("$")
                    binding.textAudioAnswer.textAnswerRateEt.setSelection(1)
                }
                // Examples: "$25" gives 25, a lone "$" gives null, and "$2.50" gives null because
                // toIntOrNull rejects decimals.
                val amount = binding.textAudioAnswer.textAnswerRateEt.text?.toString().orEmpty()
                    .replace("$", "")
                viewModel.validateTextAnswerPrice(amount.toIntOrNull())

            }
        })

        binding.videoAnswer.videoAnswerRateEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Same "$" restore and parsing as the text rate, sent to the video answer price
                // check.
                if (binding.videoAnswer.videoAnswerRateEt.text?.length == 0) {
                    binding.videoAnswer.videoAnswerRateEt.setText("$")
                    binding.videoAnswer.videoAnswerRateEt.setSelection(1)
                }
                val amount = binding.videoAnswer.videoAnswerRateEt.text?.toString().orEmpty()
                    .replace("$", "")
                viewModel.validateVideoAnswerPrice(amount.toIntOrNull())

            }
        })

        binding.videoCallAnswer.videoCallRateEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Same pattern again, sent to the video call price check.
                if (binding.videoCallAnswer.videoCallRateEt.text?.length == 0) {
                    binding.videoCallAnswer.videoCallRateEt.setText("$")
                    binding.videoCallAnswer.videoCallRateEt.setSelection(1)
                }
                val amount = binding.videoCallAnswer.videoCallRateEt.text?.toString().orEmpty()
                    .replace("$", "")
                viewModel.validateVideoCallAnswerPrice(amount.toIntOrNull())

            }
        })
    }

    /**
     * One shared callback serves every sheet opened through showBottomSheetOptions. The type tells
     * which sheet produced the choice.
     */
    val selection = object : OptionBottomSheetFragment.OnObjectSelected {
        override fun onObjectSelected(type: SpinnerListTypes, spinnerListObject: SpinnerListObject) {
            when (type) {
                SpinnerListTypes.GENDERS -> {
                    selectedGender = spinnerListObject.value
                    binding.editTextGender.setText(spinnerListObject.text)
                    binding.editTextGender.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                            this@ProfileFormActivity,
                            R.drawable.ic_chevron_down
                        ),
                        null
                    )
                    genderAdapter.updateSelectedIdentifier(selectedGender)
                    isExpertOrUser(FocusableFields.GENDER)
                }

                SpinnerListTypes.COUNTRIES -> {
                    selectedCountry = spinnerListObject.value
                    binding.editTextCountry.setText(spinnerListObject.text)
                    countryAdapter.updateSelectedIdentifier(selectedCountry)
                    isExpertOrUser(FocusableFields.COUNTRY)
                }

                SpinnerListTypes.COUNTRIES_FLAG -> {
                    // Stored without "+", so "+44" becomes "44", and a missing phone code falls
                    // back to "1". Unlike the gender and country choices, this one triggers no
                    // validation.
                    selectedCodeCountry = spinnerListObject.phoneCode?.replace("+", "") ?: "1"
                    binding.countryPhoneCodeTv.setText(
                        selectedCodeCountry.countryCodeWithPlus()
                    )
                    countryCodeAdapter.updateSelectedIdentifier(selectedCodeCountry)
                }

                SpinnerListTypes.PROFILE_PICTURE -> {
                    // The option with value "0" goes to the camera and any other goes to the
                    // gallery. Without permission, only the helper's permission request runs here.
                    when (spinnerListObject.value == "0") {
                        true -> {
                            if (uIImplementation.checkForPermissionCamera()) {
                                viewModel.takeImage()
                            } else {
                                uIImplementation.requestCameraPermission()
                            }
                        }

                        false -> {
                            if (uIImplementation.checkGalleryPermission()) {
                                getFromGallery.launch("image/*")
                            } else {
                                uIImplementation.requestGalleryPermission()
                            }
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Every sheet gets the same selection callback. entityImageUrl is passed to the fragment as
     * given, "" when omitted.
     */
    fun showBottomSheetOptions(
        title: String,
        highlightSelectedOption: HighlightSelectedOption?,
        options: WrapperSpinnerList,
        entityImageUrl: String = "" // Optional
    ) {
        val args = OptionBottomSheetArgs(title, options, highlightSelectedOption)

        val optionBottomSheetFragment = OptionBottomSheetFragment.newInstance(args, entityImageUrl)
        optionBottomSheetFragment.callBack = selection
        optionBottomSheetFragment.show(supportFragmentManager, optionBottomSheetFragment.tag)
    }

    /**
     * Registered as a property so it exists before the activity is started, which
     * registerForActivityResult requires. A null Uri, as on cancel, is ignored.
     */
    val getFromGallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            viewModel.pickSelectedImageAction(it)
        }
    }

    /**
     * TakePicture writes to the Uri given at launch. On success this reads it back from
     * viewModel.cameraProfilePictureUri, and shows an error toast if that is null. A false result
     * does nothing.
     */
    val getFromCamera =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess: Boolean ->
            if (isSuccess) {
                val uri = viewModel.cameraProfilePictureUri.value
                uri?.let { viewModel.pickSelectedImageAction(it) }
                    ?: Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_LONG)
                        .show()
            }
        }

    /**
     * Permission results are forwarded with their request code to the UI helper, which decides
     * what to launch next.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        uIImplementation.apply {
            permissionHandle(requestCode, grantResults)
        }
    }

    /**
     * The loading overlay is shown first. A null stream from openInputStream starts no upload.
     */
    fun saveSelectedImage(uri: Uri, role: String) {
        showLoading()

        val inputStream = contentResolver.openInputStream(uri)
        inputStream?.let { viewModel.saveProfilePicture(it, role) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * any is whatever Glide can load, such as a Uri or a URL string. The spinner shows while
     * loading, and profile_placeholder appears on error.
     */
    fun changeProfilePic(any: Any) {
        binding.imageErrorText.isVisible = false
        binding.btnChangeImage.setStrokeColor(this.colorRes(R.color.gray100))

        val drawable = CircularProgressDrawable(this).apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }

        Glide
            .with(this)
            .load(any)
            .error(R.drawable.profile_placeholder)
            .placeholder(drawable)
            .into(binding.imageViewProfile)
        binding.btnChangeImage.isVisible = true
    }

}
