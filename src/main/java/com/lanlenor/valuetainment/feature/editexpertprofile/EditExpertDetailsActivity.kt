/*
 * Edits an expert's profile: byline, biography, four social links, up to five FAQ questions and a
 * set of categories. The starting data does not travel in the Intent; newInstance stores it in
 * companion fields, and the activity reads those fields. After the view is set up and
 * loadUserInformation fills the fields, every text edit calls isDataValid. That call builds a
 * SendExpertEntity and passes it to the view model. The view model's LiveData outputs then toggle
 * the error labels and the save button. Saving sends the same request plus the category ids to
 * profileEdit. Categories arrive through topCategories and come back edited through the OnSaved
 * callback.
 */
package com.lanlenor.valuetainment.feature.editexpertprofile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.goToDashboard
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.ExpertFaq
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.SendExpertEntity
import com.lanlenor.valuetainment.databinding.ActivityEditExpertDetailsBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.becomeexpert.SocialMedia
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.AllCategoriesAdapter
import com.lanlenor.valuetainment.ui.profile.SelectCategoriesFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class EditExpertDetailsActivity : BaseActivity(), SelectCategoriesFragment.OnSaved {

    /**
     * Stays false until onSaved runs. It decides how the topCategories observer picks categories:
     * by matching the user's stored expert categories, or by each category's state flag.
     */
    private var areCategoriesEdited = false
    private val viewModel: EditExpertDetailsViewModel by viewModel()
    private lateinit var binding: ActivityEditExpertDetailsBinding
    /**
     * This list is given to the selected-categories adapter by reference. The topCategories
     * observer clears and refills it on every emission, and both save and isDataValid read
     * category ids from it.
     */
    private var selectedCategories = arrayListOf<CategoryEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditExpertDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        setupObserver()
        // Runs one validation pass at startup. The fields filled by loadUserInformation are set
        // before most validating watchers are attached, so their setText calls do not trigger
        // validation.
        isDataValid()
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen-view event on every resume, not just on first creation.
        get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    fun setupView() {
        binding.includeBiography.frameExpertMediaLink.visibility = View.VISIBLE
        // Starts the category load. The results arrive through the topCategories observer that
        // setupObserver registers afterwards.
        viewModel.getTopCategories()
        binding.includeBiography.includeBiography.visibility = View.VISIBLE

        // Shows the loading dialog. It is hidden only when newProfileCreated or
        // operationSaveResult emits.
        binding.btnSaveProfile.setOnClickListener {
            showLoading()
            // The same id list goes both inside the request body and as the second argument of
            // Data.
            val categoryIds = selectedCategories.map { it.id }
            viewModel.profileEdit(
                Data(
                    setupExpertRequest(
                        categories = categoryIds,
                        faq = setUpFaqList(userEntity?.expert?.faqs ?: emptyList())
                    ),
                    categoryIds
                )
            )
        }

        binding.includeBiography.textViewUpdateCategories.setOnClickListener {
            // The fragment gets a copy of the current top-category list, and this activity as its
            // OnSaved callback, which is where the edited selection returns.
            val fragment = SelectCategoriesFragment(
                ArrayList(viewModel.topCategories.value!!),
                this
            )
            fragment.show(supportFragmentManager, fragment.tag)
        }

        binding.includeBiography.incBio.editTextPostBiography.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Only displays the count against BIOGRAPHY_MAX; it does not cap input. For example,
            // 120 typed characters show "120/3000".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.includeBiography.incBio.textViewBiographyCharactersCounter.text =
                    "${s?.toString()?.length}/$BIOGRAPHY_MAX"
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Called after the counter watcher is attached, so the loaded biography updates the
        // counter. It is called before the social-link watchers below exist, so loading those
        // links does not trigger validation.
        loadUserInformation()

        //Social media links
        binding.includeBiography.incSocialMedia.editTextWebsiteUrl.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Any change to a link re-runs full validation. The view model reports bad links
            // through invalidMediaLinks.
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })
        binding.includeBiography.incSocialMedia.editTextLinkedinUrl.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })
        binding.includeBiography.incSocialMedia.editTextInstagramUrl.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })
        binding.includeBiography.incSocialMedia.editTextTwitterUrl.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })

        // All four link fields share one focus listener, which scrolls the focused field into
        // view.
        binding.includeBiography.incSocialMedia.editTextWebsiteUrl.onFocusChangeListener =
            onSocialMediaTextFocus
        binding.includeBiography.incSocialMedia.editTextLinkedinUrl.onFocusChangeListener =
            onSocialMediaTextFocus
        binding.includeBiography.incSocialMedia.editTextInstagramUrl.onFocusChangeListener =
            onSocialMediaTextFocus
        binding.includeBiography.incSocialMedia.editTextTwitterUrl.onFocusChangeListener =
            onSocialMediaTextFocus
    }

    fun setupObserver() {
        // Clears stored preferences and restarts the Koin modules before opening login. The flags
        // clear the current task, so the user cannot go back to this screen.
        viewModel.signOutResult.observe(this) {
            hideLoading()
            ApplicationClass.prefs?.clearSharedPreference()
            ApplicationClass.instance.restartKoinModules()
            startActivity(
                LoginActivity.newInstance(this)
                    .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            )
        }
        viewModel.newProfileCreated.observe(this) {
            hideLoading()
            // A null flag counts as false here. An ordinary edit (both flags not true) simply
            // closes the screen. A new or mandatory profile goes to the dashboard, but only when
            // the emitted entity is non-null.
            if (isNewProfile != true && isProfileCreationMandatory != true) finish()
            else it?.let { entity ->
                goToDashboard(entity)
            }
        }
        // The emitted collection names the invalid links. Each error label is shown exactly when
        // its SocialMedia key is in it; for example, {WEB, TWITTER} shows two labels and hides the
        // LinkedIn and Instagram ones.
        viewModel.invalidMediaLinks.observe(this) { invalidLinks ->
            binding.includeBiography.incSocialMedia.textViewErrorWebsiteUrl.visibility =
                if (invalidLinks.contains(SocialMedia.WEB)) View.VISIBLE else View.GONE
            binding.includeBiography.incSocialMedia.textViewErrorLinkedinUrl.visibility =
                if (invalidLinks.contains(SocialMedia.LINKEDIN)) View.VISIBLE else View.GONE
            binding.includeBiography.incSocialMedia.textViewErrorInstagramUrl.visibility =
                if (invalidLinks.contains(SocialMedia.INSTAGRAM)) View.VISIBLE else View.GONE
            binding.includeBiography.incSocialMedia.textViewErrorTwitterUrl.visibility =
                if (invalidLinks.contains(SocialMedia.TWITTER)) View.VISIBLE else View.GONE
        }

        viewModel.progressLoadingTopCategories.observe(this) { showCategoryProgressBar ->
            if (showCategoryProgressBar!!) showLoading() else hideLoading()
        }

        // A non-null value means the first question failed validation. It swaps in the error
        // background and shows the label, and null restores both. Only questions one and two have
        // such observers.
        viewModel.emptyFaq1.observe(this) {
            if (it != null){
                binding.includeBiography.incQues.tvQues1InputName.setBackground(ContextCompat.getDrawable(this@EditExpertDetailsActivity, R.drawable.edit_text_error_background))
                binding.includeBiography.incQues.faq1ErrorText.visibility = View.VISIBLE
            } else{
                binding.includeBiography.incQues.tvQues1InputName.setBackground(ContextCompat.getDrawable(this@EditExpertDetailsActivity, R.drawable.edit_text_background))
                binding.includeBiography.incQues.faq1ErrorText.visibility = View.GONE
            }
        }

        viewModel.emptyFaq2.observe(this) {
            if (it != null){
                binding.includeBiography.incQues.tvQues2InputName.setBackground(ContextCompat.getDrawable(this@EditExpertDetailsActivity, R.drawable.edit_text_error_background))
                binding.includeBiography.incQues.faq2ErrorText.visibility = View.VISIBLE
            } else{
                binding.includeBiography.incQues.tvQues2InputName.setBackground(ContextCompat.getDrawable(this@EditExpertDetailsActivity, R.drawable.edit_text_background))
                binding.includeBiography.incQues.faq2ErrorText.visibility = View.GONE
            }
        }

        // The byline follows the same rule: non-null shows the error state, and null clears it.
        viewModel.validByLine.observe(this){
            if (it != null){
                binding.includeBiography.tvbyline.background = ContextCompat.getDrawable(this@EditExpertDetailsActivity, R.drawable.edit_text_error_background)
                binding.includeBiography.bylineErrorText.visibility = View.VISIBLE
            }else{
                binding.includeBiography.tvbyline.background = ContextCompat.getDrawable(this@EditExpertDetailsActivity, R.drawable.edit_text_background)
                binding.includeBiography.bylineErrorText.visibility = View.GONE
            }
        }
        // The biography has no background swap; only its error label is toggled.
        viewModel.validBiography.observe(this){
            if (it != null){
                binding.includeBiography.incBio.bioErrorText.visibility = View.VISIBLE
            }else{
                binding.includeBiography.incBio.bioErrorText.visibility = View.GONE
            }
        }

        // Validation results alone decide whether save is enabled, so the button follows every
        // isDataValid call.
        viewModel.enableButton.observe(this){
            binding.btnSaveProfile.isEnabled = it!!
        }

        // Each of the five question fields, the byline and the biography re-runs validation after
        // every change.
        binding.includeBiography.incQues.editQues1.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })

        binding.includeBiography.incQues.editQues2.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })

        binding.includeBiography.incQues.editQues3.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })

        binding.includeBiography.incQues.editQues4.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })

        binding.includeBiography.incQues.editQues5.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })

        binding.includeBiography.editByline.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })

        // This is a second watcher on the biography, separate from the counter one in setupView;
        // this one validates.
        binding.includeBiography.incBio.editTextPostBiography.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                isDataValid()
            }
        })

        //Setup selectedCategories list
        val selectedCategoriesAdapter = AllCategoriesAdapter(
            selectedCategories,
            true,
            false
        ) { _ -> }

        // Flexbox lays the selected categories out as wrapping rows. The adapter's click lambda
        // does nothing, so the list is for display only.
        binding.includeBiography.rvSelectedCategories.apply {
            layoutManager = FlexboxLayoutManager(context)
            itemAnimator = null
            adapter = selectedCategoriesAdapter
        }

        // Get user categories
        viewModel.topCategories.observe(this) { topCategories ->
            selectedCategories.clear()
            // Without a user the list stays cleared and the adapter is not updated.
            val user = userEntity
            if (user != null) {
                // On the first load, a category is selected when the user's expert categories
                // contain an equal entry, and its state is set to true. After onSaved, the state
                // flags decide instead. For example, if the user had ids 3 and 8 and the list
                // holds 1, 3 and 8, then 3 and 8 are marked and listed.
                if (!areCategoriesEdited) {
                    topCategories?.forEach { category ->
                        if (user.expert?.categories?.contains(category) == true) {
                            category.state = true
                            selectedCategories.add(category)
                        }
                    }
                } else {
                    topCategories?.forEach { category ->
                        if (category.state) {
                            selectedCategories.add(category)
                        }
                    }
                }
                // Logs how many categories ended up selected on each emission.
                Timber.tag("CategoriesDebug").d(selectedCategories.size.toString())
                selectedCategoriesAdapter.updateList(selectedCategories)

            }
        }
        // Shows the category error label while the view model reports no categories.
        viewModel.topCategoriesEmpty.observe(this) { isEmpty ->
            binding.includeBiography.categoryErrorText.visibility =
                if (isEmpty!!) View.VISIBLE else View.GONE
        }
        // A non-null value is a message shown in an error dialog. The loading dialog is hidden
        // either way.
        viewModel.operationSaveResult.observe(this) {
            hideLoading()
            if (it != null) {
                messageDialogError(binding.root, it)
            }
        }

    }

    /**
     * Fills the screen from the static userEntity. With no user it does nothing: no title, no
     * back-button handler and no field values.
     */
    private fun loadUserInformation() {
        val user = userEntity
        if (user != null) {
            // Set screen title according to context
            binding.textViewProfile.text = if (isNewProfile == true) getString(R.string.profile_creation) else getString(R.string.expert_details_settings)

            binding.imageViewBack.setOnClickListener {
                finish()
            }
            binding.includeBiography.editByline.setText(user.expert?.byline)
            binding.includeBiography.incBio.editTextPostBiography.setText(user.expert?.biography)
            binding.includeBiography.incSocialMedia.editTextLinkedinUrl.setText(user.expert?.linkedinUrl)
            binding.includeBiography.incSocialMedia.editTextWebsiteUrl.setText(user.expert?.websiteUrl)
            binding.includeBiography.incSocialMedia.editTextInstagramUrl.setText(user.expert?.instagramUrl)
            binding.includeBiography.incSocialMedia.editTextTwitterUrl.setText(user.expert?.twitterUrl)

            // Only the first five FAQs map to fields, by position, and any beyond index 4 are
            // ignored. Just the question text is shown; the ids are matched again at save time in
            // setUpFaqList.
            user.expert?.faqs?.let {
                if (it.isNotEmpty()) for (index in it.indices) {
                    when (index) {
                        0 -> binding.includeBiography.incQues.editQues1.setText(it[0].question)
                        1 -> binding.includeBiography.incQues.editQues2.setText(it[1].question)
                        2 -> binding.includeBiography.incQues.editQues3.setText(it[2].question)
                        3 -> binding.includeBiography.incQues.editQues4.setText(it[3].question)
                        4 -> binding.includeBiography.incQues.editQues5.setText(it[4].question)
                    }
                }
            }
        }
    }

    /**
     * When a link field gains focus, the listener waits for the scroll view's next layout pass,
     * for example after the keyboard resizes the window. It then asks for the field plus a margin
     * below it to be brought on screen.
     */
    private val onSocialMediaTextFocus = View.OnFocusChangeListener { focusedView, hasFocus ->
        if (hasFocus) {
            binding.scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener on its first call makes it fire once per focus gain,
                    // so listeners do not pile up.
                    v?.removeOnLayoutChangeListener(this)
                    val displayMetrics = resources.displayMetrics
                    val offset: Float = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        25.0f,
                        displayMetrics
                    )

                    // The 25dp margin is converted to pixels and rounded. At a density of 2.625 it
                    // is 65.625, which rounds to 66px added under the field's height.
                    val padding: Int = Math.round(offset)
                    val rectangle = Rect(0, 0, focusedView.width, focusedView.height + padding)
                    focusedView.requestRectangleOnScreen(rectangle, false)
                }
            })
        }
    }

    /**
     * A tap outside the focused EditText clears its focus and hides the soft keyboard. Raw
     * screen coordinates are used because getGlobalVisibleRect reports screen-relative bounds. The
     * event is always passed on, so the tapped view still gets it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // A tap inside the focused field leaves focus and the keyboard unchanged.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        v.windowToken,
                        0
                    )
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Builds the same request that save would send and passes it to the view model. Results come
     * back only through the LiveData observers.
     */
    private fun isDataValid() {
        val categoryIds = selectedCategories.map { it.id }
        // The user's stored FAQs supply the ids, so edited questions keep their existing entries.
        val faqList = userEntity?.expert?.faqs ?: emptyList()
        val body = setupExpertRequest(categories = categoryIds, faq = setUpFaqList(faqList))
        viewModel.runValidationExpertDetails(body)
    }

    /**
     * Reads the current text of every field, trimmed; categories and FAQs come from the caller.
     * Both validation and save build their bodies here.
     */
    private fun setupExpertRequest(
        categories: List<Int>,
        faq: List<ExpertFaq>
    ): SendExpertEntity = with(binding.includeBiography) {
        SendExpertEntity(
            biography = incBio.editTextPostBiography.text?.trim().toString(),
            websiteUrl = incSocialMedia.editTextWebsiteUrl.text?.trim().toString(),
            linkedinUrl = incSocialMedia.editTextLinkedinUrl.text?.trim().toString(),
            instagramUrl = incSocialMedia.editTextInstagramUrl.text?.trim().toString(),
            twitterUrl = incSocialMedia.editTextTwitterUrl.text?.trim().toString(),
            categories = categories,
            byline = binding.includeBiography.editByline.text?.trim().toString(),
            faqs = faq
        )
    }

    override fun onSaved(categories: List<CategoryEntity>) {
        // Set before the view model is updated, so that the next topCategories emission selects by
        // state flag rather than by the user's stored categories.
        areCategoriesEdited = true
        viewModel.updateCategories(categories)
        isDataValid()
    }

    /**
     * Pairs question slot i with the stored FAQ at index i. A slot is included if a stored FAQ
     * exists there or its field is non-empty. For example, with stored [id 7] and fields "A", "",
     * "C", the result is [(7, "A"), (null, "C")], so "C" moves to list position 1. Clearing a
     * stored slot sends its id with an empty question.
     */
    private fun setUpFaqList(faq: List<ExpertFaq>): List<ExpertFaq> {
        val faq1 = binding.includeBiography.incQues.editQues1.text?.trim() ?: ""
        val faq2 = binding.includeBiography.incQues.editQues2.text?.trim() ?: ""
        val faq3 = binding.includeBiography.incQues.editQues3.text?.trim() ?: ""
        val faq4 = binding.includeBiography.incQues.editQues4.text?.trim() ?: ""
        val faq5 = binding.includeBiography.incQues.editQues5.text?.trim() ?: ""

        val faqArray: MutableList<ExpertFaq> = mutableListOf()

        if (faq.getOrNull(0) != null || faq1.isNotEmpty())
            faqArray.add(ExpertFaq(faq.getOrNull(0)?.id, faq1.toString()))
        if (faq.getOrNull(1) != null || faq2.isNotEmpty())
            faqArray.add(ExpertFaq(faq.getOrNull(1)?.id, faq2.toString()))
        if (faq.getOrNull(2) != null || faq3.isNotEmpty())
            faqArray.add(ExpertFaq(faq.getOrNull(2)?.id, faq3.toString()))
        if (faq.getOrNull(3) != null || faq4.isNotEmpty())
            faqArray.add(ExpertFaq(faq.getOrNull(3)?.id, faq4.toString()))
        if (faq.getOrNull(4) != null || faq5.isNotEmpty())
            faqArray.add(ExpertFaq(faq.getOrNull(4)?.id, faq5.toString()))

        return faqArray.toList()
    }

    companion object {
        /**
         * These companion fields are static and shared by every instance. They keep their values
         * after the activity finishes, and the code reads them, not Intent extras.
         */
        var isNewProfile: Boolean? = false
        var userEntity: UserEntity? = null
        lateinit var selectedSignUpOption: String
        var isProfileCreationMandatory: Boolean? = false
        /**
         * Used only to format the biography counter.
         */
        const val BIOGRAPHY_MAX = 3000
        /**
         * Stores the arguments in the companion fields and returns an Intent without extras. It
         * must be called before the activity starts, and a later call overwrites the values that
         * any running instance reads.
         */
        fun newInstance(
            context: Context,
            userEntity: UserEntity?,
            isNewProfile: Boolean? = false,
            isProfileCreationMandatory: Boolean? = false,
            selectedSignUpOption: String
        ): Intent {
            Companion.isNewProfile = isNewProfile
            Companion.selectedSignUpOption = selectedSignUpOption
            Companion.userEntity = userEntity
            Companion.isProfileCreationMandatory = isProfileCreationMandatory
            return Intent(
                context,
                EditExpertDetailsActivity::class.java
            )
        }
    }
}
