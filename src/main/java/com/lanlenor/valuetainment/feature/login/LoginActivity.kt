/*
 * Drives the sign-in screen. It collects an email, a password and a role chosen by a switch, swaps
 * the sign-in button for a progress bar, and hands a LoginRequest to
 * LoginViewModel.runValidations. Results come back through LiveData observed in setupObservers,
 * and each observer restores the button before it shows field errors, a snackbar or an
 * email-verification dialog, or moves on to two-factor, email verification or the dashboard.
 * onCreate runs setupView and setupObservers only after the binding is inflated, because every
 * listener and observer reads views from that binding.
 */
package com.lanlenor.valuetainment.feature.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.goToDashboard
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.data.authentication.model.UserLoginEntity
import com.lanlenor.valuetainment.databinding.ActivityLoginBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.signup.SignUpActivity
import com.lanlenor.valuetainment.ui.emailverification.EmailVerificationActivity
import com.lanlenor.valuetainment.ui.resetpassword.ForgotPasswordActivity
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorAuthenticationActivity
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorFormType
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    private val loginViewModel: LoginViewModel by viewModel()
    /**
     * Role string sent in the request and forwarded to two-factor. It starts as individual and
     * only the switch listener changes it.
     */
    private var userRoleSelected: String = Role.Individual.type

    companion object {
        /**
         * Builds the intent that opens this screen, so callers do not reference the class
         * directly.
         */
        fun newInstance(context: Context) = Intent(context, LoginActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from sign-up, password reset or two-factor sends
        // another ScreenView event. The service is looked up in the Koin scope on each call.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun setupView() {
        binding.btnSignIn.setOnClickListener { validate() }

        binding.imageViewBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.textViewNewAccountAction.setOnClickListener {
            this.startActivity(SignUpActivity.newInstance(this, getString(R.string.signup_user_title)))
        }

        // Checked maps to expert and unchecked to individual; the value is read later by validate
        // and by the two-factor intent.
        binding.switchUserRole.setOnCheckedChangeListener { _, isChecked ->
            userRoleSelected = if (isChecked) {
                Role.Expert.type
            } else {
                Role.Individual.type
            }
        }

        binding.textViewForgotPassword.setOnClickListener {
            startActivity(ForgotPasswordActivity.newInstance(this))
        }

        binding.editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun afterTextChanged(p0: Editable?) {
                // Enables sign-in only when both fields hold text. It checks the raw text, so an
                // email of three spaces enables the button even though validate trims it to an
                // empty string.
                binding.btnSignIn.isEnabled = binding.editTextPassword.text.isNullOrEmpty().not()
                        && binding.editTextEmail.text.isNullOrEmpty().not()
            }
        })
        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun afterTextChanged(p0: Editable?) {
                // Same rule as the password watcher, so an edit to either field re-evaluates the
                // button.
                binding.btnSignIn.isEnabled = binding.editTextPassword.text.isNullOrEmpty().not()
                        && binding.editTextEmail.text.isNullOrEmpty().not()
            }
        })

        binding.editTextPassword.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // toggleSoftInput flips the keyboard's visibility; pressing Done with the keyboard
                // open hides it before validation starts.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                validate()
            }
            // Returning false leaves the action unconsumed, so the default Done handling still
            // runs.
            false
        }
    }

    private fun validate() {
        // The email is trimmed, but the password is sent exactly as typed, including any spaces.
        val email = binding.editTextEmail.text?.trim().toString()
        val password = binding.editTextPassword.text.toString()
        val role = userRoleSelected

        val userLoginEntity = UserLoginEntity(
            email = email,
            password = password,
            role = role
        )
        // Each observer that reports an outcome has to swap these back; otherwise the spinner
        // stays up and the button stays hidden.
        binding.btnSignIn.visibility = View.GONE
        binding.progressBarLoading.visibility = View.VISIBLE
        loginViewModel.runValidations(LoginRequest(userLoginEntity))
    }

    private fun setupObservers() {
        // The emitted phone value is passed on to the two-factor screen.
        loginViewModel.enableTwoFactor.observe(this) { phone ->
            binding.btnSignIn.visibility = View.VISIBLE
            binding.progressBarLoading.visibility = View.GONE
            goToEnableTwoFactorAuthScreen(phone)
        }
        loginViewModel.resultError.observe(this) { error ->
            binding.btnSignIn.visibility = View.VISIBLE
            binding.progressBarLoading.visibility = View.GONE

            error?.let {
                // Compares against the exact message text. Any other wording, even with different
                // case, falls through to the generic red snackbar.
                if (error == "You have to confirm your email address before continuing.") {
                    AlertDialog.Builder(this).apply {
                        setTitle(getString(R.string.email_verification))
                        setMessage(getString(R.string.email_verification_error))
                        setNegativeButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        setPositiveButton(R.string.verify_now) { _, _ ->
                            goToEmailVerifyScreen()
                        }
                        show()
                    }
                } else {
                    Snackbar.make(binding.constraintContainer, error, Snackbar.LENGTH_LONG).apply {
                        this.setBackgroundTint(getColor(R.color.light_red))
                        this.setTextColor(getColor(R.color.brand_black))
                        show()
                    }
                }
            }
        }

        loginViewModel.resultSuccess.observe(this) {
            binding.btnSignIn.visibility = View.VISIBLE
            binding.progressBarLoading.visibility = View.GONE
            // If no user is initialized, the success only restores the button and the screen stays
            // as it is.
            if (loginViewModel.isUserInitialized()) {
                goToDashboard(loginViewModel.userEntity)
            }
        }

        // Only the error branch restores the button. A null or empty value just resets the field
        // styling and leaves the progress bar showing while the request continues.
        loginViewModel.validEmail.observe(this) { error ->
            if (error.isNullOrEmpty()) {
                binding.textInputLayoutEmail.background = ContextCompat.getDrawable(
                    this, R.drawable.edit_text_background
                )
                binding.emailErrorText.visibility = View.GONE
            } else {
                binding.btnSignIn.visibility = View.VISIBLE
                binding.progressBarLoading.visibility = View.GONE
                binding.textInputLayoutEmail.background = ContextCompat.getDrawable(
                    this, R.drawable.edit_text_error_background
                )
                binding.emailErrorText.text = error
                binding.emailErrorText.visibility = View.VISIBLE
            }
        }

        // Follows the same pattern as the email observer: an empty value clears the styling and
        // leaves loading untouched.
        loginViewModel.password.observe(this) { error ->
            if (error.isNullOrEmpty()) {
                binding.textInputLayoutPassword.background = ContextCompat.getDrawable(
                    this, R.drawable.edit_text_background
                )
                binding.passwordErrorText.visibility = View.GONE
            } else {
                binding.btnSignIn.visibility = View.VISIBLE
                binding.progressBarLoading.visibility = View.GONE
                binding.textInputLayoutPassword.background = ContextCompat.getDrawable(
                    this, R.drawable.edit_text_error_background
                )
                // Shows the fixed required-password text, whatever message the view model emitted.
                binding.passwordErrorText.text = getString(R.string.password_is_required)
                binding.passwordErrorText.visibility = View.VISIBLE
            }
        }

        loginViewModel.blockedUser.observe(this) {
            binding.btnSignIn.visibility = View.VISIBLE
            binding.progressBarLoading.visibility = View.GONE

            // A false value only restores the button; a true value also shows the disabled-account
            // snackbar.
            if (it) {
                Snackbar.make(
                    binding.constraintContainer,
                    getString(R.string.disabled_account_message),
                    Snackbar.LENGTH_LONG
                ).apply {
                    setBackgroundTint(getColor(R.color.light_red))
                    setTextColor(getColor(R.color.brand_black))
                    show()
                }
            }
        }
    }

    private fun goToEnableTwoFactorAuthScreen(phone: String) {
        val intent = Intent(this, TwoFactorAuthenticationActivity::class.java).apply {
            putExtra(
                "destination.name",
                "LOGIN_TWO_FACTOR_AUTH"
            )
            putExtra("phone.number.digits", phone)
            putExtra(
                "user.email",
                binding.editTextEmail.text.toString()
            )
            putExtra(
                "user.password",
                binding.editTextPassword.text.toString()
            )
            putExtra(
                "user.role",
                userRoleSelected
            )
            putExtra(
                "is.login.form",
                true
            )
            // Alongside is.login.form, this marks the two-factor screen as opened from login.
            putExtra(
                "TwoFactorFormType",
                TwoFactorFormType.LOGIN
            )
        }
        startActivity(intent)
    }

    private fun goToEmailVerifyScreen() {
        val intent = Intent(this, EmailVerificationActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK clears the current task, so this login screen is
            // finished and pressing back from verification does not return here.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Sends the untrimmed field text, like the two-factor intent does.
            putExtra("email", binding.editTextEmail.text.toString())
            putExtra("email.verify.route", true)
        }
        startActivity(intent)
    }

    /**
     * type is the lowercase string carried in UserLoginEntity.role and in the user.role extra.
     */
    enum class Role(val type: String) {
        Expert("expert"),
        Individual("individual")
    }
}
