/*
 * Links a Stripe account for a signed-in user, with the flow chosen by a user-type string passed
 * in the launch intent. onCreate reads that extra, inflates the layout, then wires the views, the
 * view model's LiveData and Flow observers, and its side effects. Individuals open Stripe's
 * payment methods screen, and its result comes back through onActivityResult. Experts ask the view
 * model for a connection URL, which the screen opens in a web view and then clears. Sign-out
 * clears stored preferences, restarts the Koin modules and starts login on a fresh task.
 */
package com.lanlenor.valuetainment.ui.stripe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.WebViewActivity
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.extensions.messageDialogError
import com.lanlenor.valuetainment.base.extensions.navigateToSupport
import com.lanlenor.valuetainment.databinding.ActivityLinkStripeAccountBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.ui.stripe.utils.UserType
import com.lanlenor.valuetainment.ui.videoview.VideoViewActivity
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.view.PaymentMethodsActivityStarter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkStripeAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityLinkStripeAccountBinding
    private var paymentSession: PaymentSession? = null
    internal val stripeViewModel: StripeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle or a missing key becomes null through runCatching, and then none
        // of the setup below runs.
        runCatching { intent.extras!!.getString(ARG) }.getOrNull()?.let {
            binding = ActivityLinkStripeAccountBinding.inflate(
                layoutInflater
            )
            // The content view is set before setupView and the observers, because both read
            // binding.
            setContentView(binding.root)
            setupView(it)
            setupObservers()
            sideEffects()
        }
    }

    private fun sideEffects() {
        // flowWithLifecycle collects only while the activity is at least STARTED, and collection
        // restarts when the activity comes back.
        lifecycleScope.launch {
            stripeViewModel.sideEffect
                .flowWithLifecycle(lifecycle)
                .collect {
                    when (it) {
                        is LinkStripeSideEffect.ShowConnectionError -> showErrorAlert(message = it.message)
                    }
                }
        }
    }

    /**
     * The support button dismisses the dialog first and then leaves for support.
     */
    internal fun showErrorAlert(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.error)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.contact_support) { dialog, _ ->
                dialog.dismiss()
                navigateToSupport()
            }
            .show()
    }

    private fun initCustomerSession() {
        // The view model is passed as the ephemeral key provider that Stripe's CustomerSession
        // calls when it needs customer keys.
        CustomerSession.initCustomerSession(this, stripeViewModel)
    }

    private fun setupView(userType: String) {
        // This compares against a localized string resource. Any other value, including an
        // unexpected one, takes the expert branch.
        if (userType == this.getString(R.string.individual)) {
            binding.textViewSkip.text = this.getString(R.string.skip)
            // Only the individual path starts the customer session that the payment methods screen
            // and the PaymentSession depend on.
            initCustomerSession()
            setupViewFromUserType(UserType.Individual())
        } else {
            binding.textViewSkip.text = this.getString(R.string.log_out)
            setupViewFromUserType(UserType.Expert())
        }
        binding.textViewClickVideo.setOnClickListener {
            startActivity(
                Intent(this, VideoViewActivity::class.java).apply {
                    putExtra("video", getString(R.string.stripe_video_tutorial))
                }
            )
        }
        // The same view is labelled skip or log out. Individuals go straight on, and experts must
        // confirm logging out first.
        binding.textViewSkip.setOnClickListener {
            if (userType == this.getString(R.string.individual)) {
                homeRedirectValidation(true)
            } else {
                MaterialAlertDialogBuilder(this)
                    .setTitle("")
                    .setMessage(this.getString(R.string.log_out_confirmation_text))
                    .setPositiveButton(this.getString(R.string.confirm)) { dialog, _ ->
                        stripeViewModel.doSignOut()
                        dialog.dismiss()
                    }
                    .setNegativeButton(this.getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    private fun setupViewFromUserType(userType: UserType) {
        if (userType is UserType.Individual) {
            // A null initial id means no payment method is preselected. The chosen result returns
            // to onActivityResult.
            userType.setupView(binding = binding, buttonListener = {
                PaymentMethodsActivityStarter(this).startForResult(
                    PaymentMethodsActivityStarter.Args.Builder()
                        .setInitialPaymentMethodId(null)
                        .build()
                )
            })
        } else if (userType is UserType.Expert) {
            // The URL is not returned here. It arrives later through the connectionURL flow
            // collected in setupObservers.
            userType.setupView(binding = binding, buttonListener = {
                stripeViewModel.getConnectionAccountURL()
            })
        }
    }

    private fun setupObservers() {
        stripeViewModel.ephemeralKeyBody.observe(this) {
            // A non-null key body builds a PaymentSession that asks for no shipping details. A
            // null body shows a generic error message.
            if (it != null) {
                paymentSession = PaymentSession(
                    this,
                    PaymentSessionConfig.Builder()
                        .setShippingInfoRequired(false)
                        .setShippingMethodsRequired(false)
                        .build()
                )
            } else {
                messageDialogError(binding.constraintContainer, getString(R.string.error_message))
            }
        }
        lifecycleScope.launch {
            stripeViewModel.connectionURL
                .flowWithLifecycle(lifecycle)
                .collect {
                    // Null or blank values are ignored.
                    if (!it.isNullOrBlank()) {
                        startActivity(WebViewActivity.newInstance(this@LinkStripeAccountActivity, it, null))
                        // The URL is cleared after the web view starts, so the page is not opened
                        // again if the flow replays its latest value when collection restarts.
                        stripeViewModel.clearConnectionURL()
                    }
                }
        }
        stripeViewModel.hasStripeSettingUp.observe(this) {
            // Only an explicit true redirects. False and null do nothing.
            if (it == true) {
                homeRedirectValidation(isForcedLogOut = true, isGoStripeValidation = true)
            }
        }
        stripeViewModel.loading.observe(this) {
            if (it) showLoading() else hideLoading()
        }
        stripeViewModel.signOutResult.observe(this) {
            // prefs is nullable, so clearing is skipped when it is null.
            ApplicationClass.prefs?.clearSharedPreference()
            ApplicationClass.instance.restartKoinModules()
            val intent = LoginActivity.newInstance(this)
            intent.apply {
                // These flags clear the task, so pressing back from login cannot return to this
                // screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume, including the return from the web view or the payment screen, a screen
        // view is sent and the user data is fetched again.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
        stripeViewModel.getUserData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PaymentMethodsActivityStarter.Result.fromIntent(data)
        // Any non-null result intent sends the user on, whatever the request code or result code.
        if (data != null) {
            homeRedirectValidation(true)
        }
    }

    companion object {
        private const val ARG = "LinkStripeAccount"
        /**
         * The new intent clears the existing task and stores userType under ARG, which onCreate
         * reads.
         */
        fun newInstance(context: Context, userType: String): Intent =
            Intent(context, LinkStripeAccountActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(ARG, userType)
            }
    }
}
