/*
 * Shows an expert's screen for cancelling a scheduled call. It reads the call from the intent and
 * fills in the other party's photo and name. It lists cancellation reasons in a spinner and shows
 * a paid amount and a refund amount. The cancel button stays disabled until a reason after the
 * first entry is picked, and pressing it opens a confirmation dialog. Each resume logs a screen
 * view.
 */
package com.lanlenor.valuetainment.feature.cancel_call

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.currencyFormat
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.ExpertCancelCallLayoutBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import org.koin.android.ext.android.getKoinScope

class ExpertCancelCallActivity : AppCompatActivity() {
    private lateinit var binding: ExpertCancelCallLayoutBinding
    /**
     * Null when the intent has no "call" extra or the extra is not a ScheduledCallsEntity; the
     * picture and name lookups below then get null.
     */
    private var callEntity: ScheduledCallsEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExpertCancelCallLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On API 33 and above the typed overload does the lookup. Below that, the untyped call
        // plus a safe cast turns an extra of another type into null instead of throwing a
        // ClassCastException.
        callEntity = intent?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(
                "call", ScheduledCallsEntity::class.java
            )
            else getParcelableExtra<Parcelable>("call") as? ScheduledCallsEntity
        }

        binding.toolbarLayout.textViewToolbarTitle.visibility = View.GONE
        binding.toolbarLayout.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Both the closed spinner and its drop-down use the same platform single-line row layout
        // for each reason string.
        val reasonsArray = resources.getStringArray(R.array.reasons_to_cancel)
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, reasonsArray)
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1)
        binding.reasonSpinner.also { spinner ->
            spinner.adapter = adapter
            // Setting up a listener for the selected item
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Only index 0 keeps the button disabled. For example, picking position 2
                    // enables it, and going back to position 0 disables it again.
                    binding.cancelCallBtn.isEnabled = position > 0
                }

                // Leaves the button in whatever state the last selection set.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
        Glide.with(this).load(callEntity?.individual?.urlPicture).into(binding.userImageView)
        binding.userNameTv.text = callEntity?.individual?.fullName()

        // Both amounts are constants in this method and are not read from callEntity; an Int and a
        // Double each go through currencyFormat.
        val amountSpent = 10000
        binding.paidAmountTv.text = amountSpent.currencyFormat()
        val amountToRefund = 234.329
        binding.refundAmountTv.text = amountToRefund.currencyFormat()

        binding.cancelCallBtn.setOnClickListener {
            showConfirmAlertDialog("Are you sure to cancel the call")
        }
    }

    override fun onResume() {
        super.onResume()
        // The service is looked up in Koin on every call, so each return to this screen, not only
        // the first open, sends another ScreenView event.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    /**
     * Builds and shows a themed two-button dialog with the given message. Either button only shows
     * a short toast, and the dialog closes after the click.
     */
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
