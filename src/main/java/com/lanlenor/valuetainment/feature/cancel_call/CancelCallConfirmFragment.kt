/*
 * Shows the last step of cancelling a call: it explains what refund the user would get and sends
 * the cancellation request. It shares CancelCallViewModel with its host activity, reading the
 * call, the typed reason and the refund type from it. It also reacts to three of the view model's
 * flows: loading, cancellation policy and cancellation result. The view binding exists only
 * between onCreateView and onDestroyView. A successful cancellation gives the activity an OK
 * result carrying "hasChange" true and finishes it.
 */
package com.lanlenor.valuetainment.feature.cancel_call

import android.app.Activity
import android.content.Intent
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
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.extensions.RefundAmountType
import com.lanlenor.valuetainment.base.extensions.currencyFormat
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationCall
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationRequest
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.CancelCallConfirmLayoutBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope

import timber.log.Timber

class CancelCallConfirmFragment: BaseFragment() {
    private var _binding: CancelCallConfirmLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifetime code may
     * use it.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the reason text and call entity set on earlier screens of the
     * same activity are visible here.
     */
    private val viewModel: CancelCallViewModel by activityViewModels()

    companion object {
        const val TAG = "TAG"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CancelCallConfirmLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(TAG).d("onViewCreated: %s", viewModel.descriptionText)
        // Roles are matched to the expert type ignoring case. Experts get a fixed full-refund
        // sentence naming the individual. Any other role, including a missing one, goes to the
        // refund-type branch.
        if (getUserInfo()?.role?.equals(UserType.EXPERT.type, true) == true) {
            binding.refundInfoTitleTv.text = "If you cancel the call, ${viewModel.callEntity?.individual?.fullName()} will receive a full refund."
        } else {
            // checkRefundType must run first, because setUserUIByRefundType only reads the
            // refundType it leaves behind.
            viewModel.checkRefundType()
            setUserUIByRefundType()
        }
        // If the call or its amount is null, this sets null text.
        binding.refundAmountTv.text = viewModel.callEntity?.refundableAmount?.currencyFormat()
        binding.submitCallBtn.setOnClickListener {
            val role = getUserInfo()?.role
            val callID = viewModel.callEntity?.id
            val requestBody = CancellationRequest(
                CancellationCall(
                    cancellationReason = viewModel.descriptionText
                )
            )
            // The request is sent only when both role and call id are non-blank. Otherwise the
            // user sees an error dialog and no network call is made.
            if (!role.isNullOrBlank() && !callID.isNullOrBlank()) {
                viewModel.requestCallCancellation(
                    role, callID, requestBody
                )
            } else {
                messageDialogError(binding.root, "User not found")
            }
        }
        // Configure the states observers
        setupObserve()
    }

    override fun onResume() {
        super.onResume()
        // The service is fetched from Koin on every resume, so a ScreenView event is sent each
        // time the screen returns to the foreground.
        val analyticsService = this.getKoinScope().get<AnalyticsService>()
        analyticsService.sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun setUserUIByRefundType(){
        // Any other refund type, including null, leaves the texts from the layout unchanged.
        when (viewModel.refundType) {
            RefundAmountType.IN_FULL -> {
                binding.refundInfoTitleTv.text = getString(R.string.user_cancel_cal_24_desc)
                binding.refundAmountTitleTv.text = getString(R.string.user_cancel_cal_refund_title_text)
            }

            RefundAmountType.HALF -> {
                binding.refundInfoTitleTv.text = getString(R.string.user_cancel_cal_12_24_desc)
                binding.refundAmountTitleTv.text = getString(R.string.user_cancel_cal_refund_title_text)
            }
            // With no refund, the amount line is hidden entirely and the title is tinted red,
            // instead of showing a zero amount.
            RefundAmountType.NO_REFUNDS -> {
                binding.refundInfoTitleTv.text = getString(R.string.user_cancel_cal_12_desc)
                binding.refundAmountTitleTv.text = getString(R.string.user_cancel_cal_no_refund_title_text)
                binding.refundAmountTitleTv.setTextColor(resources.getColor(R.color.dark_red))
                binding.refundAmountTv.visibility = View.GONE
                binding.returnDayTv.text = getString(R.string.user_cancel_cal_12_additional_text)
            }
            else -> Unit
        }
    }

    private fun setupObserve(){
        // Add the loading when need to wait for response
        viewLifecycleOwner.lifecycleScope.launch() {
            // Each loading value toggles the activity's loading dialog. The host must be
            // UserCancelCallActivity, or the cast fails.
            viewModel.loading.flowWithLifecycle(lifecycle).collectLatest { loading ->
                if (loading){
                    (activity as UserCancelCallActivity).showLoading()
                }else {
                    (activity as UserCancelCallActivity).hideLoading()
                }
            }
        }
        // Collect the call policies response
        viewLifecycleOwner.lifecycleScope.launch() {
            viewModel.policyResponse.flowWithLifecycle(lifecycle).collect {
                // A missing policy anywhere along the chain renders as empty text rather than
                // leaving the old content.
                binding.cancellationPolicyInfoTv.htmlText(it?.policies?.cancellationPolicy?.formattedDescription.orEmpty())
            }
        }
        // Collect the cancellation call response
        viewLifecycleOwner.lifecycleScope.launch() {
            // collectLatest cancels handling of an earlier result if a newer one arrives first.
            // The value already held when this view starts collecting is skipped.
            viewModel.cancellationResponse.flowWithLifecycle(lifecycle).drop(1).collectLatest {
                when(it){
                    is OperationResult.Success ->{
                        // A Success result alone does not mean the call was cancelled; the
                        // response's own success flag must also be true.
                        if (it.data?.success == true){
                            val message = it.data?.message ?: "Successfully cancelled"
                            messageDialogSuccess(binding.root, message)
                            val result = Intent()
                            // The caller can read the "hasChange" extra to know the call list
                            // changed.
                            result.putExtra("hasChange", true)
                            requireActivity().setResult(Activity.RESULT_OK, result)
                            requireActivity().finish()
                        } else {
                            // Message fallback order: first the response body's message, then the
                            // result's message, then a fixed text.
                            val message = it.data?.message ?: it.message ?: "Unknown error"
                            messageDialogError(binding.root, message)
                        }
                    }
                    is OperationResult.Error ->{
                        // Results that are neither Success nor Error, such as loading or idle
                        // states, are ignored.
                        messageDialogError(binding.root, it.message ?: "Unknown error")
                    }
                    else -> Unit
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive while
        // it sits on the back stack.
        _binding = null
    }
}
