/*
 * Lets the user confirm account deletion after reading terms loaded from a bundled HTML asset into
 * a WebView. The delete button opens a confirmation dialog, and its positive action sends the
 * entered password to SettingsViewModel.deleteAccount. Two LiveData observers handle the outcome.
 * On success they wipe stored preferences, restart the Koin modules and relaunch SplashActivity as
 * a fresh task; on failure they show an error message. A screen-view analytics event is sent on
 * every resume.
 */
package com.lanlenor.valuetainment.ui.dashboard.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountEntity
import com.lanlenor.valuetainment.databinding.ActivityDeleteAccountTermsBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.settings.dialogs.DeleteAccountConfirmationDialog
import com.lanlenor.valuetainment.ui.splashonboarding.SplashActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountTermsActivity : BaseActivity() {

    private lateinit var binding: ActivityDeleteAccountTermsBinding
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * Null until the delete button is first pressed, then replaced by a new dialog on each press;
     * the error observer uses it to pick where the message appears.
     */
    private var dialog: DeleteAccountConfirmationDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWebView()
        setupListeners()
        setupObservers()
    }

    private fun setupWebView() {
        binding.webView.loadUrl("file:///android_asset/delete-account.html")
    }

    private fun setupListeners() {
        binding.apply {
            bntBack.setOnClickListener {
                finish()
            }
            btnDeleteAccount.setOnClickListener {
                showConfirmationDialog()
            }
        }
    }

    private fun setupObservers() {
        viewModel.accountDeleted.observe(this) {
            deleteCachedData()
            val intent = Intent(this, SplashActivity::class.java).apply {
                // Clearing the task removes this screen and the ones beneath it, so Back cannot
                // return to the deleted account's screens.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }

        // When no dialog was created, the message attaches to the activity's root view; otherwise
        // it attaches to the dialog's rooView. A null message falls back to the generic error
        // string.
        viewModel.accountDeletedError.observe(this) { errorMessage ->

            val rootView = if (dialog == null) binding.root else dialog!!.rooView
            messageDialogError(rootView, errorMessage ?: getString(R.string.error_message))
        }
    }

    override fun onResume() {
        super.onResume()
        getKoinScope().get<AnalyticsService>().sendEvent(
            AnalyticsService.Events.ScreenView
        )
    }

    private fun showConfirmationDialog() {
        dialog = DeleteAccountConfirmationDialog(
            onPositive = { _, password ->
                viewModel.deleteAccount(DeleteAccountEntity(
                    DeleteAccountEntity.User(
                        password = password
                    )
                )
                )
            },
            onNegative = {
                it.dismiss()
            });
        dialog?.show(supportFragmentManager, null)
    }

    private fun deleteCachedData() {
        // prefs is nullable, so when it is null the preference clearing is skipped, but Koin is
        // still restarted.
        ApplicationClass.prefs?.clearSharedPreference()
        ApplicationClass.instance.restartKoinModules()
    }

    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, DeleteAccountTermsActivity::class.java)
        }
    }

}
