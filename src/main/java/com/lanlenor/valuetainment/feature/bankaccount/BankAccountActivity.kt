/*
 * Hosts the bank account screen using view binding and a Koin-provided BankAccountViewModel.
 * onCreate inflates the binding first, then sets up the toolbar, the card text and the Stripe
 * button, and starts two collectors: one shows or hides the linear progress bar from loading, the
 * other turns NavigateToWebView side effects into a WebViewActivity launch. The Stripe button only
 * calls the view model, so navigation happens only when a side effect arrives. onResume sends a
 * ScreenView event on every return to the foreground.
 */
package com.lanlenor.valuetainment.feature.bankaccount

import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.WebViewActivity
import com.lanlenor.valuetainment.databinding.ActivityBankAccountBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class BankAccountActivity : BaseActivity() {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBankAccountBinding

    private val viewModel: BankAccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initUi()
        // These run after binding is set, since their collectors touch binding views.
        initState()
        sideEffects()
    }

    override fun onResume() {
        super.onResume()
        // sendEvent
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun initToolbar() {
        binding.includeToolbar.textViewToolbarTitle.text =
            getString(R.string.bank_account_screen_toolbar)

        binding.includeToolbar.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun initUi() {

        // Texts
        binding.tvCardDesc.text = getString(R.string.bank_account_screen_card_desc)

        //Buttons
        binding.btnViewStripe.setOnClickListener {
            viewModel.openStripePage()
        }
    }

    private fun initState() {

        // loading
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED, so the bar is not touched while
            // the screen is stopped.
            viewModel.loading.flowWithLifecycle(lifecycle).collect {
                if (it) {
                    binding.linearProgress.show()
                } else {
                    binding.linearProgress.hide()
                }
            }
        }
    }

    private fun sideEffects() {
        lifecycleScope.launch {
            viewModel.sideEffect.flowWithLifecycle(lifecycle).collect {
                // Has one branch per BankAccountSideEffect subclass; a new subclass needs its own
                // branch here.
                when (it) {
                    is BankAccountSideEffect.NavigateToWebView -> openWebView(it.url)
                }

            }
        }

    }

    fun openWebView(url: String) {
        startActivity(WebViewActivity.newInstance(this, url, null));
    }

}
