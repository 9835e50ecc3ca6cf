/*
 * Shows the become-an-expert intro screen: it loads the current user through
 * BecameAnExpertIntroViewModel and, once a user has arrived, lets the main button open
 * ProfileFormActivity in BECOME_AN_EXPERT mode. onCreate wires the views and the observer first,
 * then shows a loading dialog and starts the load. The observer hides the dialog and caches the
 * user in userEntity, which the button handler reads. The intro text opens a tutorial video, and
 * every resume sends a screen-view analytics event.
 */
package com.lanlenor.valuetainment.ui.expertintro

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.base.extensions.spannableColor
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.databinding.ActivityBecameAsExpertIntroBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormType
import com.lanlenor.valuetainment.ui.videoview.VideoViewActivity

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class BecameAnExpertIntroActivity : BaseActivity() {
    private lateinit var binding: ActivityBecameAsExpertIntroBinding
    /**
     * Null until the view model delivers a user; while it is null, taps on the main button do
     * nothing.
     */
    private var userEntity: UserEntity? = null
    private val viewModel by viewModel<BecameAnExpertIntroViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBecameAsExpertIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUi()
        binding.btnBecameAsExpert.setOnClickListener {
            userEntity?.let { user ->
                startActivity(
                    ProfileFormActivity.newInstance(
                        this,
                        user,
                        ProfileFormType.BECOME_AN_EXPERT
                    )
                )
            }
        }
        binding.textViewExpertIntro.setOnClickListener {
            val watchVideoTutorialIntent = Intent(this, VideoViewActivity::class.java)
            watchVideoTutorialIntent.putExtra("video", getString(R.string.became_as_an_expert_video_tutorial))
            startActivity(watchVideoTutorialIntent)
        }

        // initUi has already registered the observer, so this loading dialog is hidden by the
        // first userData emission, whether that emission carries a user or null.
        showLoading()
        viewModel.loadUserData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from the form or the video sends
        // another screen-view event.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun initUi() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        observer()
        binding.textViewOnboardingInfo.htmlText(getString(R.string.are_you_an_expert))
        // Grey out the description text from index 81 to its end
        binding.textViewDescription.spannableColor(getString(R.string.became_an_expert_description),81, getString(R.string.became_an_expert_description).length,
            Color.GRAY)
    }

    private fun observer() {
        // A null emission, from a failed load or a non-success status, leaves any earlier
        // userEntity in place rather than clearing it.
        viewModel.userData.observe(this) {
            hideLoading()
            it?.let { data ->
                userEntity = data
            }
        }
    }
}
