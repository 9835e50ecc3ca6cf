/*
 * Drives the settings screen inside DashboardActivity. It renders the signed-in user, routes taps
 * to the editor, detail, two-factor, support and web screens, and starts sign-out and account
 * switching. User data comes from two sources. The first is the JSON stored under "UserInfo" in
 * preferences, which onViewCreated reads right away. The second is a fresh fetch that onResume
 * starts each time the screen returns, and whose result arrives in the userData observer.
 * latestEntity caches whichever source bound last and feeds the click handlers. When media uploads
 * are running, the view model can hold back sign-out or switching and publish a confirm action,
 * which this fragment shows as a dialog.
 */
package com.lanlenor.valuetainment.ui.dashboard.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.extensions.navigateToSupport
import com.lanlenor.valuetainment.base.goToDashboard
import com.lanlenor.valuetainment.base.goToTwoFactorAuthentication
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.databinding.DialogCancelUploadsBinding
import com.lanlenor.valuetainment.databinding.DialogLogoutAppBinding
import com.lanlenor.valuetainment.databinding.FragmentSettingsBinding
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormType
import com.lanlenor.valuetainment.feature.individualhome.IndividualHomeFragment
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.feature.transactionhistory.TransactionHistoryActivity
import com.lanlenor.valuetainment.feature.userdetail.UserDetailActivity
import com.lanlenor.valuetainment.feature.userdetail.UserDetailArgs
import com.lanlenor.valuetainment.feature.userdetaileditor.UserDetailEditorActivity
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboard.PushNotificationReminder
import com.lanlenor.valuetainment.ui.expertintro.BecameAnExpertIntroActivity
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorFormType
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

private const val TAG = "SettingsFragment"

class SettingsFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window. This is why the observers are registered on viewLifecycleOwner rather than on
     * the fragment.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SettingsViewModel by viewModel()

    /**
     * Assigned by a cast in onCreate, so this fragment must be hosted by DashboardActivity or
     * creation throws ClassCastException. Inside this class it shadows the Fragment activity
     * getter.
     */
    private lateinit var activity: DashboardActivity
    /**
     * Set from stored user info in onViewCreated and again on every bind. Several click listeners
     * read it and ignore taps until it is set.
     */
    private lateinit var latestEntity: UserEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as DashboardActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getUserInfo can return null when nothing is stored. In that case latestEntity stays
        // uninitialized until a bind method runs.
        getUserInfo()?.let {
            latestEntity = it
        }
        // Set up views
        setupView()

        // Set up observers
        setupObservers()

        // Runs after setupView, so it overrides the visibility set there. Bind calls from the
        // userData observer later rewrite frameSwitchAccount's visibility again.
        setupGuestUser()
    }

    override fun onResume() {
        super.onResume()
        // send event settings page
        viewModel.sendUserSettingsPage()
        // Shown here and hidden by the userData observer, which fires for both a fetched user and
        // a null result.
        requireActivity().showLoading()
        viewModel.getUserData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding, because the fragment instance can outlive its view, for example
        // while it sits on the back stack.
        _binding = null
    }

    private fun setupGuestUser() {
        if (AppState.isGuest) {
            binding.groupLogout.visibility = View.GONE
            binding.frameSwitchAccount.visibility = View.GONE
        }
    }

    private fun setupView() {

        binding.composeViewUserSettingsr.setContent {
            SettingsFragmentComposable()
        }

        // The first bind uses stored JSON, so the screen has data before the network fetch
        // returns. A parse that yields null leaves the views untouched.
        ApplicationClass.prefs?.getValueString("UserInfo")?.also {
            GsonBuilder().create().fromJson(it, UserEntity::class.java)?.let {
                bindUserData(it)
            }
        }

        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Any exception from goHomeAndRefresh is swallowed. The callback is enabled from
                // creation and is registered below against the view lifecycle.
                runCatching {
                    activity.goHomeAndRefresh()
                }
            }
        }
        binding.imageViewBack.setOnClickListener {
            // Check if there are fragments in the stack to pop
            if (parentFragmentManager.backStackEntryCount > 0)
                parentFragmentManager.popBackStack()
            else // If there are no fragments in the stack, go to IndividualHomeFragment
                activity.setCurrentFragment(IndividualHomeFragment.newInstance())
            activity.navigationBottomMenu.menu
                .findItem(R.id.ic_home)
                .isChecked = true
        }

        binding.detailsSettings.setOnClickListener {
            // Null profile fields are passed as empty strings, so the editor receives six non-null
            // values.
            if (!this@SettingsFragment::latestEntity.isInitialized) return@setOnClickListener
            requireActivity().startActivity(
                UserDetailEditorActivity.newInstance(
                    requireContext(),
                    latestEntity.individual?.biography ?: "",
                    latestEntity.individual?.webSiteUrl ?: "",
                    latestEntity.individual?.linkedInUrl ?: "",
                    latestEntity.individual?.instagramUrl ?: "",
                    latestEntity.individual?.twitterUrl ?: "",
                    latestEntity.individual?.byLine ?: ""
                )
            )
        }

        // Bound to viewLifecycleOwner, so the callback stops intercepting back presses once this
        // view is destroyed.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Queries the installed package info twice, once for the version name and once for the
        // version code.
        binding.textViewVersion.text = getString(
            R.string.version_name,
            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName,
            activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
        )

        binding.textViewSignOut.setOnClickListener {
            showLogoutDialog()
        }

        binding.frameTwoFactorAuth.setOnClickListener {
            if (!this@SettingsFragment::latestEntity.isInitialized) return@setOnClickListener
            // A missing phone or country code becomes an empty string, and a missing two-factor
            // flag becomes false.
            requireActivity().goToTwoFactorAuthentication(
                latestEntity.phone ?: "",
                latestEntity.countryCode ?: "",
                latestEntity.twoFactorEnabled ?: false,
                TwoFactorFormType.USER_SETTINGS
            )
        }

        binding.frameGeneralAccount.setOnClickListener {
            // Exceptions thrown while building or launching the intent are logged instead of
            // propagating. The activity's result returns to activityResultSaveProfile.
            try {
                if (this@SettingsFragment::latestEntity.isInitialized) {
                    activityResultSaveProfile.launch(
                        ProfileFormActivity.newInstance(
                            requireActivity(),
                            latestEntity,
                            ProfileFormType.UPDATE_USER_PROFILE
                        )
                    )
                }
            } catch (ex: Exception) {
                Timber.e(ex.message)
            }
        }

        // isPressed is true only for a user touch, so the isChecked writes in the bind methods
        // never send a request.
        binding.switchNotifications.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) viewModel.switchPushNotifications(isChecked)
        }

        // This parses the same stored JSON a second time. The expert entry shows only for an
        // individual role whose hasBothProfiles is exactly false, so a null flag hides it. The
        // expert and transactions listeners are attached only when this parse yields a user.
        ApplicationClass.prefs?.getValueString("UserInfo")?.also {
            GsonBuilder().create().fromJson(it, UserEntity::class.java)?.let {
                binding.frameBecameAsExpert.visibility =
                    if (it.role == UserType.INDIVIDUAL.type && it.hasBothProfiles == false) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                binding.frameBecameAsExpert.setOnClickListener {
                    startActivity(Intent(requireActivity(), BecameAnExpertIntroActivity::class.java))
                }

                binding.frameTransactions.setOnClickListener {
                    startActivity(Intent(requireActivity(), TransactionHistoryActivity::class.java))
                }
            }
        }

        // Switch to the other profile
        binding.frameSwitchAccount.setOnClickListener {
            // Always requests the expert side. If uploads are running, the view model may answer
            // with a cancel-uploads action instead, which the onCancelUploadsConfirmAction
            // observer turns into a dialog.
            requireActivity().showLoading(null, null, true)
            viewModel.switchAccount(true, false)
        }

        // If support is clicked open support
        binding.frameSupport.setOnClickListener {
            context?.navigateToSupport()
        }

        // If privacy policy is clicked open the corresponding url in an internal web view
        binding.framePrivacyPolicy.setOnClickListener {
            Utils.openWebViewUrl("https://app.example/privacy-policy/", getString(R.string.privacy_policy), activity)
        }

        // If Terms and condition is clicked open the corresponding url in an internal web view
        binding.frameTermsAndConditions.setOnClickListener {
            Utils.openWebViewUrl("https://app.example/terms-conditions/", getString(R.string.terms_and_conditions), activity)
        }

        // If view profile is clicked open the user detail screen
        binding.viewProfile.setOnClickListener {
            // Passes an empty UserDetailArgs value together with the cached individual profile,
            // which may be null.
            if (!this@SettingsFragment::latestEntity.isInitialized) return@setOnClickListener
            startActivity(
                UserDetailActivity.newInstance(
                    requireActivity(),
                    UserDetailArgs(""),
                    latestEntity.individual
                )
            )
        }
    }

    /**
     * Registered as a property initializer so that it exists before the fragment is started, as
     * the Activity Result API requires. A successful save refetches the user, and the refreshed
     * data reaches the screen through the userData observer.
     */
    private val activityResultSaveProfile =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.getUserData()
                messageDialogSuccess(binding.root, getString(R.string.profile_updated_success))
            }
        }

    private fun setupObservers() {
        viewModel.userData.observe(viewLifecycleOwner) { userData ->
            requireActivity().hideLoading()
            // A null value means the fetch failed or returned a non-success status, and the screen
            // then falls back to stored info if there is any. Only the fetched path changes the
            // two-factor frame, which is shown when the phone number has non-blank text.
            if (userData != null) {
                binding.frameTwoFactorAuth.visibility =
                    if (userData.phoneNumber?.isNotBlank() == true) View.VISIBLE else View.GONE
                bindUserData(userData)
            } else {
                val userInfo = getUserInfo()
                if (userInfo != null) {
                    bindLocalUserData(userInfo)
                }
            }
        }
        viewModel.signOutResult.observe(viewLifecycleOwner) {
            requireActivity().hideLoading()
            // Clearing preferences removes the stored UserInfo. The modules are restarted next,
            // and the login screen is then launched with flags that clear the current task.
            ApplicationClass.prefs?.clearSharedPreference()
            // Control the login/logout using koin modules
            ApplicationClass.instance.restartKoinModules()
            startActivity(LoginActivity.newInstance(requireActivity())
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
        }

        viewModel.switchNotificationsOperation.observe(viewLifecycleOwner) {
            // Only an explicit false raises the error dialog; null and true are ignored.
            if (it == false) {
                messageDialogError(
                    parentView = binding.root,
                    error = getString(R.string.error_message)
                )
            }
        }

        viewModel.loadingSwitchPushNotifications.observe(viewLifecycleOwner) {
            // The view model posts false while a request runs and true when it ends. False shows
            // the spinner and disables the switch; true hides the spinner and enables the switch.
            binding.progressBarLoadingPush.visibility = if (!it) View.VISIBLE else View.GONE
            binding.switchNotifications.isEnabled = it
        }

        viewModel.errorAllowNotifications.observe(viewLifecycleOwner) {
            if (it != null) messageDialogError(binding.root, it)
        }

        // A null user is ignored. Otherwise goToDashboard receives the new user, and then the
        // current DashboardActivity finishes.
        viewModel.switchedAccount.observe(viewLifecycleOwner) { user ->
            user?.let {
                (requireActivity() as BaseActivity).goToDashboard(user, true)
                activity.finish()
            }
        }

        viewModel.onCancelUploadsConfirmAction.observe(viewLifecycleOwner) {
            // A non-null action means sign-out or switching was held back by running uploads. The
            // loading indicator shown for that request is hidden before the user is asked.
            if (it != null) {
                requireActivity().hideLoading()
                showHaveUploadsDialog()
            }
        }

    }

    /**
     * Called only when the fetch returns null, and binds the stored user instead. Any
     * hasBothProfiles value other than true hides the switch frame, the same result bindUserData
     * produces.
     */
    private fun bindLocalUserData(localUser: UserEntity) {
        with(binding) {
            // Cache last user_entity
            this@SettingsFragment.latestEntity = localUser
            Timber.tag("BindUserDebug").d("FirstName -> ${localUser.firstName}")
            Timber.tag("BindUserDebug").d("LastName -> ${localUser.lastName}")


            // Glide shows the placeholder drawable when the URL is null or the image fails to
            // load.
            Glide.with(requireActivity())
                .load(localUser.urlPicture)
                .error(R.drawable.img_user_placeholder)
                .into(imageViewProfile)

            // Full name
            textViewUserName.text = requireActivity().getString(
                R.string.user_name,
                localUser.firstName, localUser.lastName
            )

            // User email
            textViewEmail.text = localUser.email

            // Push notifications
            localUser.allowNotifications?.let {
                switchNotifications.isChecked = it
            }

            // Hide/show switch account frame
            frameSwitchAccount.visibility = if (localUser.hasBothProfiles != true) View.GONE else View.VISIBLE


        }
    }

    /**
     * Shared by the stored-data path in setupView and the fetched path in the observer. Setting
     * latestEntity here means later taps see the newest data.
     */
    private fun bindUserData(userData: UserEntity) {
        with(binding) {
            // Cache last user_entity
            latestEntity = userData
            Timber.tag("SettingsFragment").d("userData: %s", userData)

            Glide.with(requireActivity())
                .load(userData.urlPicture)
                .error(R.drawable.img_user_placeholder)
                .into(imageViewProfile)

            // Full name
            textViewUserName.text = requireActivity().getString(
                R.string.user_name,
                userData.firstName, userData.lastName
            )

            // User email
            textViewEmail.text = userData.email

            // Push notifications
            userData.allowNotifications?.let {
                // A null allowNotifications leaves the switch as it was, and the change listener
                // ignores this programmatic write.
                binding.switchNotifications.isChecked = it
            }

            // Hide/show switch account frame
            frameSwitchAccount.visibility = if (userData.hasBothProfiles == true) View.VISIBLE else View.GONE
        }
    }

    private fun showLogoutDialog() {
        // Resolved before the dialog opens. Confirming calls enableNotificationDialog(true) on it
        // right after sign-out is requested.
        val dialogReminder = getKoinScope().get<PushNotificationReminder>()

        val binding = DialogLogoutAppBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog: AlertDialog =
            MaterialAlertDialogBuilder(requireContext())
                .setView(binding.getRoot())
                .setCancelable(false)
                .create()
        dialog.window?.decorView?.setBackgroundResource(R.drawable.dialog_bg)
        dialog.show()

        binding.updateBtn.setOnClickListener {
            requireActivity().showLoading()
            // Passing false lets the view model divert to the cancel-uploads dialog when uploads
            // are active. Otherwise the signOutResult observer performs the logout.
            viewModel.doSignOut(false)
            dialogReminder.enableNotificationDialog(true)
            dialog.dismiss()
        }

        binding.cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun showHaveUploadsDialog() {
        val binding = DialogCancelUploadsBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog: AlertDialog =
            MaterialAlertDialogBuilder(requireContext())
                .setView(binding.root)
                .setCancelable(false)
                .create()
        dialog.window?.decorView?.setBackgroundResource(R.drawable.dialog_bg)
        // Every way this dialog closes, through confirm or cancel, clears the pending action. This
        // keeps a later observer from showing the dialog again.
        dialog.setOnDismissListener {
            viewModel.discardCancelUploadsConfirmation()
        }
        dialog.show()

        binding.confirmBtn.setOnClickListener {
            requireActivity().showLoading()
            // Must run before dismiss, because dismissing fires the listener above, which nulls
            // the LiveData value read on this line.
            viewModel.onCancelUploadsConfirmAction.value?.invoke()
            dialog.dismiss()
        }

        binding.cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment()
    }
}

/**
 * Makes the system bars transparent with dark icons while the settings screen shows.
 */
@Composable
private fun SettingsFragmentComposable() = ComposableSingletonsSettingsFragment.transparentSystemBars()
