/*
 * Collects the sign-up form, passes it to SignUpViewModel for validation, and updates the screen
 * as the view model reports back. A button click shows a loading indicator and sends a
 * SignUpRequest. Per-field validation flows and LiveData set or clear the error on each input
 * layout and hide the indicator. A side-effect flow either moves on to email verification or shows
 * an error snackbar. The "user.*" extras that navigateToEmailVerification writes are the same keys
 * onCreate reads, so the form can be prefilled from them.
 */
package com.lanlenor.valuetainment.feature.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.data.authentication.model.SignUpRequest
import com.lanlenor.valuetainment.data.authentication.model.UserEntityRequest
import com.lanlenor.valuetainment.databinding.ActivitySignUpFormBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.ui.emailverification.EmailVerificationActivity
import com.lanlenor.valuetainment.ui.resetpassword.ForgotPasswordActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpActivity : AppCompatActivity() {

    companion object {
        private const val ARGS = "SelectedOption"

        /**
         * The chosen option is stored under ARGS. signUpClick treats only the exact string
         * "Expert" as an expert; any other value, or a missing extra, becomes an individual.
         */
        fun newInstance(context: Context, selectedOption: String): Intent =
            Intent(context, SignUpActivity::class.java).apply {
                putExtra(ARGS, selectedOption)
            }
    }

    /**
     * Assigned in onCreate before setupView and the observers run. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySignUpFormBinding

    private val viewModel: SignUpViewModel by viewModel()
    private var selectedSignUpOption: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any exception while reading the extra is swallowed, which leaves selectedSignUpOption
        // null and so selects UserType.INDIVIDUAL.
        runCatching {
            selectedSignUpOption = intent.getStringExtra(ARGS)
        }

        binding = ActivitySignUpFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each field is prefilled only when its extra is present, so fields without an extra keep
        // their layout defaults.
        if (intent.hasExtra("user.name")) {
            binding.editTextName.setText(
                intent.getStringExtra("user.name")
            )
        }

        if (intent.hasExtra("user.lastname")) {
            binding.editTextLastName.setText(
                intent.getStringExtra("user.lastname")
            )
        }

        // One stored password fills both password fields, so the confirmation starts out matching.
        if (intent.hasExtra("user.password")) {
            binding.editTextPassword.setText(
                intent.getStringExtra("user.password")
            )

            binding.editTextConfirmPassword.setText(
                intent.getStringExtra("user.password")
            )
        }

        // These calls must come after setContentView, because they attach listeners to the
        // binding's views and start collectors that write to them.
        setupView()
        setupObservers()
        sideEffects()
    }

    override fun onResume() {
        super.onResume()
        // The service is looked up from the Koin scope on every resume, so a ScreenView event is
        // sent each time the screen becomes visible again.
        getKoinScope().get<AnalyticsService>()
            .sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun sideEffects() = lifecycleScope.launch {
        viewModel.sideEffect.flowWithLifecycle(lifecycle)
            .collect {
                when (it) {
                    SignUpSideEffect.NavigateToEmailVerification -> {
                        // This closes the loading indicator opened in signUpClick before leaving
                        // the screen.
                        hideLoading()
                        navigateToEmailVerification()
                    }

                    is SignUpSideEffect.ShowError -> {
                        val message = it.message
                        hideLoading()
                        // The snackbar is anchored to the view with id constraint_container,
                        // looked up from the inflated layout.
                        val snackbar = Snackbar.make(
                            findViewById(R.id.constraint_container),
                            message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setBackgroundTint(getColor(R.color.light_red))
                        snackbar.setTextColor(getColor(R.color.brand_black))
                        snackbar.show()
                    }

                    else -> {}
                }
            }
    }

    private fun setupView() {
        binding.toolbarInclude.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.textViewTitle.text = getString(R.string.x_sign_up)

        binding.btnSignUp.setOnClickListener {
            signUpClick()
        }

        // Checkbox changes go to the view model. The termsAccepted collector below then enables or
        // disables the sign-up button to match.
        binding.checkboxAcceptTerms.setOnCheckedChangeListener { _, isChecked ->
            viewModel.acceptTerms(isChecked)
        }

        binding.textViewPrivacyPolicy.setOnClickListener {
            Utils.openWebViewUrl(
                "https://app.example/privacy-policy/",
                getString(R.string.privacy_policy),
                this@SignUpActivity
            )
        }

        binding.textViewTermsConditions.setOnClickListener {
            Utils.openWebViewUrl(
                "https://app.example/terms-conditions/",
                getString(R.string.terms_and_conditions),
                this@SignUpActivity
            )
        }

        binding.includeLoginSuggestion.textViewNewAccountAction.setOnClickListener {
            startActivity(LoginActivity.newInstance(this@SignUpActivity))
        }
    }

    private fun signUpClick() {
        // Name, last name and email are trimmed, so " Ana " is sent as "Ana". Both passwords are
        // sent exactly as typed, including any spaces.
        val name = binding.editTextName.text?.trim().toString()
        val lastName = binding.editTextLastName.text?.trim().toString()
        val email = binding.editTextEmail.text?.trim().toString()
        val password = binding.editTextPassword.text.toString()
        val confirmPassword = binding.editTextConfirmPassword.text.toString()
        val userType = if (selectedSignUpOption == "Expert") UserType.EXPERT else UserType.INDIVIDUAL
        val userRequest =
            UserEntityRequest(
                name,
                lastName,
                email,
                password,
                confirmPassword,
                true,
                userType.type
            )
        // The indicator stays up until a validation observer or a side effect calls hideLoading.
        showLoading()
        viewModel.runFieldsValidation(SignUpRequest(userRequest))
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // filterNotNull skips null emissions, so the loader is hidden and the error changed
            // only once a validation result exists.
            viewModel.validName.flowWithLifecycle(lifecycle).filterNotNull().collect {
                hideLoading()
                if (it.isError) {
                    // The error text is resolved against this activity to a displayable string.
                    binding.textInputLayoutName.error = (it.error.asString(this@SignUpActivity))
                } else {
                    binding.textInputLayoutName.error = (null)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.validLastName.flowWithLifecycle(lifecycle).filterNotNull().collect {
                hideLoading()
                if (it.isError) {
                    binding.textInputLayoutLastName.error = (it.error.asString(this@SignUpActivity))
                } else {
                    binding.textInputLayoutLastName.error = (null)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.validEmail.flowWithLifecycle(lifecycle).flowWithLifecycle(lifecycle)
                .filterNotNull()
                .collect {
                    hideLoading()
                    if (it.isError) {
                        binding.textInputLayoutEmail.error = (it.error.asString(this@SignUpActivity))
                    } else {
                        binding.textInputLayoutEmail.error = (null)
                    }
                }
        }
        lifecycleScope.launch {
            // The button's enabled state mirrors every emitted value, so sign-up can only be
            // clicked while the terms are accepted.
            viewModel.termsAccepted.flowWithLifecycle(lifecycle).collect {
                binding.btnSignUp.isEnabled = it
            }
        }
        // This is LiveData observed with the activity as lifecycle owner. A null value clears the
        // error, and a non-null string is shown as the error and hides the loader.
        viewModel.password.observe(this) {
            if (it != null) {
                hideLoading()
            }
            binding.textInputLayoutPassword.error = (it)
        }
        viewModel.passwordConfirmation.observe(this) {
            if (it != null) {
                hideLoading()
            }
            binding.textInputLayoutConfirmPassword.error = (it)
        }
        lifecycleScope.launch {
            // Nulls are skipped. true opens the password-recovery screen and false only hides the
            // loader.
            viewModel.accountAlreadyExists.flowWithLifecycle(lifecycle).filterNotNull().collect {
                hideLoading()
                // Account exists: offer password recovery for the entered email
                if (it) {
                    val email = binding.editTextEmail.text?.trim().toString()
                    val intent = ForgotPasswordActivity.newInstance(this@SignUpActivity)
                    // The trimmed email goes under the "email" key so the next screen receives it.
                    intent.putExtra("email", email)
                    startActivity(intent)
                }
            }
        }
    }

    internal fun navigateToEmailVerification() {
        // Unlike signUpClick, these values are read untrimmed, so surrounding spaces are forwarded
        // as typed.
        val name: String = binding.editTextName.text.toString()
        val lastName: String = binding.editTextLastName.text.toString()
        val email: String = binding.editTextEmail.text.toString()
        val password: String = binding.editTextPassword.text.toString()

        val intent = Intent(this, EmailVerificationActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the current task, so pressing back from email
        // verification does not return to this form.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK

        intent.putExtra("email", email)

        // These keys match the ones onCreate checks, so an intent carrying them back to this
        // activity refills the name, last name and both password fields.
        intent.putExtra("user.name", name)
        intent.putExtra("user.lastname", lastName)

        intent.putExtra("user.password", password)
        startActivity(intent)
    }
}
