package com.lanlenor.valuetainment.feature.becomeexpert

import android.net.Uri

import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.base.prefs
import com.lanlenor.valuetainment.core.validator.InputValidator
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.data.authentication.model.CountryEntity
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertMinMaxRates
import com.lanlenor.valuetainment.data.dashboard.experts.model.SendExpertEntity
import com.lanlenor.valuetainment.domain.CreateNewProfileUseCase
import com.lanlenor.valuetainment.domain.ExpertRatesUseCase
import com.lanlenor.valuetainment.domain.FetchCountriesListUseCase
import com.lanlenor.valuetainment.domain.ProfileEditUseCase
import com.lanlenor.valuetainment.domain.ProfilePictureUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase

import java.io.File
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * ViewModel responsible for managing and handling data for the profile screen.
 * Uses Jetpack View Model to store and manage UI-related data in a lifecycle-conscious way.
 */
class ProfileViewModel(
  private val profileEditUseCase: ProfileEditUseCase,
  private val topCategoriesUseCase: TopCategoriesUseCase,
  private val profilePictureUseCase: ProfilePictureUseCase,
  private val createNewProfileUseCase: CreateNewProfileUseCase,
  private val fetchCountriesListUseCase: FetchCountriesListUseCase,
  private val expertRatesUseCase: ExpertRatesUseCase
) : ViewModel() {
  /**
   * Must be set through initArgs before runValidations, profileEdit, createIndividualExpertProfile
   * or a successful saveProfilePicture, since each reads formType or userEntity from it and an
   * unset lateinit throws.
   */
  private lateinit var vmArgs: ProfileFormArgs

  // MARK: - Side‑effects
  private val _sideEffect = MutableSharedFlow<ProfileSideEffect>()
  /**
   * With no replay, an effect emitted while nothing is collecting is dropped, so a focus request
   * sent while the screen isn't collecting is lost.
   */
  val sideEffect = _sideEffect.asSharedFlow()

  // MARK: -  Validation StateFlows (one per field)
  private val _validName = MutableStateFlow<ValidatorResult?>(null)
  /**
   * Every validation flow starts as null, and checkIndividualFields and checkExpertFields treat
   * null as an error, so a field that was never validated blocks saving.
   */
  val validName = _validName.asStateFlow()

  private val _validLastName = MutableStateFlow<ValidatorResult?>(null)
  val validLastName = _validLastName.asStateFlow()

  private val _validBirthData = MutableStateFlow<ValidatorResult?>(null)
  val validBirthData = _validBirthData.asStateFlow()

  private val _validPhone = MutableStateFlow<ValidatorResult?>(null)
  val validPhone = _validPhone.asStateFlow()

  private val _validCountries = MutableStateFlow<ValidatorResult?>(null)
  val validCountries = _validCountries.asStateFlow()

  private val _validGender = MutableStateFlow<ValidatorResult?>(null)
  val validGender = _validGender.asStateFlow()

  private val _validCity = MutableStateFlow<ValidatorResult?>(null)
  val validCity = _validCity.asStateFlow()

  private val _validZipCode = MutableStateFlow<ValidatorResult?>(null)
  val validZipCode = _validZipCode.asStateFlow()

  private val _validBiography = MutableStateFlow<ValidatorResult?>(null)
  val validBiography = _validBiography.asStateFlow()

  private val _validByLine = MutableStateFlow<ValidatorResult?>(null)
  val validByLine = _validByLine.asStateFlow()

  private val _emptyFaq1 = MutableStateFlow<ValidatorResult?>(null)
  val emptyFaq1 = _emptyFaq1.asStateFlow()

  private val _emptyFaq2 = MutableStateFlow<ValidatorResult?>(null)
  val emptyFaq2 = _emptyFaq2.asStateFlow()

  private val _validTextAnswerValue = MutableStateFlow<ValidatorResult?>(null)
  val validTextAnswerValue = _validTextAnswerValue.asStateFlow()

  private val _validVideoCallValue = MutableStateFlow<ValidatorResult?>(null)
  val validVideoCallValue = _validVideoCallValue.asStateFlow()

  private val _validVideoAnswerValue = MutableStateFlow<ValidatorResult?>(null)
  val validVideoAnswerValue = _validVideoAnswerValue.asStateFlow()

  // MARK: - Operation flows
  private val _newProfileCreated = MutableStateFlow<UserEntity?>(null)
  val newProfileCreated = _newProfileCreated.asStateFlow()

  private val _enableTwoFactorAuth = MutableStateFlow<UserEntity?>(null)
  val enableTwoFactorAuth = _enableTwoFactorAuth.asStateFlow()

  private val _operationSaveResult = MutableStateFlow<String?>(null)
  val operationSaveResult = _operationSaveResult.asStateFlow()

  // MARK: - Category flows
  private val _topCategories = MutableStateFlow<Categories>(Categories(emptyList()))
  val topCategories = _topCategories.asStateFlow()

  private val _topCategoriesEmpty = MutableStateFlow(false)
  val topCategoriesEmpty = _topCategoriesEmpty.asStateFlow()

  private val _progressLoadingTopCategories = MutableLiveData<Boolean>()
  /**
   * Written with postValue because it is updated from the IO dispatcher, where setValue on
   * LiveData would throw.
   */
  val progressLoadingTopCategories: LiveData<Boolean> = _progressLoadingTopCategories

  // MARK: - Profile pictures flows
  /**
   * Representation of the Profile Picture Uri
   * Based on how the user wants to save this picture
   */
  private val _cameraProfilePictureUri = MutableLiveData<Uri?>()
  val cameraProfilePictureUri: LiveData<Uri?> = _cameraProfilePictureUri

  private val _pickedProfilePictureUri = MutableStateFlow<Uri?>(null)
  val pickedProfilePictureUri = _pickedProfilePictureUri.asStateFlow()

  private val _profilePictureUri = MutableStateFlow<Uri?>(null)
  val profilePictureUri = _profilePictureUri.asStateFlow()

  private val _profilePictureOperationResult = MutableLiveData<String?>()
  val profilePictureOperationResult: LiveData<String?> = _profilePictureOperationResult

  private val _countriesList = MutableLiveData<List<SpinnerListObject>?>()
  val countriesList: LiveData<List<SpinnerListObject>?> = _countriesList

  private val _initialCountryList = MutableLiveData<List<SpinnerListObject>?>()
  val initialCountryList: LiveData<List<SpinnerListObject>?> = _initialCountryList

  private val _countriesFlagList = MutableLiveData<List<SpinnerListObject>?>()
  val countriesFlagList: LiveData<List<SpinnerListObject>?> = _countriesFlagList

  private val _imageUploadLoading = MutableLiveData<Boolean>()
  val imageUploadLoading: LiveData<Boolean> = _imageUploadLoading

  // Expert Rates - Min and Max
  private val _expertRates = MutableLiveData<ExpertMinMaxRates?>(null)
  val expertRates: LiveData<ExpertMinMaxRates?> = _expertRates

  /**
   * Rates are requested as soon as the view model exists so the rate validators have bounds before
   * the user enters prices.
   */
  init {
    fetchExpertRates()
  }

  /**
   * This function saves the [ProfileFormArgs] for later use
   */
  fun initArgs(args: ProfileFormArgs) {
    vmArgs = args
  }

  /**
   * This function runs all the validations at once or a individual which can be targeted using [singleField] param
   *
   * This function has two modes
   * 1 - Validate all fields
   * Leaving [singleField] param in it's default value will trigger all validations to be executed
   * 2 - Validate individual error
   * By providing a specific [FocusableFields] we will target that field to run this specific validation
   */
  fun runValidations(profileRequest: Data, singleField: FocusableFields? = null) {
    //Run the validations for fields that applies for all Form Types
    //Validate User Name
    if (singleField == null || singleField == FocusableFields.FIRSTNAME) {
      _validName.value = InputValidator.isValidName(profileRequest.user.firstName)
    }
    //Validate User Last Name
    if (singleField == null || singleField == FocusableFields.LASTNAME) {
      _validLastName.value = InputValidator.isValidName(profileRequest.user.lastName)
    }

    //If the current form type is not requested for Experts we don't need to validate other fields
    if (vmArgs.formType != ProfileFormType.UPDATE_EXPERT_PROFILE && vmArgs.formType != ProfileFormType.BECOME_AN_EXPERT) {
      // Non-expert forms stop after the two name checks. The other flows may stay null, which is
      // harmless because checkIndividualFields only reads them when isExpertForm is true.
      return
    }

    //Validate User Birth Date
    if (singleField == null || singleField == FocusableFields.DATE_OF_BIRTH) {
      _validBirthData.value = InputValidator.isNonBlank(profileRequest.user.dateOfBirth)
    }

    //Validate User Phone Number
    if (singleField == null || singleField == FocusableFields.PHONE_NUMBER) {
      // Phone and country code are both required. The phone result wins when the phone is blank;
      // otherwise the country-code result decides. If either is blank, the field shows an error.
      val initialValidationResult = InputValidator.isNonBlank(profileRequest.user.phone)
      val initialValidationResultCountry = InputValidator.isNonBlank(profileRequest.user.countryCode)

      val finalValidationForPhone = if (!initialValidationResult.isError) {
        initialValidationResultCountry
      }else{
        initialValidationResult
      }
      _validPhone.value = finalValidationForPhone
    }

    //Validate User Country
    if (singleField == null || singleField == FocusableFields.COUNTRY) {
      _validCountries.value = InputValidator.isNonBlank(profileRequest.user.country)
    }

    //Validate User City
    if (singleField == null || singleField == FocusableFields.CITY) {
      _validCity.value = InputValidator.isNonBlank(profileRequest.user.city)
    }

    //Validate User Gender
    if (singleField == null || singleField == FocusableFields.GENDER) {
      _validGender.value = InputValidator.isNonBlank(profileRequest.user.gender)
    }

    //Validate User Zip Code
    if (singleField == null || singleField == FocusableFields.ZIP_CODE) {
      _validZipCode.value = InputValidator.isNonBlank(profileRequest.user.zipCode)
    }
  }

  /**
   * This function clears and runs all the validation forms for Become an Expert Form
   */
  fun validateBecomeExpert(expert: SendExpertEntity) {
    // Null and empty category lists both count as empty. checkExpertFields checks this flag before
    // any other expert field.
    _topCategoriesEmpty.value = expert.categories.isNullOrEmpty()

    // With no FAQs, both FAQ fields get the result of a blank question. With a single FAQ,
    // getOrNull(1) passes null, so the second FAQ is judged on its own.
    if (expert.faqs.isNullOrEmpty()) {
      _emptyFaq1.value = InputValidator.isNonBlank("")
      _emptyFaq2.value = InputValidator.isNonBlank("")
    } else {
      _emptyFaq1.value = InputValidator.isNonBlank(expert.faqs?.getOrNull(0)?.question)
      _emptyFaq2.value = InputValidator.isNonBlank(expert.faqs?.getOrNull(1)?.question)
    }

    //Validate User Name
    val validationForUserName = InputValidator.isValidName(expert.firstName)
    //Validate User Last Name
    val validationForUserLastName = InputValidator.isValidName(expert.lastName)

    //Validate User Birth Date
    val dateOfBirthValidation = InputValidator.isNonBlank(expert.dateOfBirth)

    //Validate User Phone Number
    val initialValidationResult = InputValidator.isNonBlank(expert.phone)
    val initialValidationResultCountry = InputValidator.isNonBlank(expert.countryCode)

    val finalValidationForPhone = if (!initialValidationResult.isError) {
      initialValidationResultCountry
    }else{
      initialValidationResult
    }

    //Validate User country
    val countryValidation = InputValidator.isNonBlank(expert.country)

    //Validate User city
    val cityValidation = InputValidator.isNonBlank(expert.city)

    //Validate User gender
    val genderValidation = InputValidator.isNonBlank(expert.gender)

    //Validate User Zip Code
    val zipCodeValidation = InputValidator.isNonBlank(expert.zipCode)

    //Validate User Byline
    val bylineValidation = InputValidator.isNonBlank(expert.byline)

    //Validate User Bio
    val bioValidation = InputValidator.isNonBlank(expert.biography)

    // Results are published only after every check has run, so all fields update together in one
    // pass.
    _validName.value = validationForUserName
    _validLastName.value = validationForUserLastName
    _validBirthData.value = dateOfBirthValidation
    _validPhone.value = finalValidationForPhone
    _validCountries.value = countryValidation
    _validCity.value = cityValidation
    _validGender.value = genderValidation
    _validZipCode.value = zipCodeValidation
    _validByLine.value = bylineValidation
    _validBiography.value = bioValidation
  }

  fun validateTextAnswerPrice(textAnswerPrice: Int?) {
    // A missing price is checked as 0. Until rates arrive, or if fetching them failed, the bounds
    // fall back to 0 and Int.MAX_VALUE, so for example 50 is checked against 0..2147483647.
    _validTextAnswerValue.value = InputValidator.isRateValid(
      query = textAnswerPrice ?: 0,
      minValue = expertRates.value?.minTextRate ?: 0,
      maxValue = expertRates.value?.maxTextRate ?: Int.MAX_VALUE,
    )
  }

  fun validateVideoCallAnswerPrice(videoCallAnswerPrice: Int?) {
    _validVideoCallValue.value =
      InputValidator.isRateValid(
        query = videoCallAnswerPrice ?: 0,
        minValue = expertRates.value?.minCallRate ?: 0,
        maxValue = expertRates.value?.maxCallRate ?: Int.MAX_VALUE,
      )
  }

  fun validateVideoAnswerPrice(videoAnswerRate: Int?) {
    _validVideoAnswerValue.value =
      InputValidator.isRateValid(
        query = videoAnswerRate ?: 0,
        minValue = expertRates.value?.minVideoRate ?: 0,
        maxValue = expertRates.value?.maxVideoRate ?: Int.MAX_VALUE,
      )
  }

  /**
   * Update categories that are currently in the preferences categories screen
   */
  fun updateCategories(categories: List<CategoryEntity>) {
    Timber.tag("CategoriesDebug").d("updateCategories is called ${categories.size}")
    // The whole list is replaced, not merged with what the flow held before.
    _topCategories.value = _topCategories.value.copy(categories)
  }

  /**
   * Get Top Categories
   */
  fun fetchTopCategories() {
    viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
      _progressLoadingTopCategories.postValue(true)

      when (val result = topCategoriesUseCase.execute()) {
        is OperationResult.Success -> {
          // A Success result whose status is not SUCCESS is handled like an error and only raises
          // the empty flag. A successful load does not reset the flag to false.
          if (result.data?.status == OperationResultType.SUCCESS.type) {
            val categories = result.data?.data?.categories ?: emptyList()
            _topCategories.value = _topCategories.value.copy(categories)
          } else {
            _topCategoriesEmpty.value = true
          }
        }

        is OperationResult.Error -> {
          //There was an error
          _topCategoriesEmpty.value = true
        }
      }
      // The progress flag is cleared after both branches, so the loader stops whether or not
      // categories arrived.
      _progressLoadingTopCategories.postValue(false)
    }
  }

  /**
   * It creates the temporal file that will be used to save a new image from a picture
   */
  fun takeImage() {
    // The camera writes to a content Uri from FileProvider, since a plain file Uri cannot be
    // shared with another app. The authority string must match the provider declared for the app,
    // or getUriForFile throws.
    val tmpFileUri = getTmpFileUri()
    _cameraProfilePictureUri.value = tmpFileUri
  }

  /**
   * This function saves the selected image to local storage and selects it to be used later on when the user presses save
   */
  fun pickSelectedImageAction(uri: Uri) {
    Timber.tag("ImageBottomSheetDebug").d("BottomSheet Picture Picked $uri")
    _pickedProfilePictureUri.value = uri
  }

  /**
   * This function takes the saved profile picture and gives it a value to execute the dedicated operation
   */
  fun saveProfileAction(uri: Uri) {
    Timber.tag("ImageBottomSheetDebug").d("BottomSheet Save Click $uri")
    _profilePictureUri.value = uri
  }

  private fun getTmpFileUri(): Uri {
    val tmpFile =
      File.createTempFile(
        "profile_picture",
        ".png",
        ApplicationClass.instance.cacheDir
      ).apply {
        createNewFile()
        deleteOnExit()
      }

    return FileProvider.getUriForFile(
      ApplicationClass.instance,
      "com.lanlenor.valuetainment.provider",
      tmpFile
    )
  }

  /**
   * This function saves the new profile picture.
   */
  fun saveProfilePicture(inputStream: InputStream, role: String) {
    viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
      _imageUploadLoading.postValue(true)
      val result = profilePictureUseCase.execute(inputStream, role)
      if (result is OperationResult.Error) {
        // There was an error

        // Get the error object
        val gson = Gson()
        // The error body is read as JSON into ErrorResponse. Its message reaches the UI when its
        // status equals the ERROR type, and a fixed message when the body can't be read; otherwise
        // nothing is posted. The loader is cleared in every case.
        val response = runCatching {
          gson.fromJson(result.exception?.charStream(), ErrorResponse::class.java)
        }.getOrNull()

        //Check the error status coming from the data object field status
        if (response?.status == OperationResultType.ERROR.type) {
          //Post the error message on the ui thread
          _profilePictureOperationResult.postValue(response.message)
        } else if (response == null) {
          _profilePictureOperationResult.postValue("There was an error, please try again later")
        }

        //Post that the process has finished
        _imageUploadLoading.postValue(false)
      }
      else if (result is OperationResult.Success) {
        if (result.data?.status == OperationResultType.SUCCESS.type) {
          // Expert profiles show the expert picture URL, while every other form type shows the
          // user picture URL.
          if(vmArgs.formType == ProfileFormType.UPDATE_EXPERT_PROFILE){
            _profilePictureOperationResult.postValue(result.data?.data?.user?.expert?.urlPicture)
          }else{
            _profilePictureOperationResult.postValue(result.data?.data?.user?.urlPicture)
          }
          //Update user info on the cache storage
          val user: UserEntity? = result.data?.data?.user
          if (user == null) {
            Timber.tag("TAG").w("switchAccount user is null")
          } else {
            // The updated user replaces the cached copy under the "UserInfo" key, the same key the
            // save flows write to.
            prefs.put(user, "UserInfo")
          }
        } else {
          _profilePictureOperationResult.postValue(
            "There was an error, please try again later"
          )
        }
        _imageUploadLoading.postValue(false)
      }
    }
  }

  fun profileEdit(profileRequest: Data, isEnableTwoFactor: Boolean? = false) {
    //First validate, if the user is trying to save Expert information before saving the picture cancel operation and notify to the user
    if (vmArgs.formType == ProfileFormType.UPDATE_EXPERT_PROFILE && _profilePictureUri.value == null && vmArgs.userEntity.urlPicture.isNullOrBlank()) {
      viewModelScope.launch { _sideEffect.emit(ProfileSideEffect.FocusInvalidField(FocusableFields.PROFILE_IMAGE)) }
      return
    }
    //Run validations and check if validation has issues show an error notification
    runValidations(profileRequest)
    val hasFormValidationErrors = checkIndividualFields()
    if (hasFormValidationErrors) return

    viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
      when (val result = profileEditUseCase.execute(profileRequest)) {
        is OperationResult.Success -> {
          if (result.data?.status == OperationResultType.SUCCESS.type) {
            val user: UserEntity? = result.data?.data?.user
            // When the user is null or the status is not SUCCESS, neither flow changes, so the UI
            // gets no signal.
            user?.apply {
              val userPrefs = this
              prefs.put(userPrefs, "UserInfo")
              ApplicationClass.instance.restartKoinModules()
              // With the flag set and a phone number to send codes to, two-factor set-up comes next.
              if (isEnableTwoFactor == true && !phone.isNullOrEmpty()) {
                _enableTwoFactorAuth.value = this
              } else {
                _newProfileCreated.value = this
              }
              // Leaves the coroutine at once after the success signal, so nothing after the when
              // block runs.
              return@launchWithHandler
            }
          }
        }

        is OperationResult.Error ->
          //There was an error
          _operationSaveResult.value = result.message
      }
    }
  }

  fun createIndividualExpertProfile(
    expert: ExpertEntity,
    profileRequest: Data
    ) {
    Timber.tag("ProfileFormDebug").d("Bio ${expert.biography}")
    Timber.tag("ProfileFormDebug").d("Byline ${expert.byline}")
    Timber.tag("ProfileFormDebug").d("TextRate ${expert.textAnswerRate}")
    Timber.tag("ProfileFormDebug").d("VideoRate ${expert.videoAnswerRate}")
    Timber.tag("ProfileFormDebug").d("CallRate ${expert.videoCallRate}")
    //First validate, if the user is trying to save Expert information before saving the picture cancel operation and notify to the user
    if (_profilePictureUri.value == null && vmArgs.userEntity.urlPicture.isNullOrBlank()) {
      viewModelScope.launch { _sideEffect.emit(ProfileSideEffect.FocusInvalidField(FocusableFields.PROFILE_IMAGE)) }
      return
    }

    // This does not run validations itself. It relies on validateBecomeExpert and the three rate
    // validators having filled the flows already; any still null counts as an error. User fields
    // are checked before expert fields, and only the first failing field is focused.
    var hasFormValidationErrors = checkIndividualFields()
    if (hasFormValidationErrors) return

    //We have no user fields errors so we will target expert related fields validations
    hasFormValidationErrors = checkExpertFields()
    if (hasFormValidationErrors) return

    viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
      // Two steps run in order: the user fields are saved first, and the expert profile is created
      // only if that succeeds. An error stops the sequence before the expert call.
      when (val result = profileEditUseCase.execute(profileRequest)) {
        is OperationResult.Success -> {
          //was able to update user entity fields for this Individiual user
        }
        is OperationResult.Error -> {
          // Something went wrong so we will inform of the problem to the user
          _operationSaveResult.value = result.message
          return@launchWithHandler
        }
      }

      val transformedResult = when (val result = createNewProfileUseCase.createIndividualExpertProfile(expert)) {
        is OperationResult.Success -> {
          ResultTransformation(result.data, true, false, result.code ?: 0, message = result.message)
        }
        is OperationResult.Error -> {
          val userEntity = Gson().fromJson("",UserEntity::class.java)
          ResultTransformation(userEntity,false, true,result.code ?: 0, result.exception, result.message ?: "")
        }
      }
      if(transformedResult.success){
        val userPrefs = transformedResult.data
        userPrefs?.apply {
          //Profile Created, add profile to cache storage
          prefs.put(userPrefs, "UserInfo")
          ApplicationClass.instance.restartKoinModules()
          // Only an explicit false sends the user to enable two-factor authentication. A value of
          // true or null counts as done, and the new profile is reported as created.
          if (userPrefs.twoFactorEnabled == false) {
            _enableTwoFactorAuth.value = userPrefs
          } else {
            _newProfileCreated.value = userPrefs
          }
        }
      }else{
        //Something went wrong so we will inform of the problem to the user
        _operationSaveResult.value = transformedResult.message
      }
    }
  }

  /**
   * Run a fast validation process and return the errors coming from the fields focus and fields validations altogether
   */
  private fun checkIndividualFields(): Boolean {
    val isExpertForm =
      vmArgs.formType == ProfileFormType.UPDATE_EXPERT_PROFILE || vmArgs.formType == ProfileFormType.BECOME_AN_EXPERT
    // Conditions are checked top to bottom and the first match wins, so this order sets which
    // field gets focus when several are invalid.
    val invalidFieldResult = when {
      _validName.value?.isError ?: true -> FocusableFields.FIRSTNAME

      _validLastName.value?.isError ?: true -> FocusableFields.LASTNAME

      //If the user is creating or updating an expert we have to validate the other fields
      isExpertForm && (_validGender.value?.isError ?: true) -> FocusableFields.GENDER

      isExpertForm && (_validBirthData.value?.isError ?: true) -> FocusableFields.DATE_OF_BIRTH

      isExpertForm && (_validCountries.value?.isError ?: true) -> FocusableFields.COUNTRY

      isExpertForm && (_validCity.value?.isError ?: true) -> FocusableFields.CITY

      isExpertForm && (_validZipCode.value?.isError ?: true) -> FocusableFields.ZIP_CODE

      isExpertForm && (_validPhone.value?.isError ?: true) -> FocusableFields.PHONE_NUMBER

      else -> null
    }
    invalidFieldResult?.let {
      viewModelScope.launch { _sideEffect.emit(ProfileSideEffect.FocusInvalidField(it)) }
    }
    return invalidFieldResult != null
  }

  private fun checkExpertFields(): Boolean {
    val invalidForm = when {
      // Phone is checked here again so the expert flow still catches it when checkIndividualFields
      // ran before the phone was validated.
      _topCategoriesEmpty.value -> FocusableFields.CATEGORIES

      _validByLine.value?.isError ?: true -> FocusableFields.BYLINE

      _validBiography.value?.isError ?: true -> FocusableFields.BIO

      // On an individual expert form the checkIndividualFields pass already covers the phone, so
      // this check changes nothing there.
      _validPhone.value?.isError ?: true -> FocusableFields.PHONE_NUMBER

      _emptyFaq1.value?.isError ?: true -> FocusableFields.FAQ1

      _emptyFaq2.value?.isError ?: true -> FocusableFields.FAQ2

      _validTextAnswerValue.value?.isError ?: true -> FocusableFields.TEXT_RATE

      _validVideoAnswerValue.value?.isError ?: true -> FocusableFields.VIDEO_RATE

      _validVideoCallValue.value?.isError ?: true -> FocusableFields.CALL_RATE

      else -> null
    }
    // At most one focus request is emitted per call.
    invalidForm?.let {
      viewModelScope.launch { _sideEffect.emit(ProfileSideEffect.FocusInvalidField(it)) }
    }
    return invalidForm != null
  }

  /**
   * This method gets all the countries
   */
  @Suppress("UNCHECKED_CAST")
  fun fetchCountriesFlagsList() {
    viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
      val transformedResult = when (val result = fetchCountriesListUseCase.execute()) {
        is OperationResult.Success -> {
          ResultTransformation(result.data, true, false, result.code ?: 0, message = result.message)
        }
        is OperationResult.Error -> {
          val response = Gson().fromJson("",List::class.java) as List<CountryEntity>?
          ResultTransformation(
            response,
            false,
            true,
            result.code ?: 0,
            result.exception,
            result.message ?: ""
          )
        }
      }

      if (transformedResult.success) {
        // This list keeps inactive countries and carries flag URLs, unlike the two active-only
        // lists below.
        val dataList = transformedResult.data
        val listOfCountries = dataList?.map{
          SpinnerListObject(
            image = null,
            text = it.name,
            value = it.alpha2_code ?: "",
            flagUrl = it.flag_url ?: "",
            phoneCode = it.phoneCode
          )
        }
        _countriesFlagList.postValue(listOfCountries)
      }
    }
  }

  /**
   * Uses the initial list of active countries as the country picker's list, so the picker opens
   * without fetching it again.
   */
  fun setCountryListFromStart(list: List<SpinnerListObject>?) {
    _countriesList.value = list
  }

  /**
   * This method gets all the countries that are active
   */
  @Suppress("UNCHECKED_CAST")
  fun fetchCountriesList(){
    viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
      val transformedResult = when (val result = fetchCountriesListUseCase.execute()) {
        is OperationResult.Success -> {
          ResultTransformation(result.data, true, false,result.code ?: 0, message = result.message)
        }
        is OperationResult.Error -> {
          val response = Gson().fromJson("",List::class.java) as List<CountryEntity>?
          ResultTransformation(
            response, false, true,
            result.code ?: 0, result.exception, result.message ?: ""
          )
        }
      }

      if (transformedResult.success) {
        val dataList = transformedResult.data
        // A null or empty result posts nothing, so observers keep whatever list they already had.
        if(dataList != null && dataList.isNotEmpty()){
          val listOfCountries = dataList.map{
            SpinnerListObject(
              image = null,
              text = it.name,
              value = it.alpha2_code ?: "",
              flagUrl = null,
              phoneCode = it.phoneCode,
              active = it.active
            )
          }.filter {
            // Countries whose active value is null are left out as well as inactive ones.
            it.active == true
          }
          _countriesList.postValue(listOfCountries)
        }
      }
    }
  }

  /**
   * This method gets all the active countries for the initial country list
   */
  @Suppress("UNCHECKED_CAST")
  fun fetchInitialCountriesList(){
    viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
      val transformedResult = when (val result = fetchCountriesListUseCase.execute()) {
        is OperationResult.Success -> {
          ResultTransformation(result.data, true, false,result.code ?: 0, message = result.message)
        }
        is OperationResult.Error -> {
          val response = Gson().fromJson("",List::class.java) as List<CountryEntity>?
          ResultTransformation(
            response, false, true,
            result.code ?: 0, result.exception, result.message ?: ""
          )
        }
      }

      if (transformedResult.success) {
        val dataList = transformedResult.data
        if(dataList != null && dataList.isNotEmpty()){
          val listOfCountries = dataList.map{
            SpinnerListObject(
              image = null,
              text = it.name,
              value = it.alpha2_code ?: "",
              flagUrl = null,
              phoneCode = it.phoneCode,
              active = it.active
            )
          }.filter {
            it.active == true
          }
          // Same source and filter as fetchCountriesList, but posted to a separate LiveData so the
          // initial list and the working list can be observed apart.
          _initialCountryList.postValue(listOfCountries)
        }
      }
    }
  }

  private fun fetchExpertRates() {
    viewModelScope.launchWithHandler(
      Dispatchers.IO,
      viewModelTag()){
      val result = expertRatesUseCase.execute()
      val rates = when (result) {
        is OperationResult.Error -> {
          // There was an error
          null
        }
        is OperationResult.Success -> {
          // Everything went great!
          // So we clean all the validations in order to
          // be revalidated with the new rates information
          _validTextAnswerValue.value = null
          _validVideoAnswerValue.value = null
          _validVideoCallValue.value = null
          result.data
        }
      }

      // Null is posted on failure, which makes the rate validators fall back to 0..Int.MAX_VALUE.
      _expertRates.postValue(rates)
    }
  }
}
