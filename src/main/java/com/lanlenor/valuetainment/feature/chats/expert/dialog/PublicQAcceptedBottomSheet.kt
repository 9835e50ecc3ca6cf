package com.lanlenor.valuetainment.feature.chats.expert.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.designsystem.bottomsheet.MinnectBottomSheet
import com.lanlenor.valuetainment.theme.MinnectTheme

class PublicQAcceptedBottomSheet() : BottomSheetDialogFragment() {
    /**
     * Stays empty when the fragment has no arguments or lacks the name key.
     */
    private var individualName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments survive fragment recreation, so reading them here restores the name after a
        // configuration change.
        arguments?.let {
            individualName = it.getString(ARG_INDIVIDUAL_NAME) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed in
            // onDestroyView rather than outliving the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MinnectTheme {
                    val dismiss by rememberUpdatedState(this@PublicQAcceptedBottomSheet::dismiss)
                    MinnectBottomSheet {
                        PublicQAcceptedContent(
                            doneClick = { dismiss() },
                            individualName = individualName,
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "PublicQAcceptedBottomSheet"
        /**
         * Callers must build the arguments bundle with this exact key, or the name stays empty.
         */
        const val ARG_INDIVIDUAL_NAME = "IndividualName"
    }
}
