/*
 * Shows the email-verification screen and routes the user onward. The activity resolves its view
 * model through Koin and reads the address and a route flag from its launch intent. It hands
 * these, with three callbacks, to the EmailVerificationScreen composable. Log in restarts the task
 * at the login screen, and try again restarts it at sign-up with the name, last name and password
 * extras passed through. Resend passes the address to the view model's verifyEmail. A screen-view
 * analytics event is sent on every resume.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R

class EmailVerificationActivity : ComponentActivity() {

    /**
     * Assigned in onCreate before setContent, so the resend callback always finds it initialized.
     */
    private lateinit var viewModel: EmailVerifyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Resolved from this activity's own store with no key, qualifier or parameters, so it
        // lives as long as the activity's store.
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
                email = intent.getStringExtra("email"),
                hasLoginRoute = intent.getBooleanExtra(EMAIL_VERIFY_ROUTE, false),
                onLoginClick = { startLoginActivity() },
                onSignUpClick = { startSignUpActivity() }
            ) {
                resendEmail(it)
            }
        }
    }

    private fun startLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK empties the current task first, so login becomes
            // the only activity and back does not return here.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    private fun startSignUpActivity() {
        startActivity(Intent(this, SignUpActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The incoming name, last name and password extras are copied onto the sign-up intent;
            // any that are absent are forwarded as null.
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
        // Any result or error from verifyEmail is handled inside the view model; nothing here
        // reacts to it.
        viewModel.verifyEmail(email)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, so one visit can send
        // several ScreenView events.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    companion object {
        /**
         * When true in the launch intent, the sign-up "try again" row is left out of the screen.
         */
        const val EMAIL_VERIFY_ROUTE = "email.verify.route"
    }
}

/**
 * Lays out the logo, illustration, title, messages, the address and two full-width buttons in a
 * padded column spaced 16.dp apart. Only the callbacks act on input; the screen holds no state of
 * its own.
 */
@Composable
fun EmailVerificationScreen(
    email: String?,
    hasLoginRoute: Boolean,
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onResendEmailClick: (String) -> Unit,
) {
    val context = LocalContext.current
    val imageScale = context.resources.configuration.fontScale
    // The illustration shrinks as the user's font scale grows
    val imageSize = (200 / imageScale).dp
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.red_minnect_icon),
            contentDescription = null,
            modifier = Modifier.padding(top = 30.dp),
        )
        Image(
            painter = painterResource(id = R.drawable.ic_email_verification),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 40.dp)
                .size(imageSize)
                .sizeIn(maxHeight = 200.dp),
        )
        Text(
            text = stringResource(R.string.email_verification),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold),
        )
        Text(
            text = stringResource(R.string.email_verification_message_one),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // A null address is shown as an empty line, not hidden, so the column keeps the same
        // layout.
        Text(
            text = email ?: "",
            color = Color.Gray,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = stringResource(R.string.email_verification_message_two),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )

        Button(
            onClick = onLoginClick,
            modifier = Modifier
                .fillMaxWidth()
                .border(5.dp, Color.Black, RoundedCornerShape(4.dp)),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black,
                contentColor = Color.White,
            ),
        ) {
            Text(text = stringResource(R.string.log_in))
        }

        // Remembered on the address and callback, so a new click lambda is built only when either
        // changes. When the address is null, the click does nothing.
        val onResendClick = remember(email, onResendEmailClick) {
            {
                if (email != null) {
                    onResendEmailClick(email)
                }
            }
        }
        Button(
            onClick = onResendClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .border(2.dp, Color.Black, RoundedCornerShape(4.dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = Color.Black,
            ),
        ) {
            Text(text = stringResource(R.string.resend_email))
        }
        // The row is left out when the launch came with the login route flag set.
        if (!hasLoginRoute) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.receive_code_question),
                    color = MaterialTheme.colorScheme.onBackground,
                )
                TextButton(
                    onClick = onSignUpClick,
                ) {
                    Text(text = stringResource(R.string.try_again))
                }
            }
        }
    }
}

@Preview(
    showBackground = true,
    device = Devices.PIXEL_4,
)
@Composable
fun PreviewEmailVerificationScreen() {
    // Sets fontScale 0.7 on the context's configuration object and provides that object as
    // LocalConfiguration. The screen reads fontScale from the context's resources, not from
    // LocalConfiguration.
    val configuration =
        LocalContext.current.resources.configuration.apply {
            fontScale = 0.7F
        }
    CompositionLocalProvider(
        LocalConfiguration provides configuration,
    ) {
        EmailVerificationScreen(
            email = "test@example.com",
            hasLoginRoute = false,
            onLoginClick = {},
            onResendEmailClick = {},
            onSignUpClick = {},
        )
    }
}
