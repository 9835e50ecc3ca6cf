/*
 * Shows the account-deletion terms in a full-height bottom sheet and runs the deletion flow. The
 * terms page is loaded from a bundled asset into a WebView, and its loading overlay is hidden once
 * the page finishes. The delete button opens a confirmation dialog that collects the password and
 * passes it to the shared settings view model. That view model's LiveData then either wipes local
 * state and restarts the app at the splash screen, or shows the error. setupListeners must run
 * before setupObservers, because the deletion observer writes to the preferences that
 * setupListeners initializes.
 */
package com.lanlenor.valuetainment.ui.dashboard.settings

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountEntity
import com.lanlenor.valuetainment.databinding.FragmentDeleteAccountTermsBinding
import com.lanlenor.valuetainment.ui.dashboard.settings.dialogs.DeleteAccountConfirmationDialog
import com.lanlenor.valuetainment.ui.splashonboarding.SplashActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountTermsFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDeleteAccountTermsBinding
    private lateinit var localPref: SharedPreferences
    private var dialogConfirmation: DeleteAccountConfirmationDialog? = null
    private val viewModel by viewModel<SettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeleteAccountTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        setupListeners()
        setupObservers()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isFitToContents = true
            expandedOffset = 14
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
        }
    }

    private fun setupWebView() {
        binding.webView.loadUrl("file:///android_asset/delete-account.html")
        binding.webView.webViewClient = object : WebViewClient() {
            // The overlay view and the progress bar both stay visible until the asset page has
            // finished loading.
            override fun onPageFinished(view: WebView, url: String) {
                binding.view.visibility = View.GONE
                binding.loadingProgress.visibility = View.GONE
            }
        }
    }

    private fun setupListeners() {
        localPref = requireActivity().getSharedPreferences("local", 0)

        binding.bntBack.setOnClickListener { dismiss() }

        binding.btnDeleteAccount.setOnClickListener { showConfirmationDialog() }

        // Header title appears once the content has scrolled past the top
        binding.deleteScrollView.viewTreeObserver.addOnScrollChangedListener {
            // Runs on every scroll change. For example, scrollY 50 keeps the title hidden and 51
            // shows it.
            if (binding.deleteScrollView.scrollY <= 50) {
                binding.tvTitleHeader.visibility = View.INVISIBLE
            } else if (binding.deleteScrollView.scrollY > 50) {
                binding.tvTitleHeader.visibility = View.VISIBLE
            }
        }
    }

    private fun setupObservers() {
        // Stored preferences are cleared and Koin modules rebuilt before the two flags are written
        // and the splash screen starts. NEW_TASK with CLEAR_TASK drops the existing task, so the
        // screens of the deleted session cannot be reached with back.
        viewModel.accountDeleted.observe(this) {
            activity?.let { it.hideLoading() }
            deleteCachedData()
            localPref.edit().putBoolean("onboardShown", false).apply()
            localPref.edit().putBoolean("onDeleteSnackBarShown", true).apply()
            startActivity(Intent(activity, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }

        viewModel.accountDeletedError.observe(this) {
            // Assumes the host is DeleteAccountActivity; the cast throws otherwise. The message
            // goes to the confirmation dialog's root view once that dialog has been created, else
            // to this sheet's root. A null message falls back to the generic error string.
            val deleteAccountActivity = activity as DeleteAccountActivity
            val view = if (dialogConfirmation == null) binding.root else dialogConfirmation!!.rooView
            deleteAccountActivity.messageDialogError(view, it ?: getString(R.string.error_message))
            activity?.let { activity -> activity.hideLoading() }
            Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
        }
    }

    private fun showConfirmationDialog() {
        // Each tap builds a new dialog that replaces the previous reference. The positive callback
        // shows loading, which both observers hide again, and wraps the entered password in the
        // request body.
        dialogConfirmation = DeleteAccountConfirmationDialog(
            onPositive = { _, password ->
                activity?.let { it.showLoading() }
                viewModel.deleteAccount(
                    DeleteAccountEntity(
                        user = DeleteAccountEntity.User(password)
                    )
                )
            },
            onNegative = { it.dismiss() }
        )
        activity?.supportFragmentManager?.let {
            dialogConfirmation?.show(
                it,
                dialogConfirmation!!.tag
            )
        }
    }

    /**
     * Preferences are cleared first and restartKoinModules is called afterwards; the observer
     * above writes its flags to the separate "local" preferences only after this returns.
     */
    private fun deleteCachedData() {
        ApplicationClass.prefs?.clearSharedPreference()
        ApplicationClass.instance.restartKoinModules()
    }
}
