/*
 * Shows a dialog where the user writes a complaint about an expert, builds a ComplaintEntity from
 * that text and the dialog's arguments, and passes it to ComplaintViewModel to file. The view
 * model's Boolean result is forwarded to the hosting activity through
 * OnFragmentComplaintInteraction, and then the dialog closes. The host must implement that
 * interface, which onAttach enforces. The submit button is enabled only while the text field holds
 * something.
 */
package com.lanlenor.valuetainment.ui.complaints

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.lanlenor.valuetainment.base.Extensions
import com.lanlenor.valuetainment.data.complaints.model.ComplaintEntity
import com.lanlenor.valuetainment.databinding.FragmentComplaintDialogBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.complaints.utils.OnFragmentComplaintInteraction
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComplaintDialogFragment : DialogFragment() {

  /**
   * Koin provides this view model scoped to this fragment, so the same instance survives
   * recreation of the view.
   */
  private val complaintViewModel: ComplaintViewModel by viewModel()
  /**
   * Set in onAttach and cleared in onDetach, so a result that arrives while detached is not
   * delivered to any host.
   */
  private var listener: OnFragmentComplaintInteraction? = null
  private lateinit var binding: FragmentComplaintDialogBinding

  companion object {
    private const val ARG_FROM_CONTEXT = "FromContext"
    private const val ARG_EXPERT_ID = "ExpertId"
    private const val ARG_OPTIONAL_ID = "OptionalId"

    /**
     * Puts the values in the fragment's arguments, so each dialog keeps its own and a recreated
     * one reads them again in the submit handler.
     */
    fun newInstance(from: Int, expertId: String, optionalId: String?): ComplaintDialogFragment {
      return ComplaintDialogFragment().apply {
        arguments = bundleOf(ARG_FROM_CONTEXT to from, ARG_EXPERT_ID to expertId, ARG_OPTIONAL_ID to optionalId)
      }
    }
  }

  /**
   * These getters read the arguments on every access. requireArguments throws if the fragment was
   * created without newInstance.
   */
  private val fromContext get() = requireArguments().getInt(ARG_FROM_CONTEXT)
  /**
   * Throws a NullPointerException if the expert id argument is missing.
   */
  private val expertId get() = requireArguments().getString(ARG_EXPERT_ID)!!
  private val optionalId get() = requireArguments().getString(ARG_OPTIONAL_ID)

  override fun onStart() {
    super.onStart()
    // Applied in onStart because the dialog window has been created by then.
    with(Extensions) { setWidthPercent(80) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentComplaintDialogBinding.inflate(inflater, container, false)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // requestFeature has to run before the window's content is set, and the dialog sets it later
    // from this view.
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupView()
    setupObserver()
  }

  override fun onResume() {
    super.onResume()
    // Sends ScreenView on every resume, so the event fires again when the dialog returns from the
    // background.
    getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
  }

  private fun setupView() {
    binding.apply {

      imageViewClose.setOnClickListener {
        dismiss()
      }

      btnSubmitComplaint.setOnClickListener {
        // The context decides which reference field receives optionalId: an answer is an expert
        // interaction (numeric id), a question a quick question
        val complaint = when (fromContext) {
          0 -> {
            ComplaintEntity(
              id = null,
              expertId = expertId,
              quickQuestionId = null,
              expertCallId = null,
              expertInteractionId = optionalId?.toIntOrNull(),
              content = binding.editTextComplaint.text.toString(),
              status = null
            )
          }
          1 -> {
            ComplaintEntity(
              id = null,
              expertId = expertId,
              quickQuestionId = optionalId,
              expertCallId = null,
              expertInteractionId = null,
              content = binding.editTextComplaint.text.toString(),
              status = null
            )
          }
          else -> null
        }
        // Any fromContext other than 0 or 1 builds no entity, so tapping submit does nothing.
        complaint?.let {
          complaintViewModel.fileAComplaint(it)
        }
      }

      editTextComplaint.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // Runs on every edit. Text made only of spaces counts as non-empty and enables the
          // button.
          btnSubmitComplaint.isEnabled = !(s.isNullOrEmpty())
        }
      })
    }
  }

  private fun setupObserver() {
    // The observer follows the view lifecycle. Both true and false results are forwarded before
    // the dialog is dismissed. Because the view model outlives the view, a recreated view receives
    // the last posted result immediately.
    complaintViewModel.operationComplaintResult.observe(viewLifecycleOwner, {
      listener?.complaintResponse(it)
      dismiss()
    })
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Only the attaching Context is checked, not a parent fragment. Any other host fails with a
    // descriptive ClassCastException.
    listener = try {
      context as OnFragmentComplaintInteraction
    } catch (e: ClassCastException) {
      throw ClassCastException("$context must implement Interface")
    }
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }
}
