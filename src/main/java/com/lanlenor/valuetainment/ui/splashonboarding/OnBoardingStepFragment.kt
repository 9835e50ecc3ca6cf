package com.lanlenor.valuetainment.ui.splashonboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlenor.valuetainment.databinding.FragmentOnBoardingStepBinding

/**
 * These keys are written by newInstance and read back in onCreate; both sides must use the same
 * key.
 */
private const val ARG_IMAGE = "image"
private const val ARG_TITLE = "title"
private const val ARG_TEXT = "text"

/**
 * A simple [Fragment] subclass.
 * Use the [OnBoardingStepFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OnBoardingStepFragment : Fragment() {
    private var image: Int? = null
    private var title: String? = null
    private var text: String? = null

    private var _binding: FragmentOnBoardingStepBinding? = null
    /**
     * Nullable, so the view calls in onViewCreated are skipped when no binding is set.
     */
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values come from the arguments bundle so they survive the fragment being recreated by
        // the system.
        arguments?.let {
            // getInt gives 0 for a missing key, but without any arguments image stays null and the
            // !! in onViewCreated throws; create instances through newInstance.
            image = it.getInt(ARG_IMAGE)
            title = it.getString(ARG_TITLE)
            text = it.getString(ARG_TEXT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return FragmentOnBoardingStepBinding.inflate(inflater, container, false).also {
            this._binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.onboardIv?.setImageResource(image!!)
        binding?.titleTv?.text = title
        binding?.infoTv?.text = text
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param image Image to show in step.
         * @param title Title for text to show.
         * @param text Step text.
         * @return A new instance of fragment OnBoardingStepFragment.
         */
        @JvmStatic
        fun newInstance(
            image: Int,
            title: String,
            text: String
        ) =
            OnBoardingStepFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_IMAGE, image)
                    putString(ARG_TITLE, title)
                    putString(ARG_TEXT, text)
                }
            }
    }
}
