/*
 * Collects a star rating and optional text feedback for either a video call or a chat message,
 * then sends it through LeaveReviewViewModel. The companion factories set the success callback and
 * put either the call entity or the message id into the arguments; onCreate reads them back and
 * picks the review type. onViewCreated binds the views, wires the input listeners and starts
 * collecting the view model's loading and result flows. A successful result hides the keyboard,
 * reports the rating to the callback and dismisses the sheet; otherwise a toast shows the result's
 * message or a generic error.
 */
package com.lanlenor.valuetainment.ui.leavereview

import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.hideKeyboard
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ExpertCall
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.databinding.BottomSheetReviewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeaveReviewBottomSheet :
    BottomSheetDialogFragment(R.layout.bottom_sheet_review) {
    companion object {
        const val TAG = "LeaveReviewBottomSheet"
        private const val MESSAGE_ID_ARG = "messageId"
        private const val ENTITY_ARG = "entity"

        fun getVideoReview(
            scheduledCallsEntity: ScheduledCallsEntity,
            onReviewSuccess: (Float?) -> Unit
        ) =
            LeaveReviewBottomSheet().apply {
            // The callback is a plain property, not an argument, so a fragment recreated by the
            // system from saved state has it uninitialized; the isInitialized check in
            // initObservers covers that case.
            this.onReviewSuccess = onReviewSuccess
            arguments = bundleOf(ENTITY_ARG to scheduledCallsEntity)

        }

        fun getChatReview(messageId: String, onReviewSuccess: (Float?) -> Unit) =
            LeaveReviewBottomSheet().apply {
                this.onReviewSuccess = onReviewSuccess
                arguments = bundleOf(MESSAGE_ID_ARG to messageId)
            }

    }

    lateinit var binding: BottomSheetReviewBinding
    private val viewModel: LeaveReviewViewModel by viewModel()
    lateinit var onReviewSuccess: (Float?) -> Unit

    private var scheduledCallsEntity: ScheduledCallsEntity? = null
    private var messageId: String? = null
    private lateinit var reviewType: ReviewType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // On API 33 and above the typed getParcelable overload is used; older versions fall back
        // to the deprecated untyped call with a safe cast, so a wrong type yields null.
        scheduledCallsEntity = args?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(ENTITY_ARG, ScheduledCallsEntity::class.java)
            else
                @Suppress("DEPRECATION")
                it.getParcelable(ENTITY_ARG) as? ScheduledCallsEntity
        }
        messageId = args?.getString(MESSAGE_ID_ARG)
        // The entity is checked first, so it wins if both arguments exist; with neither present,
        // onCreate throws and the sheet never opens.
        reviewType = if (scheduledCallsEntity != null) ReviewType.VIDEO
            else if (messageId != null) ReviewType.CHAT
            else throw IllegalStateException()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the text field and
        // submit button stay reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Open the sheet fully expanded
        dialog?.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // The parent inflates the layout passed to the constructor; the binding is created from
        // that view in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BottomSheetReviewBinding.bind(view)
        initUi()
        initObservers()

    }

    private fun initUi() {
        with(binding) {
            // Returning false lets the default Done handling still run after focus is cleared.
            descriptionEt.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    descriptionEt.clearFocus()
                }
                false
            }
            descriptionEt.imeOptions = EditorInfo.IME_ACTION_DONE
            // setRawInputType changes the keyboard's input class without replacing the field's key
            // listener, keeping the Done action set just above.
            descriptionEt.setRawInputType(InputType.TYPE_CLASS_TEXT)
            // Chat reviews have no entity, so the subtitle is formatted with an empty name.
            val name = scheduledCallsEntity?.expert?.first_name ?: ""
            tvSheetSubtitle.text = getString(R.string.would_you_rate, name)
            // In this code the limit only feeds the counter text; nothing here stops longer input.
            val maxLength = 150
            tvCounter.apply {
                text = getString(R.string.question_post_counter, maxLength)
            }

            descriptionEt.doAfterTextChanged {
                // Whitespace is not counted: "  hi " gives 2, and a blank field gives 0, which
                // switches the stroke back to gray.
                val currentLength = it?.let { TextUtils.getTrimmedLength(it) } ?: 0
                feedbackCard.setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (currentLength > 0) R.color.black else R.color.grayText400
                    )
                )
                tvCounter.text = getString(R.string.ratio_text, currentLength, maxLength)
            }
            imageViewClose.setOnClickListener {
                dismiss()
            }
            // Submit is enabled only while the rating is above zero, so a cleared rating disables
            // it again.
            ratingLayout.setOnRatingChangeListener { ratingBar, rating, _ ->
                submitBtn.isEnabled = rating > 0
            }
            submitBtn.setOnClickListener {
                val rating = ratingLayout.rating
                val feedback = descriptionEt.text.toString().trim()
                submitReview(rating, feedback)
            }
        }
    }


    /**
     * flowWithLifecycle stops each collection when the lifecycle drops below STARTED and restarts
     * it on return; the function's Job is the second launch, the last expression of the with
     * block.
     */
    private fun initObservers(): Job = with(binding) {
        lifecycleScope.launch {
            viewModel.loading.flowWithLifecycle(lifecycle).collectLatest {
                progressBar.isVisible = it
            }
        }

        lifecycleScope.launch {
            viewModel.feedbackResult.flowWithLifecycle(lifecycle).collectLatest { result ->
                if (result?.success == true) {
                    binding.descriptionEt.hideKeyboard()
                    if (this@LeaveReviewBottomSheet::onReviewSuccess.isInitialized) {
                        // If the view model has no stored rating, 0f is reported.
                        onReviewSuccess(viewModel.lastFeedbackRating ?: 0f)
                    }
                    dismiss()
                } else {
                    Toast.makeText(
                        requireContext(),
                        result?.message ?: getString(R.string.error_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    private fun submitReview(rating: Float?, feedback: String) {
        when(reviewType) {
            ReviewType.VIDEO -> {
                // A missing entity id is sent as an empty string.
                viewModel.submitVideoCallFeedback(
                    scheduledCallsEntity?.id ?: "",
                    FeedbackRequest(ExpertCall(feedback, rating, true))
                )
            }
            ReviewType.CHAT -> {
                // A null rating is sent as 1f for chat reviews, while video reviews pass the
                // rating through unchanged.
                viewModel.submitChatFeedback(messageId ?: "", rating ?: 1f,feedback)
            }
        }
    }


}
