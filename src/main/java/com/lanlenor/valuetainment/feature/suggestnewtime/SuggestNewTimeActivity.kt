/*
 * Hosts the suggest-new-time flow, whose steps are fragments sharing this activity's
 * SuggestNewTimeViewModel. On creation it reads the scheduled call from the "call" intent extra
 * and stores it on that view model. It also sends the device token and requests the policy for the
 * current user's role. The fragments call the setTitleAs* methods to retitle the toolbar for their
 * step, and each resume sends a screen-view analytics event.
 */
package com.lanlenor.valuetainment.feature.suggestnewtime

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.databinding.SuggestNewTimeRequestLayoutBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuggestNewTimeActivity : BaseActivity() {
    private val viewModel by viewModel<SuggestNewTimeViewModel>()
    private lateinit var binding: SuggestNewTimeRequestLayoutBinding
    private var callEntity: ScheduledCallsEntity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SuggestNewTimeRequestLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The typed getParcelableExtra exists only from API 33; older versions use the deprecated
        // untyped call with a safe cast, so a missing or wrong-typed extra yields null either way.
        callEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("call", ScheduledCallsEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("call") as? ScheduledCallsEntity
        }
        // Fragments get this same instance through activityViewModels, so this is the call they
        // see.
        viewModel.callEntity = callEntity
        binding.toolbarLayout.textViewToolbarTitle.text = getString(R.string.suggestNewTime)
        // Back goes through the dispatcher so registered callbacks can handle it first, while
        // Dismiss finishes the whole activity.
        binding.toolbarLayout.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.toolbarLayout.cancelActionBtn.visibility = View.VISIBLE
        binding.toolbarLayout.cancelActionBtn.text = getString(R.string.dismiss)
        binding.toolbarLayout.cancelActionBtn.setOnClickListener {
            finish()
        }
        val token = Utils.getDeviceToken()
        viewModel.putDeviceInformation(token)
        // The role is null when getUserInfo returns null, and null is passed on as is.
        viewModel.getPolicy(getUserInfo()?.role)
    }

    /**
     * Sends a screen view event every time the screen comes back to the foreground
     */
    override fun onResume() {
        super.onResume()
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    /**
     * The step fragments call these to show their own title, for example the description step
     * calls setTitleAsIncludeMessage.
     */
    fun setTitleAsSuggestNewTime() {
        binding.toolbarLayout.textViewToolbarTitle.text = getString(R.string.suggestNewTime)
    }

    fun setTitleAsIncludeMessage() {
        binding.toolbarLayout.textViewToolbarTitle.text = getString(R.string.include_message_title)
    }

    fun setTitleAsSubmitRequest() {
        binding.toolbarLayout.textViewToolbarTitle.text = getString(R.string.submit_request_title)
    }
}
