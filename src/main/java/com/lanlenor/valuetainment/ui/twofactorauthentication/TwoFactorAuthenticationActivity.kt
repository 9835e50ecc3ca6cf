/*
 * Shows the user's phone number and lets them turn two-factor authentication on or off. onCreate
 * reads the phone parts, flags and credentials from intent extras and picks a form type, falling
 * back to LOGIN when none is passed. It then sets up the UI, toolbar, buttons and view model
 * observer in that order, and opens the verification-code bottom sheet at once for login flows.
 * isTwoFactorEnabled is the shared state: the button click branches on it, customizeButton renders
 * it, and a successful view model response replaces it with the value from the stored user info.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.databinding.ActivityTwoFactorAthenticationBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity

import com.google.gson.GsonBuilder

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class TwoFactorAuthenticationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTwoFactorAthenticationBinding
    private val viewModel: TwoFactorAuthenticationViewModel by viewModel()

    lateinit var inputMethodManager: InputMethodManager
    lateinit var lastPhoneNumberDigits: String
    lateinit var phoneNumberDigits: String
    lateinit var phoneNumberCountryCode: String
    lateinit var userEmail: String
    lateinit var userPassword: String
    lateinit var userRole: String

    lateinit var bottomSheetFragment: TwoFactorAuthVerificationCodeFragment

    /**
     * Starts from the intent extra and is later overwritten from the stored user after each
     * successful response.
     */
    private var isTwoFactorEnabled: Boolean = false
    var lastEditTexPosition = -1
    var isLoginForm: Boolean = false
    lateinit var destinationName: String

    private lateinit var formType: TwoFactorFormType


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoFactorAthenticationBinding.inflate(layoutInflater)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        setContentView(binding.root)

        // Missing extras become empty strings, so these lateinit fields are always set before any
        // later code reads them.
        lastPhoneNumberDigits = intent.getStringExtra("phone.number.digits") ?: ""
        phoneNumberDigits = intent.getStringExtra("phone.number.digits.full") ?: ""
        phoneNumberCountryCode = intent.getStringExtra("phone.number.digits.code") ?: ""

        isTwoFactorEnabled = intent.getBooleanExtra("two.factor.auth", false)
        isLoginForm = intent.getBooleanExtra("is.login.form", false)
        destinationName = intent.getStringExtra("destination.name") ?: ""
        userEmail = intent.getStringExtra("user.email") ?: ""
        userPassword = intent.getStringExtra("user.password") ?: ""
        userRole = intent.getStringExtra("user.role") ?: ""

        val passedFormType = intent.getStringExtra("TwoFactorFormType")

        // valueOf throws IllegalArgumentException if the extra holds a name outside the enum; only
        // a missing extra falls back to LOGIN.
        formType = TwoFactorFormType.valueOf(passedFormType ?: TwoFactorFormType.LOGIN.name)

        // setupView must run before showBottomSheetActions, because it creates
        // bottomSheetFragment; reading the lateinit field earlier would throw
        // UninitializedPropertyAccessException.
        initUi()
        initToolbar()
        setupView()
        setupObserver()

        if (isLoginForm) {
            showBottomSheetActions()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not only on first creation.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }


    private fun initUi() {
        // Only CREATE_PROFILE hides the back button and offers skip; every other type hides skip.
        when (formType) {
            TwoFactorFormType.CREATE_PROFILE -> {
                binding.includeToolbar.btnBack.visibility = View.INVISIBLE
                binding.btnSkip.visibility = View.VISIBLE
            }

            TwoFactorFormType.USER_SETTINGS, TwoFactorFormType.EXPERT_SETTINGS, TwoFactorFormType.LOGIN -> {
                binding.btnSkip.visibility = View.GONE
            }
        }
    }

    private fun initToolbar() {
        with(binding.includeToolbar) {
            textViewToolbarTitle.text = getString(R.string.two_factor_authentication)
            btnBack.setOnClickListener {
                finish()
            }
        }
    }

    private fun setupView() {
        // One fragment instance per activity creation, reused by every call to
        // showBottomSheetActions.
        bottomSheetFragment = TwoFactorAuthVerificationCodeFragment()
        binding.tvPhoneNumber.text =
            getString(R.string.phone_format, phoneNumberCountryCode, phoneNumberDigits)

        customizeButton()
        binding.enableDisableBtn.setOnClickListener {
            // Enabled means the click sends a disable request, with the loading indicator hidden
            // again in the observer; disabled means the bottom sheet opens to collect a code.
            if (isTwoFactorEnabled) {
                showLoading()
                viewModel.disableToFactorAuthCode()
            } else {
                showBottomSheetActions()
            }
        }

        // Built once; skip opens the dashboard without finishing this activity, so back returns
        // here.
        val dashboardIntent = Intent(this, DashboardActivity::class.java)
        dashboardIntent.putExtra("fromSwitchedAccount", false)

        binding.btnSkip.setOnClickListener {
            startActivity(dashboardIntent)
        }
    }

    private fun setupObserver() {
        viewModel.twoFactorAuthCode.observe(this) {
            // Runs for every emission, which pairs with the showLoading call made before the
            // disable request.
            hideLoading()
            if (it != null && it.code == 200) {

                // Refreshes from the "UserInfo" preference JSON rather than the response body; if
                // that entry is missing, Gson returns null and the screen keeps its current state.
                val user = ApplicationClass.prefs?.getValueString("UserInfo")
                val userEntity = GsonBuilder().create().fromJson(user, UserEntity::class.java)
                if (userEntity != null) {
                    phoneNumberDigits = userEntity.phone.toString()
                    phoneNumberCountryCode = userEntity.countryCode.toString()
                    binding.tvPhoneNumber.text = getString(
                        R.string.phone_format,
                        phoneNumberCountryCode,
                        phoneNumberDigits,
                    )
                    // A null flag in the stored user counts as disabled.
                    isTwoFactorEnabled = userEntity.twoFactorEnabled ?: false
                    customizeButton()
                }
            } else {
                Toast.makeText(this, it.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun customizeButton() {
        // Enabled shows the disable label as black on white; disabled shows the enable label as
        // white on black, tinted on the button's background drawable.
        if (isTwoFactorEnabled) {
            binding.enableDisableBtn.text = getString(R.string.disable_two_factor)
            binding.enableDisableBtn.setTextColor(
                getColor(
                    R.color.black,
                ),
            )
            binding.enableDisableBtn.background.setTint(getColor(R.color.white))
        } else {
            binding.enableDisableBtn.text = getString(R.string.enable_two_factor)
            binding.enableDisableBtn.setTextColor(
                getColor(
                    R.color.white,
                ),
            )
            binding.enableDisableBtn.background.setTint(getColor(R.color.black))
        }
    }

    fun showBottomSheetActions() {
        bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
    }

    fun showKeyboard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun hideKeyboard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
    }
}
