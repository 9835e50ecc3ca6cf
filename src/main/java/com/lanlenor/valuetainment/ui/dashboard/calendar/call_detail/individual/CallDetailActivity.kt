/*
 * Shows one call's details by reading a ScheduledCallsEntity from the launching intent, or a call
 * id when no entity is present, handing it to CallDetailViewModel and hosting CallDetailFragment
 * in the container. The view model is asked to load the details, and three collectors follow: the
 * status badge, the fragment, and the progress overlay. The badge is painted once from the intent
 * entity in setupCallStatus and again on every callDetail emission. When no entity arrived, the
 * fragment is attached only after details are emitted.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.databinding.ActivityCallDetailBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.getDisplayVideoCallStatus
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class CallDetailActivity : BaseActivity() {


    private val viewModel: CallDetailViewModel by viewModel()
    lateinit var binding: ActivityCallDetailBinding
    /**
     * Null when the intent carries no entity, in which case the ARG_CALL_ID extra identifies the
     * call instead.
     */
    private var scheduledCall: ScheduledCallsEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 33 added the typed getParcelableExtra; older versions use the untyped call with a
        // safe cast, which yields null if the extra has another type.
        scheduledCall = when {
            Build.VERSION.SDK_INT >= 33 -> {
                intent?.getParcelableExtra(
                    ARG_CALL_ENTITY,
                    ScheduledCallsEntity::class.java
                )
            }
            else -> {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra(ARG_CALL_ENTITY) as? ScheduledCallsEntity
            }
        }

        // Set before the fragment is attached and before loadCallDetail, so the view model already
        // holds the entity when either runs.
        viewModel.scheduledCall = scheduledCall

        // With an entity the fragment appears immediately; without one, observeCallDetails
        // attaches it once details arrive.
        if(scheduledCall != null) {
            navigateFragment()
        }

        binding.backBtn.setOnClickListener{
            finish()
        }

        val userInfo = getUserInfo()

        val callId = intent?.getStringExtra(ARG_CALL_ID)
        // The entity's id takes precedence over the ARG_CALL_ID extra; if both are missing an
        // empty id is sent, and a missing role becomes an empty user type.
        viewModel.loadCallDetail(userType = userInfo?.role ?: "", callId = scheduledCall?.id ?: (callId ?: ""))

        observeCallDetails()

        setupCallStatus()

        // Shows the progress overlay while loading emits true and hides it on false.
        lifecycleScope.launchWhenCreated {
            viewModel.loading.collectLatest {
                binding.progressBarLayout.visibility = if(it) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Uses only the intent entity. A non-null display status, chosen by whether the user has
     * expert info, overrides the raw status; otherwise callStatus picks the pending, confirmed or
     * cancelled background, and an unlisted or null status leaves the background unchanged.
     */
    private fun setupCallStatus(){
        val userInfo = getUserInfo()
        val displayStatus = scheduledCall?.getDisplayVideoCallStatus(userInfo?.expert != null)
        if (displayStatus != null) {
            binding.statusTv.text = displayStatus.label
            binding.statusTv.setBackgroundResource(displayStatus.bgDrawable)
        } else {
            binding.statusTv.text = scheduledCall?.callStatusLabel ?: ""
            when (scheduledCall?.callStatus) {
                VideoCallStatus.PENDING.status, VideoCallStatus.REQUIRES_CONFIRMATION.status, VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION.status, VideoCallStatus.REQUIRES_TIME_CHANGE_CONFIRMATION.status -> binding.statusTv.setBackgroundResource(
                    R.drawable.bg_pending_call
                )
                VideoCallStatus.SCHEDULED.status, VideoCallStatus.REFUNDED.status, VideoCallStatus.FINISHED.status, VideoCallStatus.ONGOING.status -> binding.statusTv.setBackgroundResource(
                    R.drawable.bg_confirmed_call
                )
                VideoCallStatus.CANCELLED.status, VideoCallStatus.DECLINED.status, VideoCallStatus.EXPIRED.status, VideoCallStatus.INCOMPLETED.status -> binding.statusTv.setBackgroundResource(
                    R.drawable.bg_canceled_call
                )
            }
        }
    }

    /**
     * Mirrors setupCallStatus, but the fallback reads the fetched expert_call, and any unlisted or
     * null status gets the confirmed background. The display-status override still comes from the
     * intent entity, not from the fetched data.
     */
    private fun observeCallDetails(){
        lifecycleScope.launchWhenStarted {
            viewModel.callDetail.collectLatest {
                val userInfo = getUserInfo()
                val displayStatus = scheduledCall?.getDisplayVideoCallStatus(userInfo?.expert != null)
                if (displayStatus != null) {
                    binding.statusTv.text = displayStatus.label
                    binding.statusTv.setBackgroundResource(displayStatus.bgDrawable)
                } else {
                    binding.statusTv.text = it?.expert_call?.callStatusLabel
                    when (it?.expert_call?.callStatus) {
                        VideoCallStatus.PENDING.status, VideoCallStatus.REQUIRES_CONFIRMATION.status, VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION.status, VideoCallStatus.REQUIRES_TIME_CHANGE_CONFIRMATION.status -> binding.statusTv.setBackgroundResource(
                            R.drawable.bg_pending_call
                        )
                        VideoCallStatus.SCHEDULED.status, VideoCallStatus.REFUNDED.status, VideoCallStatus.FINISHED.status, VideoCallStatus.ONGOING.status -> binding.statusTv.setBackgroundResource(
                            R.drawable.bg_confirmed_call
                        )
                        VideoCallStatus.CANCELLED.status, VideoCallStatus.DECLINED.status, VideoCallStatus.EXPIRED.status, VideoCallStatus.INCOMPLETED.status -> binding.statusTv.setBackgroundResource(
                            R.drawable.bg_canceled_call
                        )
                        else -> {
                            binding.statusTv.setBackgroundResource(R.drawable.bg_confirmed_call)
                        }
                    }
                }

                // scheduledCall never changes after onCreate, so when it is null every emission
                // replaces the container with a new fragment.
                if(scheduledCall == null) {
                    navigateFragment()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from other screens, not just on the first
        // display.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    /**
     * replace removes whatever fragment the container already holds before adding the new one.
     */
    private fun navigateFragment(){
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, CallDetailFragment())
            .commit()
    }

    /**
     * Intent extra keys that callers use to pass either the full entity or just the call id.
     */
    companion object {
        const val ARG_CALL_ID = "ARG_CALL_ID"

        const val ARG_CALL_ENTITY = "ARG_CALL_ENTITY"
    }
}
