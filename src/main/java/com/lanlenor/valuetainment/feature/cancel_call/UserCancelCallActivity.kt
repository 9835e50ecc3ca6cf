/*
 * Shows a user's cancel-call screen. It takes the call from the intent, hands it to
 * CancelCallViewModel, and asks the view model for the cancellation policy using the current
 * user's role. The toolbar offers a back button and a Dismiss action that closes the screen. Each
 * resume logs a screen view.
 */
package com.lanlenor.valuetainment.feature.cancel_call

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.databinding.ActivityCancelCallLayoutBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserCancelCallActivity : BaseActivity() {

    private lateinit var binding: ActivityCancelCallLayoutBinding
    private var callEntity: ScheduledCallsEntity? = null
    /**
     * Koin scopes the view model to this activity, so it outlives configuration changes, while
     * callEntity here is read again from the intent on each onCreate.
     */
    private val viewModel: CancelCallViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancelCallLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Same version split as the expert screen: a typed lookup on API 33 and above, a safe cast
        // below that, and null for a missing or mismatched extra.
        callEntity = intent?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(
                "call", ScheduledCallsEntity::class.java
            )
            else getParcelableExtra<Parcelable>("call") as? ScheduledCallsEntity
        }
        // Set before getPolicy is called, so the view model already holds the call (possibly null)
        // when the policy request starts.
        viewModel.callEntity = callEntity
        binding.toolbarLayout.textViewToolbarTitle.visibility = View.GONE
        binding.toolbarLayout.btnBack.setOnClickListener {
            onBackPressed()
        }
        // Puts a Dismiss button in place of the hidden title; it finishes the activity directly
        // instead of going through back handling.
        binding.toolbarLayout.cancelActionBtn.visibility = View.VISIBLE
        binding.toolbarLayout.cancelActionBtn.text = getString(R.string.dismiss)
        binding.toolbarLayout.cancelActionBtn.setOnClickListener {
            finish()
        }
        // getUserInfo may give null, in which case the role passed to getPolicy is null too.
        val userInfo = getUserInfo()
        viewModel.getPolicy(userInfo?.role)
    }

    override fun onResume() {
        super.onResume()
        // The service is looked up on each resume, so every return to this screen sends a new
        // ScreenView event.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun showConfirmAlertDialog(message: String) {
        val positiveButtonListener: (dialog: DialogInterface, which: Int) -> Unit = { _, _ ->
            // Handle positive button click
            Toast.makeText(this, "Confirmed", Toast.LENGTH_SHORT).show()
        }

        val negativeButtonListener: (dialog: DialogInterface, which: Int) -> Unit = { _, _ ->
            // Handle negative button click
            Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show()
        }

        val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.ConfirmAlertDialogTheme)
            .setTitle(getString(R.string.confirm_action))
            .setMessage(message)
            .setPositiveButton(getString(R.string.confirm), positiveButtonListener)
            .setNegativeButton(R.string.cancel, negativeButtonListener)

        // Show the built AlertDialog
        alertDialogBuilder.show()
    }
}
