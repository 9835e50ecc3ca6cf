package com.lanlenor.valuetainment.designsystem.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.TextStyle
import com.lanlenor.valuetainment.theme.blue600

/**
 * The "See all" link at the end of a section title; the padding enlarges the touch area.
 */
@Composable
fun SeeAllText(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Shows the see_all string in blue semibold Manrope text and calls onClick when tapped; the
    // text comes from resources, so it follows the app's locale.
    Text(
        text = stringResource(R.string.see_all),
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = blue600,
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = TextStyle.Fonts.manrope,
        lineHeight = 18.sp,
    )
}
