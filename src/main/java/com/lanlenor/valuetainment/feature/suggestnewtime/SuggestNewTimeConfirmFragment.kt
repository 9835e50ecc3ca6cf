/*
 * Confirms a suggested new time for a call: it shows the call's current schedule next to the newly
 * selected time, shows the suggest-new-time cancellation policy, and sends the suggestion when
 * submit is tapped. All state comes from a view model scoped to the host activity, so the selected
 * time and the submit outcome arrive through that view model's flows. On a successful submit the
 * activity finishes with RESULT_OK and a "hasChange" extra. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.lanlenor.valuetainment.feature.suggestnewtime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.databinding.SuggestNewTimeConfirmLayoutBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SuggestNewTimeConfirmFragment : BaseFragment() {

    private var _binding: SuggestNewTimeConfirmLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so every fragment in it shares this instance and its state.
     */
    private val viewModel: SuggestNewTimeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SuggestNewTimeConfirmLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitCallBtn.setOnClickListener {
            // The outcome is not handled here; it comes back through suggestNewTimeResponse, which
            // setupObserver collects.
            viewModel.suggestNewTime()
        }

        binding.suggestInfoTitleTv.text = requireContext().getString(
            R.string.suggested_new_time_text,
            viewModel.callEntity?.individual?.firstName
        )
        // Builds the date, a middle dot, the time in the device's default format, then the
        // duration in minutes on a new line; if the call or its start time is null, the text is
        // set to null and shows blank.
        binding.oldSelectedDateTimeTv.text = viewModel.callEntity?.run {
            scheduledTimeStart?.let {
                "${Utils.transformUTCDateTime(it, "MMM dd, yyyy")} · ${
                    Utils.transformUTCDateTime(
                        it,
                        Utils.getDefaultTimeFormat(requireContext())
                    )
                }\n ${viewModel.callEntity?.scheduledCallDuration} minutes"

            }
        }
        (requireActivity() as SuggestNewTimeActivity).setTitleAsSubmitRequest()
        // Runs after the static fields are filled, so the flows only update the policy, the new
        // time and the submit outcome.
        setupObserver()
    }

    private fun setupObserver() {
        // flowWithLifecycle stops collecting below STARTED and restarts when the fragment returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.policyResponse.flowWithLifecycle(lifecycle)
                .collect {
                    // A missing policy at any level renders as an empty string rather than leaving
                    // stale text.
                    binding.cancellationPolicyInfoTv.htmlText(
                        it?.policies?.suggestNewTimePolicy?.formattedDescription ?: ""
                    )
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedRescheduleTime.flowWithLifecycle(lifecycle)
                .collectLatest { date ->
                    binding.selectedDateTimeTv.text =
                        if (date.isNotBlank()) {
                            // The container is hidden while no time is selected, so a blank value
                            // never shows an empty row.
                            binding.selectedDateContainer.isVisible = true
                            "${Utils.utcToFullTimeFormat(date)} \n${viewModel.callEntity?.scheduledCallDuration} minutes"
                        } else {
                            binding.selectedDateContainer.isVisible = false
                            ""
                        }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.suggestNewTimeResponse
                .flowWithLifecycle(lifecycle)
                .collectLatest { result ->
                    when (result) {
                        is OperationResult.Success -> {
                            val data = result.data
                            // A Success whose data is null or not marked successful is treated as
                            // a failure; its message falls back from the data's message to the
                            // result's message, then to "Unknown error".
                            if (data != null && data.success) {
                                messageDialogSuccess(
                                    binding.root, result.data?.message
                                        ?: "Successfully send your suggestion"
                                )
                                // The "hasChange" flag tells the launching screen that the call
                                // changed.
                                val intent = Intent().apply {
                                    putExtra("hasChange", true)
                                }
                                // The result is set before finish so that the caller receives it.
                                requireActivity().setResult(Activity.RESULT_OK, intent)
                                requireActivity().finish()
                            } else {
                                messageDialogError(
                                    binding.root,
                                    result.data?.message ?: result.message ?: "Unknown error"
                                )
                            }
                        }

                        is OperationResult.Error -> {
                            messageDialogError(
                                binding.root,
                                result.message ?: "Unknown error"
                            )
                        }

                        else -> {
                            // Any result that is neither Success nor Error shows a generic error.
                            messageDialogError(
                                binding.root,
                                "Unknown error"
                            )
                        }
                    }

                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained by the fragment.
        _binding = null
    }
}
