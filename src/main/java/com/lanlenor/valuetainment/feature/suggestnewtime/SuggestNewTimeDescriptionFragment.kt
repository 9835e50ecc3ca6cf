/*
 * Collects the optional message sent with a suggested new time, storing it on the activity-scoped
 * view model so later steps can read it. On view creation it fills the counter and a title naming
 * the call's individual, then watches the text field. After every edit it saves the text and
 * updates the length counter. Continue navigates to the confirm step, and the binding lives only
 * between onCreateView and onDestroyView.
 */
package com.lanlenor.valuetainment.feature.suggestnewtime

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.SuggestNewTimeDescriptionLayoutBinding
import timber.log.Timber

class SuggestNewTimeDescriptionFragment : Fragment() {


    private var _binding: SuggestNewTimeDescriptionLayoutBinding? = null
    /**
     * Throws if used outside the view's lifetime, since _binding is null there.
     */
    private val binding get() = _binding!!
    private val viewModel by activityViewModels<SuggestNewTimeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SuggestNewTimeDescriptionLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Before any typing the counter shows only the MAX_LENGTH limit, formatted by
        // question_post_counter.
        binding.counterTv.text = getString(R.string.question_post_counter, MAX_LENGTH)
        Timber.d("onViewCreated: ${viewModel.callEntity}")
        // Null when the call or its individual is missing, and is still passed as the format
        // argument.
        val firstName = viewModel.callEntity?.individual?.firstName
        binding.suggestTitleTv.text =
            getString(R.string.suggest_new_time_info_title, firstName)
        with(binding.descriptionEt) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Each edit overwrites descriptionText; for example 12 characters shows ratio_text
                // with 12 and 250.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.descriptionText = s?.toString()
                    s?.let { binding.counterTv.text = getString(R.string.ratio_text, it.length, MAX_LENGTH)
                    }
                }
            })
        }

        binding.continueBtn.setOnClickListener {
            findNavController().navigate(R.id.action_suggestNewTimeDescriptionFragment_to_suggestNewTimeConfirmFragment)
        }

        (requireActivity() as SuggestNewTimeActivity).setTitleAsIncludeMessage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid keeping destroyed
        // views.
        _binding = null
    }

    companion object {
        const val MAX_LENGTH = 250
    }
}
