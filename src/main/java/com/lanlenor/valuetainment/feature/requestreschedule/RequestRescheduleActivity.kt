/*
 * Hosts the reschedule-request flow. It reads the scheduled call passed in the intent under
 * "call", stores it in RequestRescheduleViewModel, and then asks the view model to load the policy
 * for the user's role and to send the device token. Hosted fragments read that entity through
 * activityViewModels, so it must be set in onCreate before any of them uses it. The toolbar title
 * starts hidden. Each step shows its own title by calling one of the setTitleAs methods, and
 * Dismiss closes the whole flow.
 */
package com.lanlenor.valuetainment.feature.requestreschedule

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.databinding.UserRescheduleRequestLayoutBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestRescheduleActivity : BaseActivity() {

    private lateinit var binding: UserRescheduleRequestLayoutBinding
    private val viewModel : RequestRescheduleViewModel by viewModel()
    private var callEntity : ScheduledCallsEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserRescheduleRequestLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // API 33 and later use the typed getParcelableExtra. Older versions use the deprecated
        // untyped call with a safe cast, so a missing or differently typed extra leaves callEntity
        // null instead of throwing.
        callEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("call", ScheduledCallsEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("call") as? ScheduledCallsEntity
        }

        // The description fragment reads this to pick the other participant's name, so it has to
        // be assigned before any fragment view is created.
        viewModel.callEntity = callEntity


        binding.toolbarLayout.textViewToolbarTitle.visibility = View.GONE
        // Routing back through the dispatcher lets any registered back callbacks handle the press
        // first.
        binding.toolbarLayout.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.toolbarLayout.cancelActionBtn.visibility = View.VISIBLE
        binding.toolbarLayout.cancelActionBtn.text = getString(R.string.dismiss)
        // Dismiss finishes the activity outright, leaving the flow from whichever step is showing.
        binding.toolbarLayout.cancelActionBtn.setOnClickListener {
            finish()
        }

        val userInfo = getUserInfo()
        // getUserInfo may return null, in which case a null role is passed on.
        viewModel.getPolicy(userInfo?.role)
        viewModel.putDeviceInformation(Utils.getDeviceToken())


    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the background logs another screen view.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    /**
     * Each setTitleAs method sets the text and also makes the title visible, undoing the GONE set
     * in onCreate.
     */
    fun setTitleAsReschedule(){
        binding.toolbarLayout.textViewToolbarTitle.text = getString(R.string.reschedule)
        binding.toolbarLayout.textViewToolbarTitle.visibility = View.VISIBLE
    }

    fun setTitleAsIncludeMessage(){
        binding.toolbarLayout.textViewToolbarTitle.text = getString(R.string.include_message_title)
        binding.toolbarLayout.textViewToolbarTitle.visibility = View.VISIBLE
    }

    fun setTitleAsSubmitRequest(){
        binding.toolbarLayout.textViewToolbarTitle.text = getString(R.string.submit_request_title)
        binding.toolbarLayout.textViewToolbarTitle.visibility = View.VISIBLE
    }


}
