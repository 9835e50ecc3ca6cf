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

class PublicQAReimbursedBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "PublicQAReimbursedBottomSheet"
        const val ARG_DISCOUNT_PERCENT = "DiscountPercent"
    }

    /**
     * 20 applies only when there is no arguments bundle. If a bundle lacks the key, getInt gives
     * 0.
     */
    var discountPercent: Int = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            discountPercent = it.getInt(ARG_DISCOUNT_PERCENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MinnectTheme() {
                    // This keeps the dismiss reference current across recompositions.
                    val onDismiss by rememberUpdatedState(::dismiss)
                    MinnectBottomSheet {
                        PublicQAReimbursedContent(
                            onDismiss = { onDismiss() },
                            discountPercent = discountPercent
                        )
                    }
                }
            }
        }
    }
}
