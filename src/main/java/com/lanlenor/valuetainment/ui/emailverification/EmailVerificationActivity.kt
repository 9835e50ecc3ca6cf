package com.lanlenor.valuetainment.ui.emailverification

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.feature.signup.SignUpActivity

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel

class EmailVerificationActivity : ComponentActivity() {

    private lateinit var viewModel: EmailVerifyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Resolved after super.onCreate so the activity's view model store is ready; the instance
        // survives configuration changes.
        viewModel = resolveViewModel(
            EmailVerifyViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )

        setContent {
            EmailVerificationScreen(
                emailAddress = intent.getStringExtra("email"),
                isFromResetPassword = intent.getBooleanExtra(EMAIL_VERIFY_ROUTE, false),
                onBackButtonPressed = { startLoginActivity() },
                onEditEmailPressed = { startSignUpActivity() }
            ) {
                resendEmail(it)
            }
        }
    }

    private fun startLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java).apply {
            // Clearing the task means Back from login never returns to this verification screen.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    private fun startSignUpActivity() {
        startActivity(Intent(this, SignUpActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Passes on the sign-up fields this activity received; an absent extra is forwarded as
            // null.
            putExtra(
                "user.name",
                intent.getStringExtra("user.name")
            )
            putExtra(
                "user.lastname",
                intent.getStringExtra("user.lastname")
            )
            putExtra(
                "user.password",
                intent.getStringExtra("user.password")
            )
        })
    }

    private fun resendEmail(email: String) {
        viewModel.verifyEmail(email)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background also logs a screen view.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    companion object {
        const val EMAIL_VERIFY_ROUTE = "email.verify.route"
    }
}
