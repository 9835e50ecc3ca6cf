package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

// Card content with the "continue as a guest" label.
internal val continueAsGuestCardContent: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(
            id = R.string.continue_as_a_guest,
        ),
        modifier = Modifier.fillMaxSize(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(Font(R.font.manrope_bold)),
        textAlign = TextAlign.Center,
        lineHeight = 44.sp,
    )
}
