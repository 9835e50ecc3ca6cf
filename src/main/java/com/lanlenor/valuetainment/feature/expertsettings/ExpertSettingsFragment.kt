/*
 * Shows the expert's settings screen inside ExpertDashboardActivity. The header is first filled
 * from the user JSON cached in shared preferences, then each resume asks SettingsViewModel for
 * fresh user data and rebinds when that LiveData answers. Most rows open other activities; the
 * profile, details and prices rows share one result launcher that refetches user data on success,
 * while availability only shows a message. Sign-out, account switching and the push toggle are
 * requests to the view model whose outcomes arrive through the observers in setupObservers.
 * expertEntity holds the last non-null server user, and the rows that need profile data do nothing
 * until the first fetch has returned.
 */
package com.lanlenor.valuetainment.feature.expertsettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.extensions.checkIfAttached
import com.lanlenor.valuetainment.base.extensions.navigateToSupport
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.base.goToDashboard
import com.lanlenor.valuetainment.base.goToTwoFactorAuthentication
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.databinding.DialogCancelUploadsBinding
import com.lanlenor.valuetainment.databinding.DialogLogoutAppBinding
import com.lanlenor.valuetainment.databinding.FragmentExpertSettingsBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.bankaccount.BankAccountActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormType
import com.lanlenor.valuetainment.feature.editexpertprofile.EditExpertDetailsActivity
import com.lanlenor.valuetainment.feature.expertavailability.ExpertAvailabilityActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.feature.prices.ExpertPricesArgs
import com.lanlenor.valuetainment.feature.prices.ExpertsPricesActivity
import com.lanlenor.valuetainment.feature.reviewslist.ReviewsListActivity
import com.lanlenor.valuetainment.feature.transactionhistory.TransactionHistoryActivity
import com.lanlenor.valuetainment.ui.dashboard.PushNotificationReminder
import com.lanlenor.valuetainment.ui.dashboard.settings.SettingsViewModel
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.home.HomeExpertFragment
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorFormType
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ExpertSettingsFragment : BaseFragment() {

    /**
     * Koin-provided view model, created lazily on first access and scoped to this fragment.
     */
    private val settingsViewModel: SettingsViewModel by viewModel()
    private lateinit var binding: FragmentExpertSettingsBinding
    /**
     * Set only by the userData observer, never from the preference cache, so it stays null until a
     * fetch returns a non-null user.
     */
    private var expertEntity: UserEntity? = null
    private lateinit var dashboardActivity: ExpertDashboardActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast means this fragment can only be hosted by ExpertDashboardActivity; any other
        // host throws ClassCastException here.
        dashboardActivity = requireActivity() as ExpertDashboardActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentExpertSettingsBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupView binds the cached user before the observers exist, so the header shows
        // something before the network answers.
        setupView()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // The loading overlay shown here is hidden by the userData observer. onResume also runs
        // when returning from any launched activity, so data is refetched every time the screen
        // comes back.
        requireActivity().showLoading()
        settingsViewModel.getUserData()
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun setupView() {
        binding.composeViewSettings.setContent { }

        binding.imageViewBack.setOnClickListener {
            // With fragments on the back stack, back pops one; otherwise it replaces the content
            // with the expert home fragment, passing a name built from getUserInfo and the
            // activity's isProfileCreated flag.
            if (parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStack()
            } else {
                dashboardActivity.setCurrentFragment(
                    HomeExpertFragment.newInstance(
                        getString(R.string.user_name, getUserInfo()?.firstName, getUserInfo()?.lastName),
                        dashboardActivity.isProfileCreated
                    )
                )
            }
        }
        // Gson returns null when no "UserInfo" string is stored, and the header then stays unbound
        // until the fetch completes.
        ApplicationClass.prefs?.let { prefs ->
            GsonBuilder().create().fromJson(prefs.getValueString("UserInfo"), UserEntity::class.java)
                ?.let {
                    bindExpertInfo(it)
                }
        }
        binding.shareProfileIv.setOnClickListener {
            expertEntity?.let {
                // The link is built from the expert's slug; if expert or slug is null, the string
                // template inserts the text "null".
                val shareMessage = "https://app.consult.example/expert/${it.expert?.slug}"
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareMessage)
                    type = "text/plain"
                }
                // The chooser's title is the user's full name.
                val shareIntentChooser = Intent.createChooser(shareIntent, it.fullName)
                if (shareIntentChooser != null) {
                    startActivity(shareIntentChooser)
                }
            }
        }
        // Fills the version label with both versionName and versionCode read from the package
        // manager.
        binding.textViewVersion.text = getString(
            R.string.version_name,
            dashboardActivity.packageManager.getPackageInfo(dashboardActivity.packageName, 0).versionName,
            dashboardActivity.packageManager.getPackageInfo(dashboardActivity.packageName, 0).versionCode
        )
        binding.textViewSignOut.setOnClickListener {
            showLogoutDialog()
        }
        binding.textViewAvailability.setOnClickListener {
            val intent = ExpertAvailabilityActivity.newInstance(
                requireActivity()
            )
            // The availability result only shows a success message; it does not refetch user data.
            activityResultSaveAvailability.launch(intent)
        }
        binding.frameTwoFactorAuth.setOnClickListener {
            // Missing phone or country code are passed as empty strings and a missing two-factor
            // flag as false.
            expertEntity?.let { expert ->
                dashboardActivity.goToTwoFactorAuthentication(
                    expert.phone ?: "",
                    expert.countryCode ?: "",
                    expert.twoFactorEnabled ?: false,
                    TwoFactorFormType.EXPERT_SETTINGS
                )
            }
        }
        binding.frameGeneralAccount.setOnClickListener {
            expertEntity?.let { expert ->
                val intent = ProfileFormActivity.newInstance(
                    context = requireActivity(),
                    userEntity = expert,
                    formType = ProfileFormType.UPDATE_EXPERT_PROFILE
                )
                // General account, expert details and prices all use activityResultSaveProfile, so
                // RESULT_OK from any of them refetches user data.
                activityResultSaveProfile.launch(intent)
            }
        }
        binding.frameExpertDetails.setOnClickListener {
            expertEntity?.let {
                val intent = EditExpertDetailsActivity.newInstance(
                    context = requireActivity(),
                    userEntity = it,
                    isNewProfile = false,
                    isProfileCreationMandatory = false,
                    selectedSignUpOption = getUserInfo()?.role ?: ""
                )
                activityResultSaveProfile.launch(intent)
            }
        }
        binding.pricesTv.setOnClickListener {
            expertEntity?.let {
                // Any missing rate, or a missing expert object, is passed as 0.
                val intent = ExpertsPricesActivity.newInstance(
                    context = requireActivity(),
                    args = ExpertPricesArgs(
                        currentTextAnsPrice = it.expert?.textAnswerRate ?: 0,
                        currentVideoAnsPrice = it.expert?.videoAnswerRate ?: 0,
                        currentCallPrice = it.expert?.videoCallRate ?: 0,
                    )
                )
                activityResultSaveProfile.launch(intent)
            }
        }
        // The bind methods set isChecked programmatically, which also fires this listener; the
        // isPressed check limits requests to changes made by touch.
        binding.switchNotifications.setOnCheckedChangeListener { clickedView, checked ->
            if (clickedView.isPressed) {
                settingsViewModel.switchPushNotifications(checked)
            }
        }
        binding.frameSupport.setOnClickListener {
            context?.navigateToSupport()
        }
        binding.frameSwitchAccount.setOnClickListener {
            // The cancelable overlay is hidden in the onCancelUploadsConfirmAction observer when
            // that path is taken; on success the dashboard activity is finished instead.
            requireActivity().showLoading(cancelable = true)
            settingsViewModel.switchAccount(false, false)
        }
        binding.frameTransactions.setOnClickListener {
            startActivity(Intent(requireActivity(), TransactionHistoryActivity::class.java))
        }
        binding.ratingReviewTv.setOnClickListener {
            // The reviews screen is opened without extras, but only after expertEntity has loaded.
            expertEntity?.let {
                startActivity(
                    Intent(
                        requireContext(),
                        ReviewsListActivity::class.java,
                    )
                )
            }
        }

        binding.framePrivacyPolicy.setOnClickListener {
            val title = getString(R.string.privacy_policy)
            Utils.openWebViewUrl(
                "https://consult.example/privacy-policy/",
                title,
                dashboardActivity
            )
        }

        binding.frameTermsAndConditions.setOnClickListener {
            val title = getString(R.string.terms_and_conditions)
            Utils.openWebViewUrl(
                "https://consult.example/terms-conditions/",
                title,
                dashboardActivity
            )
        }

        binding.tvBankAccount.setOnClickListener {
            startActivity(Intent(requireActivity(), BankAccountActivity::class.java))
        }

        binding.tvViewPublicProfile.setOnClickListener{
            expertEntity?.let {
                navigateToSelfProfile(userEntity = it)
            }
        }
    }

    private fun setupObservers() {
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed while the
        // fragment lives on.
        settingsViewModel.userData.observe(viewLifecycleOwner) { it ->
            requireActivity().hideLoading()
            // A null result falls back to the cached user info; expertEntity and the two-factor
            // row keep whatever they held before.
            if (it == null) {
                getUserInfo()?.let { userInfo ->
                    bindLocalExpertInfo(userInfo)
                }
                return@observe
            }
            expertEntity = it
            // The two-factor row is shown only when phoneNumber is non-blank; an empty string or
            // only whitespace hides it.
            binding.frameTwoFactorAuth.isVisible = !it.phoneNumber.isNullOrBlank()
            bindExpertInfo(it)
        }

        settingsViewModel.signOutResult.observe(viewLifecycleOwner) { signOutResult ->
            requireActivity().hideLoading()
            // On true, the stored preferences are cleared and the Koin modules restarted before
            // the login screen is opened. CLEAR_TASK with NEW_TASK empties the task so back cannot
            // return to the dashboard. A false or null result shows the generic error.
            if (signOutResult == true) {
                ApplicationClass.prefs?.clearSharedPreference()
                ApplicationClass.instance.restartKoinModules()
                val intent = LoginActivity.newInstance(requireActivity())
                intent.flags =
                    (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            } else {
                messageDialogError(binding.root, getString(R.string.error_message))
            }
        }

        settingsViewModel.switchNotificationsOperation.observe(viewLifecycleOwner) { updateTaskResult ->
            if (updateTaskResult == false) {
                messageDialogError(binding.root, getString(R.string.error_message))
            }
        }

        settingsViewModel.loadingSwitchPushNotifications.observe(viewLifecycleOwner) { loadingPush ->
            binding.progressBarLoadingPush.isVisible = !loadingPush
            binding.switchNotifications.isEnabled = loadingPush
        }

        settingsViewModel.errorAllowNotifications.observe(viewLifecycleOwner) { errorText ->
            errorText?.let { messageDialogError(binding.root, it) }
        }
        // A non-null result opens the matching dashboard, and the current dashboard activity is
        // finished.
        settingsViewModel.switchedAccount.observe(viewLifecycleOwner) { switchedAccountResult ->
            switchedAccountResult?.let {
                (requireActivity() as BaseActivity).goToDashboard(it, true)
                dashboardActivity.finish()
            }
        }
        // When the view model posts a pending action, the overlay is hidden and the confirmation
        // dialog is shown; the action itself runs only from the dialog's confirm button.
        settingsViewModel.onCancelUploadsConfirmAction.observe(viewLifecycleOwner) { function ->
            function?.let {
                requireActivity().hideLoading()
                showHaveUploadsDialog()
            }
        }
    }

    private fun navigateToSelfProfile(userEntity: UserEntity) {
        checkIfAttached {
            Timber.tag("UserEntityDebug").d(userEntity.expert?.id.toString())
            // Nothing is launched when the expert object or its id is null; the log line above
            // still runs and prints "null".
            userEntity.expert?.id?.let { expertId ->
                val dto = ExpertDetailArgs(
                    id = expertId,
                    isSelf = true
                )
                this.startActivity(
                    ExpertDetailActivity.newInstance(requireContext(), dto)
                )
            }
        }
    }

    /**
     * Same binding as bindExpertInfo but without the try/catch; used only for the cached fallback
     * when the fetch yields null.
     */
    private fun bindLocalExpertInfo(userInfo: UserEntity) {
        userInfo.let { expert ->
            Glide.with(requireActivity()).load(expert.expert?.urlPicture)
                .error(R.drawable.img_user_placeholder).into(binding.userImageView)
            // Verified only when status equals exactly "verified"; any other value or null gives a
            // plain name.
            val isVerifiedExpert = userInfo.expert?.status == "verified"
            // Name parts come from the nested expert object, so a missing part renders as "null"
            // in the string.
            setupExpertName("${expert.expert?.firstName} ${expert.expert?.lastName}", isVerifiedExpert)
            binding.expertEmailTv.text = expert.email
            // A null allowNotifications leaves the switch in its current state.
            expert.allowNotifications?.let {
                binding.switchNotifications.isChecked = it
            }
            // Shown only when hasBothProfiles is true; false or null hides the switch-account row.
            binding.frameSwitchAccount.isVisible =
                expert.hasBothProfiles == true
        }
    }

    private fun bindExpertInfo(expertData: UserEntity) {
        // Any exception while binding, such as requireActivity throwing IllegalStateException when
        // detached, is logged and the rest of the binding is skipped.
        try {
            expertData.let { expert ->
                Glide.with(requireActivity()).load(expert.expert?.urlPicture)
                    .error(R.drawable.img_user_placeholder).into(binding.userImageView)
                val isVerifiedExpert = expertData.expert?.status == "verified"
                setupExpertName("${expert.expert?.firstName} ${expert.expert?.lastName}", isVerifiedExpert)
                binding.expertEmailTv.text = expert.email
                expert.allowNotifications?.let {
                    binding.switchNotifications.isChecked = it
                }
                binding.frameSwitchAccount.isVisible =
                    expert.hasBothProfiles == true
            }
        } catch (e: Exception) {
            Timber.tag("BindExpertInfo").e(e.message.toString())
        }
    }

    private fun setupExpertName(fullName: String, isVerifiedExpert: Boolean) {
        // Verified experts get the name with a trailing verified icon; others get plain text
        // stored as a spannable buffer.
        if (isVerifiedExpert)
            binding.expertNameTv.setTrailingIconText(fullName, MinnectIcons.verifiedExpert)
        else
            binding.expertNameTv.setText(fullName, TextView.BufferType.SPANNABLE)
    }

    /**
     * Registered in a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val activityResultSaveAvailability =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                messageDialogSuccess(binding.root, getString(R.string.availability_updated_success))
            }
        }

    private val activityResultSaveProfile =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Refetches without showing the loading overlay, and the success message is shown
                // immediately, before the new data arrives.
                settingsViewModel.getUserData()
                messageDialogSuccess(binding.root, getString(R.string.profile_updated_success))
            }
        }

    private fun showLogoutDialog() {
        val pushNotificationReminder = getKoinScope().get<PushNotificationReminder>()
        val alertDialog: AlertDialog
        val dialogBinding = DialogLogoutAppBinding.inflate(LayoutInflater.from(requireContext()))
        val logoutDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root).setCancelable(false)
        alertDialog = logoutDialog.create()
        alertDialog.window?.decorView?.setBackgroundResource(R.drawable.dialog_bg)
        alertDialog.show()
        dialogBinding.updateBtn.setOnClickListener {
            // The overlay is hidden by the signOutResult observer. The notification reminder is
            // re-enabled right away, before the sign-out result is known.
            requireActivity().showLoading()
            settingsViewModel.doSignOut(false)
            pushNotificationReminder.enableNotificationDialog(true)
            alertDialog.dismiss()
        }

        dialogBinding.cancelBtn.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    private fun showHaveUploadsDialog() {
        val dialogBinding = DialogCancelUploadsBinding
            .inflate(LayoutInflater.from(requireContext()))
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .let {
                it.create()
            }

        alertDialog.window?.decorView?.setBackgroundResource(R.drawable.dialog_bg)
        // Runs on every dismissal, from either button, so the pending upload confirmation is
        // discarded whichever choice is made.
        alertDialog.setOnDismissListener {
            settingsViewModel.discardCancelUploadsConfirmation()
        }

        dialogBinding.confirmBtn.setOnClickListener {
            requireActivity().showLoading()
            // The action is read and run before dismiss because dismissing fires the listener that
            // calls discardCancelUploadsConfirmation.
            settingsViewModel.onCancelUploadsConfirmAction.value?.invoke()
            alertDialog.dismiss()
        }

        dialogBinding.cancelBtn.setOnClickListener {
            alertDialog.dismiss()
        }

        // Shown only after the background and all listeners are set.
        alertDialog.show()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ExpertSettingsFragment()
    }
}
