/*
 * Shows the reschedule step where the user writes a message to go with the request. It shares the
 * activity's RequestRescheduleViewModel, reading the call entity the activity stored there and
 * writing each edit of the text into descriptionText for later steps. A counter shows the typed
 * length against MAX_LENGTH, and Continue moves on to the confirm fragment. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.lanlenor.valuetainment.feature.requestreschedule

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
import com.lanlenor.valuetainment.databinding.RescheduleCallDescriptionLayoutBinding
import timber.log.Timber

class RescheduleCallDescriptionFragment  : BaseFragment() {

    companion object{
        /**
         * Here it serves only as the displayed maximum in the counter text.
         */
        const val MAX_LENGTH = 250
    }

    private var _binding: RescheduleCallDescriptionLayoutBinding? = null
    /**
     * Throws if it is used outside the view's lifetime, once onDestroyView has cleared _binding.
     */
    private val binding get() =  _binding!!

    private val viewModel: RequestRescheduleViewModel by activityViewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = RescheduleCallDescriptionLayoutBinding.inflate(layoutInflater,container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Before any typing, the counter shows just the limit through question_post_counter.
        binding.counterTv.text = getString(R.string.question_post_counter, MAX_LENGTH)

        Timber.tag("TAG").d("onViewCreated: %s", viewModel.callEntity)
        val userInfo = getUserInfo()
        // Show the other participant's name: experts see the individual, everyone else the expert
        val name: String?
        if(userInfo?.role == UserType.EXPERT.type) {
            name = viewModel.callEntity?.individual?.firstName
        } else {
            name = viewModel.callEntity?.expert?.first_name
        }
        // name is null when the intent carried no call or the chosen participant is missing.
        binding.cancellationTitleTv.text = getString(R.string.reschedule_info_title, name)


        binding.descriptionEt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Stored on every change, including deletions, so the view model always holds the
                // current text.
                viewModel.descriptionText = s?.toString()
                s?.let {
                    // After 12 typed characters the arguments are 12 and MAX_LENGTH.
                    binding.counterTv.text = getString(R.string.ratio_text, s.length, MAX_LENGTH)
                }

            }
        })

        binding.continueBtn.setOnClickListener{
            // The message is not checked, so an empty description still lets the user continue.
            findNavController().navigate(R.id.action_rescheduleCallDescriptionFragment_to_rescheduleCallConfirmFragment)
        }

        (requireActivity() as RequestRescheduleActivity).setTitleAsIncludeMessage()



    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view hierarchy, because the fragment can outlive its view
        // on the back stack.
        _binding = null
    }
}
