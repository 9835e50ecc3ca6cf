/*
 * Runs the forgot-password screen, where the user enters an email, ResetPasswordViewModel
 * validates it on every edit, and the user asks it to send a reset email. The activity renders
 * three LiveData streams from the view model. enableButton toggles the send button and clears
 * error styling. loadingState swaps that button for a progress bar. resetPasswordOperation shows
 * either the confirmation layout after a first send or a snackbar after a resend, telling them
 * apart by whether the reset layout is still visible. Starting the screen with an email extra
 * prefills and validates the field, and every resume logs a screen-view analytics event.
 */
package com.lanlenor.valuetainment.ui.resetpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.extensions.hideKeyboard
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.databinding.ActivityForgotPasswordBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity of Reset Password Screen
 */
class ForgotPasswordActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view access, so setupView and setupObservers must run after
     * inflation.
     */
    private lateinit var binding: ActivityForgotPasswordBinding
    private val viewModel: ResetPasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra is present only when the screen is opened through the two-argument
        // newInstance. Without it, the default layout texts remain.
        val emailDuplicated = intent.getStringExtra(EMAIL)
        emailDuplicated?.let { emailDuplicated ->
            binding.textViewInfo.text = getString(R.string.welcome_back)
            binding.textViewEmailAlreadyExists.htmlText(
                getString(
                    R.string.email_already_exists,
                    emailDuplicated
                )
            )
            binding.editTextEmail.setText(emailDuplicated)

            // setText above runs before setupView adds the TextWatcher, so without this explicit
            // call the prefilled email would never be validated.
            viewModel.runValidation(emailDuplicated)
        }

        setupView()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        screenView()
    }

    /**
     * Sets listeners and logic in buttons
     */
    private fun setupView() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }

        binding.btnReturnToSignIn.setOnClickListener {
            finish()
        }

        binding.btnSend.setOnClickListener {
            val email = binding.editTextEmail.text?.trim().toString().lowercase()
            viewModel.sendEmail(email)
            it.hideKeyboard()
        }

        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the field instead of s so validation sees exactly the string that btnSend
                // and resendText would send.
                viewModel.runValidation(binding.editTextEmail.text?.trim().toString().lowercase())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.resendText.setOnClickListener {
            // Only the resend path shows the loading dialog. The resetPasswordOperation observer
            // dismisses it in the branches where the reset layout is already hidden.
            showLoading()
            val email = binding.editTextEmail.text?.trim().toString().lowercase()
            viewModel.sendEmail(email)
            it.hideKeyboard()
        }
    }

    /**
     * Sets observers of events
     */
    private fun setupObservers() {
        viewModel.resetPasswordOperation.observe(this) { success ->
            if (success == true) {
                // Reset layout still visible means this was the first send, so it is replaced by
                // the confirmation layout. Hidden means the result came from resendText.
                if (binding.resetPasswordLayout.isVisible) {
                    binding.resetPasswordLayout.isVisible = false
                    // Copies the trimmed, not lowercased, input so the confirmation shows the
                    // address as typed.
                    binding.emailText.text = binding.editTextEmail.text?.trim()
                    binding.confirmationLayout.isVisible = true
                    binding.buttonsLayout.isVisible = true
                } else {
                    hideLoading()
                    val snackbar = Snackbar.make(
                        binding.root,
                        getString(R.string.resend_email_sent_successfully),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setBackgroundTint(getColor(R.color.light_green))
                    snackbar.setTextColor(getColor(R.color.brand_black))
                    snackbar.show()
                }
            } else {
                // The snackbar and loading dismissal apply only to a failed resend. Both paths
                // then mark the field as an error.
                if (!binding.resetPasswordLayout.isVisible) {
                    hideLoading()
                    Snackbar.make(
                        binding.root,
                        getString(R.string.message_send_email_fail),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                binding.textInputLayoutEmail.background = ContextCompat
                    .getDrawable(this, R.drawable.edit_text_error_background)
                binding.emailErrorText.text =
                    getString(R.string.message_send_email_fail)
                binding.emailErrorText.isVisible = true
                // Stays disabled until enableButton emits again, which happens after the next
                // validation, for example after the user edits the field.
                binding.btnSend.isEnabled = false
            }
        }

        // Every emission clears the error background and error text, whether enable is true or
        // false.
        viewModel.enableButton.observe(this) { enable ->
            binding.btnSend.isEnabled = enable
            binding.textInputLayoutEmail.background = ContextCompat
                .getDrawable(this, R.drawable.edit_text_background)
            binding.emailErrorText.isVisible = false
        }

        // While loading, the progress bar takes the send button's place.
        viewModel.loadingState.observe(this) { loading ->
            binding.btnSend.isVisible = !loading
            binding.progressBarLoading.isVisible = loading
        }
    }

    private fun screenView() {
        // The service is resolved from the Koin scope on each resume rather than held in a field.
        val analytics: AnalyticsService = getKoinScope().get(AnalyticsService::class)
        analytics.sendEvent(AnalyticsService.Events.ScreenView)
    }

    companion object {
        /**
         * Extra key shared by newInstance and onCreate.
         */
        private const val EMAIL = "email"

        /**
         * Creates Intent with default layout.
         *
         * @param context is requester Activity Context.
         */
        fun newInstance(context: Context): Intent {
            // Carries no email extra, so onCreate skips the prefill. The caller must start the
            // returned Intent itself.
            return Intent(context, ForgotPasswordActivity::class.java)
        }

        /**
         * Starts the activity saving information in request parameters (Similar to Arguments in
         * Fragments).
         *
         * @param context   is requester Activity Context.
         * @param email is the email to do Sign Up.
         */
        fun newInstance(context: Context, email: String) {
            // Unlike the one-argument overload, this one starts the activity itself and returns
            // nothing.
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            intent.putExtra(EMAIL, email)
            context.startActivity(intent)
        }
    }
}
