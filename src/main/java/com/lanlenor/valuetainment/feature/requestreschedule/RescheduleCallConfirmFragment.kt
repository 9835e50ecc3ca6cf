/*
 * Shows the confirmation step of rescheduling a call and sends the reschedule request. It reads
 * the call, the reason text and the chosen new time from a view model shared with the host
 * activity. It fills in the other party's name, the old slot and the new slot, then starts
 * collectors for the request result, the loading state, the rescheduling policy and the selected
 * time. When the server reports success, it returns RESULT_OK with a "hasChange" extra to the
 * caller and closes the activity.
 */
package com.lanlenor.valuetainment.feature.requestreschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.data.dashboard.calendar.model.RescheduleCall
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingRequest
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.RescheduleCallConfirmLayoutBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class RescheduleCallConfirmFragment : BaseFragment() {
    private var _binding: RescheduleCallConfirmLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the call, reason text and selected time set on earlier screens of
     * the flow are visible here.
     */
    private val viewModel: RequestRescheduleViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RescheduleCallConfirmLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the other party: an expert sees the individual's name, and any other role sees the
        // expert's name. The name is null when there is no callEntity.
        val name =
            if (getUserInfo()?.role == UserType.EXPERT.type) {
                viewModel.callEntity?.individual?.fullName()
            } else {
                viewModel.callEntity?.expert?.fullName()
            }
        Timber.tag("TAG").d("onViewCreated: %s", viewModel.callEntity?.id)
        val expertName = name
        binding.rescheduleInfoTitleTv.text =
            getString(
                R.string.select_new_date_reschedule_text,
                expertName,
            )
        // Builds the date, a middle dot and the time in the device's default format, then the
        // duration plus " minutes" on a new line. It is null when the call has no start time,
        // which leaves the label empty.
        val scheduledTime =
            viewModel.callEntity?.scheduledTimeStart?.let {
                StringBuilder().apply {
                    append(Utils.transformUTCDateTime(it, "MMM dd, yyyy"))
                    append(" · ")
                    append(Utils.transformUTCDateTime(it, Utils.getDefaultTimeFormat(requireContext())))
                    append("\n ")
                    append(viewModel.callEntity?.scheduledCallDuration)
                    append(" minutes")
                }.toString()
            }
        binding.oldSelectedDateTimeTv.text = scheduledTime

        // Collectors are started before the submit button is wired, so a result from a click is
        // always observed.
        setupObserver()
        binding.submitCallBtn.setOnClickListener {
            val reason = viewModel.descriptionText
            val role: String? = getUserInfo()?.role
            val id: String? = viewModel.callEntity?.id
            // Reads the time that is current at click time, not at view creation.
            val rescheduledTime = viewModel.selectedRescheduleTime.value
            val request = ReschedulingRequest(RescheduleCall(rescheduledTime, reason))
            // Sends only when both role and call id are non-blank; otherwise the click does
            // nothing.
            if (!role.isNullOrBlank() && !id.isNullOrBlank()) {
                viewModel.requestCallRescheduling(
                    userRole = role,
                    callId = id,
                    request = request,
                )
            }
        }

        (requireActivity() as RequestRescheduleActivity).setTitleAsSubmitRequest()
    }

    /**
     * Each collector runs in the view lifecycle scope and pauses via flowWithLifecycle while the
     * fragment is below STARTED.
     */
    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older result if a newer one arrives.
            viewModel.reschedulingResponse.flowWithLifecycle(lifecycle).collectLatest { result ->
                when (result) {
                    is OperationResult.Success -> {
                        val data = result.data
                        // A Success whose payload lacks success == true is shown as an error. The
                        // message comes from the payload first, then from the result, then a fixed
                        // fallback.
                        if (data?.success == true) {
                            messageDialogSuccess(
                                binding.root,
                                data.message ?: "Successfully rescheduled",
                            )
                            // The "hasChange" flag tells the launching screen that the call
                            // changed.
                            val resultIntent =
                                android.content.Intent().apply {
                                    putExtra("hasChange", true)
                                }
                            // The result must be set before finish() so the caller receives it.
                            requireActivity().setResult(android.app.Activity.RESULT_OK, resultIntent)
                            requireActivity().finish()
                        } else {
                            messageDialogError(
                                binding.root,
                                data?.message ?: result.message ?: "Unknown error",
                            )
                        }
                    }

                    is OperationResult.Error ->
                        messageDialogError(
                            binding.root,
                            result.message ?: "Unknown error",
                        )

                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingState.flowWithLifecycle(lifecycle).collect { isLoading ->
                binding.progressBar.visibility =
                    if (isLoading) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A missing policy at any level renders as empty text.
            viewModel.policyResponse.flowWithLifecycle(lifecycle).collect { data ->
                binding.cancellationPolicyInfoTv.htmlText(
                    data?.policies?.reschedulingPolicy?.formattedDescription ?: "",
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A blank selection hides the container and clears the label; otherwise it shows the
            // formatted time with the call duration below it.
            viewModel.selectedRescheduleTime.flowWithLifecycle(lifecycle).collectLatest { data ->
                val selectedText =
                    if (data.isNotBlank()) {
                        binding.selectedDateContainer.visibility = View.VISIBLE
                        val d = Utils.utcToFullTimeFormat(data)
                        "$d \n${viewModel.callEntity?.scheduledCallDuration} minutes"
                    } else {
                        binding.selectedDateContainer.visibility = View.GONE
                        ""
                    }
                binding.selectedDateTimeTv.text = selectedText
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment can outlive its view, which would otherwise keep
        // destroyed views in memory.
        _binding = null
    }
}
