/*
 * Collects a star rating and a free-text description for a scheduled call or a quick question
 * passed in the launching intent, and submits it through WriteFeedbackViewModel. onCreate reads
 * the extras, wires the toolbar, rating bar, character counter and submit button, then calls
 * observe to collect the view model's loading and result flows. A successful result returns
 * RESULT_OK and closes the screen, while a failure only shows a toast and leaves the form open.
 * When both extras are present, the call wins for the title and the submission.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.feedback

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ExpertCall
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestion
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.ActivityFeedbackLayoutBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class WriteFeedbackActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra keys read in onCreate: CALL holds a ScheduledCallsEntity, QUESTION a
         * QuickQuestionsEntity and HELPFUL a boolean.
         */
        const val CALL = "call"
        const val QUESTION = "question"
        const val HELPFUL = "helpful"
    }

    private val viewModel by viewModel<WriteFeedbackViewModel>()
    /**
     * Only one of these is submitted: call when it is non-null, otherwise question, whose id
     * becomes an empty string if it is null too.
     */
    private var call: ScheduledCallsEntity? = null
    private var question: QuickQuestionsEntity? = null

    lateinit var binding: ActivityFeedbackLayoutBinding

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackLayoutBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.toolbar.btnBack.setOnClickListener { finish() }
        binding.toolbar.textViewToolbarTitle.isGone = true
        binding.toolbar.cancelActionBtn.let {
            it.text = getString(R.string.cancel)
            it.isVisible = true
            it.setOnClickListener {
                finish()
            }
        }
        // A missing extra counts as false. When true, the rating is preset to 5 and the flag is
        // also sent inside the feedback request.
        val isHelpful = intent?.getBooleanExtra(HELPFUL, false) ?: false
        // Typed lookup on API 33+, otherwise the legacy lookup with a type check
        call = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra(CALL, ScheduledCallsEntity::class.java)
            } else {
                it.getParcelableExtra<Parcelable>(CALL) as? ScheduledCallsEntity
            }
        }
        question = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra(QUESTION, QuickQuestionsEntity::class.java)
            } else {
                it.getParcelableExtra<Parcelable>(QUESTION) as? QuickQuestionsEntity
            }
        }
        // Uses the call expert's full name and falls back to the question's expert_name.
        binding.reviewTitleTv.text = getString(
            R.string.would_you_rate,
            call?.expert?.fullName() ?: question?.expert_name
        )
        // Keeps submit enabled only while the rating is above zero, so a cleared rating of 0
        // disables it.
        binding.ratingLayout.setOnRatingChangeListener { _, rating, _ ->
            binding.submitBtn.isEnabled = rating > 0f
        }
        if (isHelpful)
            binding.ratingLayout.rating = 5f
        // The counter starts at 0/500, and afterTextChanged rewrites it with the current length,
        // so 42 typed characters show "42/500". Nothing in this code stops input past 500.
        binding.counterTv.text = "0/500"
        binding.descriptionEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // not needed
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // not needed
            }

            override fun afterTextChanged(p0: Editable?) {
                binding.counterTv.text = "${p0?.length ?: 0}/500"
            }

        })

        // Reads the rating and the text at click time, not when they change.
        binding.submitBtn.setOnClickListener {
            val rating = binding.ratingLayout.rating
            val description = binding.descriptionEt.text.toString()
            // The early return keeps a call submission from also sending a quick question request.
            call?.let {
                val expertCallFeedback = ExpertCall(description, rating, isHelpful)
                val request = FeedbackRequest(expertCallFeedback)
                viewModel.submitVideoCallFeedback(it.id ?: "", request)
                return@setOnClickListener
            }
            // Reached only when call is null. this.question names the field, because this local
            // val shadows it.
            val question = QuickQuestion(description, rating, isHelpful)
            val request = QuickQuestionFeedbackRequest(question)
            viewModel.submitQuickQuestionFeedback(this.question?.id ?: "", request)
        }


        observe()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning from the background logs another screen view.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun observe() {
        // launchWhenCreated pauses collection while the activity is below CREATED and cancels it
        // on destroy. collectLatest drops unfinished handling of an older value when a newer one
        // arrives.
        lifecycleScope.launchWhenCreated {
            viewModel.loading.collectLatest {
                binding.progressBar.isVisible = it
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.feedbackResult.collectLatest {
                // A null result is ignored. Only success == true counts as success, and both false
                // and null go to the error toast.
                it?.let {
                    if (it.success == true) {
                        Toast.makeText(
                            this@WriteFeedbackActivity,
                            it.message ?: "Successfully submitted",
                            Toast.LENGTH_SHORT
                        ).show()
                        // The caller gets RESULT_OK with hasChange set to true. Other exits
                        // through back or cancel set no result.
                        val intent = Intent().apply {
                            putExtra("hasChange", true)
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        Toast.makeText(
                            this@WriteFeedbackActivity,
                            it.message ?: getString(R.string.error_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
        }
    }
}
