/*
 * Renders a white row with a slightly shrunken switch on the left and, to its right, a title
 * naming the individual above a clickable learn-more link. The composable holds no toggle state of
 * its own. The switch shows isChecked and reports each change through onToggleChange, so the
 * caller must pass the new value back in for the switch to move. A private preview shows it
 * checked inside the app theme.
 */
package com.lanlenor.valuetainment.feature.chats.expert.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.blue500
import com.lanlenor.valuetainment.theme.components.AppSwitch
import com.lanlenor.valuetainment.theme.gray700

@Composable
fun ExpertPublicQuestionToggle(
    onToggleChange: (Boolean) -> Unit,
    learnMoreClick: () -> Unit,
    isChecked: Boolean,
    individualName: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // scale(0.9f) shrinks only how the switch is drawn, not the space it takes in the layout.
        AppSwitch(
            modifier = Modifier
                .scale(0.9f),
            checked = isChecked,
            onCheckedChange = onToggleChange
        )
        Spacer(modifier = Modifier.width(6.dp))
        // weight(1f) gives the text column all the width the switch and spacer leave, so long
        // titles wrap instead of widening the row.
        Column(
            modifier =
                Modifier.weight(1f)
        ) {
            // The string resource is formatted with individualName as its argument.
            Text(
                text = stringResource(R.string.expert_public_question_toggle_title, individualName),
                modifier = Modifier,
                color = gray700,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(400)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // With a null indication, tapping the link shows no ripple. The remembered interaction
            // source keeps the same instance across recompositions.
            Text(
                text = stringResource(R.string.learn_more),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = learnMoreClick
                ),
                color = blue500,
                fontSize = 14.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight(500)
            )
        }
    }
}

@Preview
@Composable
private fun ExpertPublicQuestionTogglePreview() {
    MinnectTheme {
        ExpertPublicQuestionToggle(
            onToggleChange = { },
            learnMoreClick = { },
            isChecked = true,
            individualName = "Alex Sample"
        )
    }
}
