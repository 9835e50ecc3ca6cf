/*
 * Backs the expert profile edit screen by loading top categories, sending profile edits and
 * checking the expert details form. Each result is exposed through a private MutableLiveData
 * paired with a read-only LiveData. The two network calls run in viewModelScope on Dispatchers.IO
 * through launchWithHandler and publish with postValue. Validation and category reordering run on
 * the caller's thread and mostly use setValue. Both getTopCategories and updateCategories write
 * the category list, and enableButton starts from the biography and byline checks, after which
 * later checks can only force it to false.
 */
package com.lanlenor.valuetainment.feature.editexpertprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.base.prefs
import com.lanlenor.valuetainment.core.validator.FormValidator
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.SendExpertEntity
import com.lanlenor.valuetainment.domain.ProfileEditUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import com.lanlenor.valuetainment.feature.becomeexpert.SocialMedia

import kotlinx.coroutines.Dispatchers

class EditExpertDetailsViewModel(
    private val topCategoriesUseCase: TopCategoriesUseCase,
    private val profileEditUseCase: ProfileEditUseCase
) : ViewModel() {

    //region LiveData
    private var _topCategoriesEmpty = MutableLiveData<Boolean>()
    val topCategoriesEmpty: LiveData<Boolean> = _topCategoriesEmpty

    private var _progressLoadingTopCategories = MutableLiveData<Boolean>()
    val progressLoadingTopCategories: LiveData<Boolean> = _progressLoadingTopCategories

    /**
     * Starts as an empty list, so observers get a non-null list before any load finishes.
     */
    private var _topCategories = MutableLiveData<List<CategoryEntity>>().apply { value = mutableListOf() }
    val topCategories: LiveData<List<CategoryEntity>> = _topCategories

    private var _enableTwoFactorAuth = MutableLiveData<UserEntity>()
    val enableTwoFactorAuth: LiveData<UserEntity> = _enableTwoFactorAuth

    private var _newProfileCreated = MutableLiveData<UserEntity>()
    val newProfileCreated: LiveData<UserEntity> = _newProfileCreated

    private var _operationSaveResult = MutableLiveData<String>()
    val operationSaveResult: LiveData<String> = _operationSaveResult

    private val _signOutResult = MutableLiveData<Boolean>()
    val signOutResult: LiveData<Boolean> = _signOutResult

    /**
     * An empty set means every filled-in link passed the URL check.
     */
    private var _invalidMediaLinks = MutableLiveData<MutableSet<SocialMedia>>()
    val invalidMediaLinks: LiveData<MutableSet<SocialMedia>> = _invalidMediaLinks

    /**
     * Holds the FormValidator.emptyField result for the first FAQ question; emptyFaq2 does the
     * same for the second.
     */
    private var _emptyFaq1 = MutableLiveData<String?>()
    val emptyFaq1: LiveData<String?> = _emptyFaq1

    private var _emptyFaq2 = MutableLiveData<String?>()
    val emptyFaq2: LiveData<String?> = _emptyFaq2

    private var _validBiography = MutableLiveData<String?>()
    val validBiography: LiveData<String?> = _validBiography

    private var _validByLine = MutableLiveData<String?>()
    val validByLine: LiveData<String?> = _validByLine

    private var _enableButton = MutableLiveData<Boolean>()
    val enableButton: LiveData<Boolean> = _enableButton
    //endregion

    //region Load top categories
    /**
     * To load top categories
     */
    fun getTopCategories() {
        viewModelScope.launchWithHandler(Dispatchers.IO, tag = viewModelTag()) {
            // The loading flag is raised before the use case runs and lowered after either result
            // branch.
            _progressLoadingTopCategories.postValue(true)
            when (val categoryResponse = topCategoriesUseCase.execute()) {
                is OperationResult.Success -> {
                    // A null response has a null status, so it takes the else branch and reports
                    // the list as empty.
                    val data = categoryResponse.data as CategoryResponse?
                    if (data?.status == OperationResultType.SUCCESS.type) {
                        // A success status with no categories posts an empty list and leaves
                        // topCategoriesEmpty untouched.
                        val categories = data?.data?.categories ?: emptyList()
                        _topCategories.postValue(categories.toMutableList())
                    } else {
                        _topCategoriesEmpty.postValue(true)
                    }
                }
                is OperationResult.Error -> {
                    _topCategoriesEmpty.postValue(true)
                }
            }
            _progressLoadingTopCategories.postValue(false)
        }
    }
    //endregion

    //region Profile Edit
    /**
     * To update profile
     */
    fun profileEdit(profileRequest: Data, isEnableTwoFactor: Boolean? = false) {
        viewModelScope.launchWithHandler(Dispatchers.IO, tag = viewModelTag()) {
            // Only OperationResult.Success and OperationResult.Error are handled, and both are
            // covered.
            when (val result = profileEditUseCase.execute(profileRequest)) {
                is OperationResult.Success -> {
                    val response = result.data as SignUpResponse?
                    if (response?.status == OperationResultType.SUCCESS.type) {
                        // A non-success status or a missing user posts a save result message.
                        response?.data?.user?.let { user ->
                            // To save the user preferences
                            prefs.put(user, "UserInfo")

                            // The user is stored in prefs before the module restart and before any
                            // observer is notified.
                            ApplicationClass.instance.restartKoinModules()
                            // A null isEnableTwoFactor is treated like false and goes to
                            // newProfileCreated.
                            if (isEnableTwoFactor == true) {
                                _enableTwoFactorAuth.postValue(user)
                            } else {
                                _newProfileCreated.postValue(user)
                            }
                        } ?: _operationSaveResult.postValue("Profile update failed")
                    } else {
                        _operationSaveResult.postValue("Profile update failed")
                    }
                }
                is OperationResult.Error -> {
                    // The error message is passed to the UI unchanged.
                    _operationSaveResult.postValue(result.message)
                }
            }
        }
    }
    //endregion

    //region Expert details
    /**
     * To validate provided data in expert information page
     */
    fun runValidationExpertDetails(expert: SendExpertEntity) {
        // Uses setValue, so this method must be called on the main thread.
        _validBiography.value = FormValidator.emptyField(expert.biography)
        _validByLine.value = FormValidator.emptyField(expert.byline)
        // allGood reads the two LiveData objects set just above, so those assignments must come
        // first.
        _enableButton.value =
            FormValidator.allGood(arrayListOf(_validBiography, _validByLine))

        // Every later check can only set the button to false, so it stays enabled only if all
        // checks pass.
        if (expert.categories.isNullOrEmpty()) {
            _enableButton.value = false
        }

        // Checking SocialMedia links
        val invalidMediasLinks = mutableSetOf<SocialMedia>()
        // Blank links are optional and skipped, and a non-null isUrlValid result marks the link as
        // invalid.
        if (!expert.websiteUrl.isNullOrEmpty() && FormValidator.isUrlValid(expert.websiteUrl) != null) {
            invalidMediasLinks.add(SocialMedia.WEB)
        }
        if (!expert.linkedinUrl.isNullOrEmpty() && FormValidator.isUrlValid(expert.linkedinUrl) != null) {
            invalidMediasLinks.add(SocialMedia.LINKEDIN)
        }
        if (!expert.instagramUrl.isNullOrEmpty() && FormValidator.isUrlValid(expert.instagramUrl) != null) {
            invalidMediasLinks.add(SocialMedia.INSTAGRAM)
        }
        if (!expert.twitterUrl.isNullOrEmpty() && FormValidator.isUrlValid(expert.twitterUrl) != null) {
            invalidMediasLinks.add(SocialMedia.TWITTER)
        }

        if (invalidMediasLinks.isNotEmpty()) {
            _enableButton.value = false
        }
        // Posted rather than set, so observers get this value after the fields that are set
        // directly.
        _invalidMediaLinks.postValue(invalidMediasLinks)

        // A null or empty FAQ list marks both FAQ fields with the result for an empty string.
        if (expert.faqs.isNullOrEmpty()) {
            _emptyFaq1.value = FormValidator.emptyField("")
            _emptyFaq2.value = FormValidator.emptyField("")
            _enableButton.value = false
        } else {
            // Only indices 0 and 1 are checked and further FAQs are ignored. With a single FAQ,
            // emptyFaq2 keeps its value from the previous call.
            expert.faqs?.forEachIndexed { index, _ ->
                when (index) {
                    0 -> {
                        _emptyFaq1.value = FormValidator.emptyField(expert.faqs?.get(0)?.question)
                        if (expert.faqs?.get(0)?.question.isNullOrEmpty()) {
                            _enableButton.value = false
                        }
                    }
                    1 -> {
                        _emptyFaq2.value = FormValidator.emptyField(expert.faqs?.get(1)?.question)
                        if (expert.faqs?.get(1)?.question.isNullOrEmpty()) {
                            _enableButton.value = false
                        }
                    }
                }
            }
        }
    }
    //endregion

    //region Update categories of top categories list
    /**
     * To update current list, selected categories first
     */
    fun updateCategories(categories: List<CategoryEntity>) {
        // Booleans sort true above false and the sort is stable. For example, [A(false), B(true),
        // C(false)] becomes [B, A, C], so selected categories come first.
        val statesOrdered = categories.sortedByDescending { it.state }
        // Empty input leaves the current list as it is.
        if (statesOrdered.isNotEmpty()) {
            _topCategories.value = statesOrdered.toMutableList()
        }
        // True when no category is selected, and also when the input is empty.
        _topCategoriesEmpty.value = statesOrdered.firstOrNull { it.state } == null
    }
    //endregion
}
