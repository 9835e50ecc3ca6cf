/*
 * Shows a bottom sheet confirming that a question and its answer were made public, with one name
 * taken from the fragment's arguments. onCreate reads that name into a field, and onCreateView
 * builds a ComposeView that wraps PublicQAcceptedContent in MinnectTheme and MinnectBottomSheet.
 * It passes the stored name and a done callback that dismisses the sheet. The content composable
 * holds no state and stacks an icon, a heading, a subtitle with the name inserted and a done
 * button, all centered.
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

class PublicQAcceptedBottomSheet() : BottomSheetDialogFragment() {
    /**
     * Holds "" until onCreate runs, and stays "" when there are no arguments or the key is
     * missing.
     */
    private var individualName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the composed subtitle already sees the name read here.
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
            // Ties disposal of the composition to the view tree's lifecycle, so it is torn down
            // with the fragment's view rather than with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MinnectTheme {
                    // rememberUpdatedState keeps the latest dismiss reference across
                    // recompositions, so the doneClick lambda always calls the current one.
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
         * Callers must store the name in the arguments bundle under this exact key, or the
         * subtitle gets an empty name.
         */
        const val ARG_INDIVIDUAL_NAME = "IndividualName"
    }
}

/**
 * Tells the expert that the individual agreed to make the question and its answer public.
 */
@Composable
fun PublicQAcceptedContent(
    doneClick: () -> Unit,
    individualName: String,
    modifier: Modifier = Modifier,
) {
    // Applies 26.dp of padding on each side inside the full width, so every child is centered in
    // the remaining space.
    Column(
        modifier = modifier
            .padding(horizontal = 26.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = MinnectIcons.eye),
            contentDescription = "Public" + "icon",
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

        // The name is passed as a format argument to the string resource, so an empty name leaves
        // that slot blank.
        Text(
            text = stringResource(id = R.string.public_qa_accepted_subtitle, individualName),
            color = gray700,
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp,
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Only forwards doneClick, which the fragment wires to dismiss.
        MinnectPrimaryButton(
            text = stringResource(id = R.string.done),
            onClick = doneClick,
            modifier = Modifier,
        )

        // Adds space below the button so it does not sit on the sheet's bottom edge.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
