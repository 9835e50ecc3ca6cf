package com.lanlenor.valuetainment.feature.chats.individual.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.bottomsheet.MinnectBottomSheet
import com.lanlenor.valuetainment.theme.MinnectTheme

class OptInPublicQuestionBottomSheet : BottomSheetDialogFragment() {

    private var isExpert: Boolean = false
    /**
     * Fallback shown when no arguments or no discount key were supplied.
     */
    private var discount = "20%"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isExpert = it.getBoolean(ARG_IS_EXPERT, false)
            // Bundle.getString with a default also yields "20%" when the key is absent or holds
            // null.
            discount = it.getString(ARG_DISCOUNT, "20%")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view lifecycle, so it does not outlive the
        // view when the view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {

            MinnectTheme {
                val onDismiss by rememberUpdatedState(::dismiss)
                // Computed once per composition; isExpert is only set in onCreate, before the view
                // exists.
                val reasons = remember {
                    if (isExpert) OptInPublicQAReasons.expertReasons
                    else OptInPublicQAReasons.individualReasons
                }

                val title = if (isExpert) R.string.opt_in_public_qa_expert_title
                            else R.string.opt_in_public_qa_user_title

                MinnectBottomSheet {
                    OptInPublicQuestionContent(
                        title = stringResource(title),
                        discount = discount,
                        reasons = reasons,
                        onFinish = { onDismiss() },
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "OptInPublicQuestionBottomSheet"
        /**
         * Argument keys read in onCreate; callers must use these names.
         */
        const val ARG_IS_EXPERT = "IsExpert"
        const val ARG_DISCOUNT = "Discount"
    }
}
