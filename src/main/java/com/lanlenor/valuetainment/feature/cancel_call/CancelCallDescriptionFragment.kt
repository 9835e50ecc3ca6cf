/*
 * Collects a free-text reason for cancelling a scheduled call and stores it in the activity-scoped
 * CancelCallViewModel before moving on to the confirm screen. The title names the other party of
 * the call: the individual's first name when the current user's role is expert, otherwise the
 * expert's. A character counter is refreshed after every edit. The view binding exists only from
 * onCreateView until onDestroyView.
 */
package com.lanlenor.valuetainment.feature.cancel_call

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.databinding.CancelCallDescriptionLayoutBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

class CancelCallDescriptionFragment : BaseFragment() {

    private var _binding: CancelCallDescriptionLayoutBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so callEntity set by an earlier screen is visible here, and
     * descriptionText outlives this fragment.
     */
    private val viewModel: CancelCallViewModel by activityViewModels()

    companion object {
        const val MAX_LENGTH = 250
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CancelCallDescriptionLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MAX_LENGTH is used here only to build the counter text.
        binding.counterTv.text = getString(R.string.question_post_counter, MAX_LENGTH)
        Timber.tag("TAG").d("onViewCreated: %s", viewModel.callEntity)
        // The comparison ignores letter case, and a null user or role takes the else branch;
        // either name is null when callEntity is null.
        val name = if (UserType.EXPERT.type.equals(getUserInfo()?.role, true)) {
            viewModel.callEntity?.individual?.firstName
        } else {
            viewModel.callEntity?.expert?.first_name
        }
        binding.cancellationTitleTv.text = getString(R.string.cancellation_info_title, name)
        binding.descriptionEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // For example, 12 typed characters produce the ratio_text string formatted
                    // with 12 and 250.
                    binding.counterTv.text = getString(R.string.ratio_text, s.length, MAX_LENGTH)
                }
            }
        })
        binding.continueBtn.setOnClickListener {
            // The text is copied only on click, not on each keystroke, so edits after navigating
            // away are not stored.
            viewModel.descriptionText = binding.descriptionEt.text.toString()
            findNavController().navigate(R.id.action_cancelCallDescriptionFragment_to_cancelCallConfirmFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen from the back stack sends another
        // ScreenView event.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }
}
