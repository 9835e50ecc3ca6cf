/*
 * Shows a Compose bottom sheet that congratulates the user and states a discount percent, with one
 * button that closes it. The fragment reads the percent from its arguments in onCreate. It then
 * hosts a ComposeView whose content passes that percent and a dismiss callback to
 * PublicQAReimbursedContent. The composable holds no state of its own: it lays out an icon, a
 * title, a subtitle with the percent and a done button, and leaves what done does to its caller.
 */
package com.lanlenor.valuetainment.feature.chats.expert.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.designsystem.bottomsheet.MinnectBottomSheet
import com.lanlenor.valuetainment.designsystem.button.MinnectPrimaryButton
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.gray700

class PublicQAReimbursedBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "PublicQAReimbursedBottomSheet"
        const val ARG_DISCOUNT_PERCENT = "DiscountPercent"
    }

    /**
     * The default of 20 survives only when the fragment has no arguments at all. If arguments
     * exist but lack the key, getInt returns 0, so the sheet then shows 0.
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
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // ends with the view rather than when the ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MinnectTheme() {
                    // rememberUpdatedState keeps the latest dismiss reference across
                    // recompositions, and the done lambda reads it only when clicked.
                    val onDismiss by rememberUpdatedState(::dismiss)
                    MinnectBottomSheet {
                        PublicQAReimbursedContent(
                            doneClick = { onDismiss() },
                            discountPercent = discountPercent
                        )
                    }
                }
            }
        }
    }
}

/**
 * The caller supplies the click action and the percent, so the same layout can be shown outside
 * this fragment.
 */
@Composable
fun PublicQAReimbursedContent(
    doneClick: () -> Unit,
    discountPercent: Int,
    modifier: Modifier = Modifier,
) {
    // Children are centred across the full width, less 26 dp of padding on each side, and stacked
    // from the top with fixed spacers between them.
    Column(
        modifier = modifier
            .padding(horizontal = 26.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = MinnectIcons.tag),
            contentDescription = "Tag" + "icon",
            modifier = Modifier.size(24.dp),
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(id = R.string.congrats),
            color = Color.Black,
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            fontWeight = FontWeight(700),
            lineHeight = 28.sp,
        )

        Spacer(modifier = Modifier.height(17.dp))

        // The percent is passed as a format argument, so 20 is inserted into the subtitle string
        // as 20.
        Text(
            text = stringResource(
                id = R.string.public_qa_reimbursed_subtitle,
                discountPercent,
            ),
            color = gray700,
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp,
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The button calls doneClick directly, which in this fragment dismisses the sheet.
        MinnectPrimaryButton(
            text = stringResource(id = R.string.done),
            onClick = doneClick,
            modifier = Modifier,
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}
