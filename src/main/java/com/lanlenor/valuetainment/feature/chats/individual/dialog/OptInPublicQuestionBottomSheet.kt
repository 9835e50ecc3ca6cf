/*
 * Shows an opt-in bottom sheet whose content is drawn with Compose inside a fragment. In onCreate
 * the fragment reads an expert flag and a discount text from its arguments. onCreateView then
 * builds a ComposeView that uses the flag to choose the expert or individual title and reason
 * list. OptInPublicQuestionContent lays out the title, one ReasonItem per reason and a button
 * whose click dismisses the fragment. ReasonItem formats each reason's strings with the discount.
 */
package com.lanlenor.valuetainment.feature.chats.individual.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import com.lanlenor.valuetainment.designsystem.bottomsheet.MinnectBottomSheet
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.gray700
import com.lanlenor.valuetainment.theme.green500

class OptInPublicQuestionBottomSheet : BottomSheetDialogFragment() {

    /**
     * This stays false, giving the individual variant, when there are no arguments or the flag is
     * missing. It is assigned only in onCreate and read later by the composition.
     */
    private var isExpert: Boolean = false
    /**
     * The discount is passed as display text into every reason's strings and is never parsed as a
     * number.
     */
    private var discount = "20%"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, both defaults stay in place. getString returns "20%" when the
        // key is absent or maps to null, so the field is never null.
        arguments?.let {
            isExpert = it.getBoolean(ARG_IS_EXPERT, false)
            discount = it.getString(ARG_DISCOUNT, "20%")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it is
        // released together with the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {

            MinnectTheme {
                // The state holder keeps the latest dismiss reference, so the button lambda calls
                // the current value.
                val onDismiss by rememberUpdatedState(::dismiss)
                // This is remembered without keys, so the list is picked once per composition.
                // That works because onCreate has already set isExpert before this runs, and
                // nothing changes it afterwards.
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
                        btnClick = { onDismiss() },
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "OptInPublicQuestionBottomSheet"
        const val ARG_IS_EXPERT = "IsExpert"
        const val ARG_DISCOUNT = "Discount"
    }
}

/**
 * This composable keeps no state: the caller decides the title, discount and reasons, and this
 * only renders them.
 */
@Composable
fun OptInPublicQuestionContent(
    title: String,
    discount: String,
    reasons: List<OptInReason>,
    btnClick: () -> Unit
) {
    // The title's own 32dp padding adds to this 26dp, so the title text sits 58dp in from each
    // side while the reasons and button sit 26dp in.
    Column(modifier = Modifier.padding(horizontal = 26.dp)) {
        Text(
            modifier = Modifier.padding(horizontal = 32.dp),
            text = title,
            color = Color.Black,
            fontWeight = FontWeight(700),
            fontSize = 20.sp,
            lineHeight = 28.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Every reason, the last included, is followed by a 16dp spacer. With the 8dp spacer
        // below, the last reason ends up 24dp above the button. An empty list leaves just the
        // title, the spacers and the button.
        reasons.forEach { reason ->
            ReasonItem(discount = discount, reason = reason, modifier = Modifier)
            Spacer(modifier = Modifier.height(16.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The click just invokes btnClick, which in the fragment dismisses the sheet.
        Button(
            onClick = {
                btnClick()
            },
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = green500),
            content = { Text("Opt In") }
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Shows one reason as a 20dp icon beside a bold title stacked over a smaller gray description.
 */
@Composable
fun ReasonItem(discount: String, reason: OptInReason, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // reason.icon has to be a drawable resource id, because it goes straight to
        // painterResource.
        Icon(
            modifier = Modifier.size(20.dp),
            painter = painterResource(id = reason.icon),
            contentDescription = "reasonIcon",
            tint = Color.Black
        )

        Spacer(modifier = Modifier.width(8.dp))

        Column {
            // The discount fills any format placeholder in the title. For example, with "20%", a
            // "%1$s" placeholder becomes 20%, and a string without a placeholder ignores the
            // argument.
            Text(
                modifier = Modifier,
                text = stringResource(id = reason.title, discount),
                color = Color.Black,
                fontWeight = FontWeight(700),
                lineHeight = 20.sp,
                fontSize = 14.sp,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Only the description sets an explicit font family; the title keeps the surrounding
            // default.
            Text(
                modifier = Modifier,
                text = stringResource(id = reason.desc, discount),
                color = gray700,
                fontWeight = FontWeight(400),
                lineHeight = 16.sp,
                fontFamily = FontFamily(Font(R.font.manrope)),
                fontSize = 12.sp
            )
        }
    }
}
