/*
 * Shows one scheduled call for the expert, taken from the "call" intent extra. The call goes to
 * the view model and to an ExpertCallDetailFragment placed in the container, and the view model
 * loads its details by user role and call id. A block flow links the menu to the view model: the
 * menu item opens BlockUserBottomSheet, whose callback calls onBlockUser. The view model's
 * blockUser states then toggle the progress overlay, clear isEnabled and rebuild the menu so the
 * item is hidden. The loading flow drives the same overlay, so either collector can change it.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.data.chat.model.BlockUiState
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.ActivityCallDetailBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chats.expert.dialog.BlockUserBottomSheet
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExpertCallDetailActivity : BaseActivity() {
    lateinit var binding: ActivityCallDetailBinding
    private var scheduledCall: ScheduledCallsEntity? = null
    private val viewModel: ExpertCallDetailViewModel by viewModel()
    var isEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // On API 33 and above the typed lookup is used; older versions use the deprecated lookup
        // with a safe cast, so an extra of another type gives null.
        scheduledCall = intent?.let {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("call", ScheduledCallsEntity::class.java)
            }else{
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("call") as? ScheduledCallsEntity
            }
        }
        viewModel.scheduledCall = scheduledCall
        navigateFragment()
        binding.backBtn.setOnClickListener {
            finish()
        }

        val role = getUserInfo()?.role ?: ""
        // A missing role or call id is passed as an empty string rather than skipping the load.
        viewModel.loadCallDetail(role, scheduledCall?.id ?: "")

        // Only an explicit isBlocked of false enables blocking; true, a null individual or a null
        // flag all give false.
        isEnabled = scheduledCall?.individual?.isBlocked == false

        // Collects while the activity is at least CREATED; collectLatest drops an unfinished
        // update when a newer value arrives.
        lifecycleScope.launchWhenCreated {
            viewModel.loading.collectLatest { loading -> binding.progressBarLayout.isVisible = loading }
        }
        observer()
    }
    private fun observer() {
        lifecycleScope.launch {
            // Collection stops when the lifecycle falls below STARTED and restarts when it
            // returns.
            viewModel.blockUser.flowWithLifecycle(lifecycle).collect { state ->
                when (state) {
                    is BlockUiState.Loading -> {
                        binding.progressBarLayout.isVisible = true
                    }

                    is BlockUiState.Result -> {
                        binding.progressBarLayout.isVisible = false
                        isEnabled = false
                        // Rebuilding the menu reruns onPrepareOptionsMenu, which now hides the
                        // block item.
                        invalidateMenu()
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Shows or hides the first item of the inflated menu according to isEnabled.
        menu?.getItem(0)?.isEnabled = isEnabled
        menu?.getItem(0)?.isVisible = isEnabled
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.block_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.block_action_item -> {
                val blockBottomSheet = BlockUserBottomSheet.getInstance(
                    scheduledCall?.individual?.fullName() ?: "",
                    scheduledCall?.individual?.urlPicture ?: "",
                )
                // The block only runs when the sheet calls back; a missing user id is sent as an
                // empty string.
                blockBottomSheet.blockUser {
                    viewModel.onBlockUser(scheduledCall?.individual?.userId ?: "")
                }
                blockBottomSheet.show(this@ExpertCallDetailActivity.supportFragmentManager, "BlockUserBottomSheet")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen-view event on every resume, including returns from other screens.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun navigateFragment() {
        // This also runs after recreation, so any restored fragment in the container is replaced
        // by a new one built from the intent's call.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ExpertCallDetailFragment.getScheduledCall(scheduledCall))
            .commit()
    }

}
